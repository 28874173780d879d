/*
 * Holds string keys for update, rating, feedback and ad settings. The fields are public, static
 * and not final, so any code can reassign them at runtime.
 */
package com.pelrotec.meditationmusic.utils;

public class Constants {
    public static String NewCheck = "NewCheck";
    public static String NewVersoinForThisApp = "NewVersionForThisApp";
    public static String NewVersionUrl = "NewVersionUrl";
    public static String NewAppMessage = "NewAppMessage";
    public static String NewAppAlertMessage = "NewAppAlertMessage";
    public static String RatingAlert = "RatingAlert";
    public static String RateNowUrl =  "RateNowUrl";
    public static String FeedBack = "FeedBack";
    public static String isBannerAds = "BannerAds";
    public static String isInterstialAds = "InterstialAds";
    public static String isBothAds = "BothAds";
}
