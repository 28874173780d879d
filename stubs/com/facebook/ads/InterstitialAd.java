// Stand-in for the Audience Network ad service, which cannot run here: there is no ad server, so
// every load fails (see README).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    /**
     * Both arguments are ignored, unlike the SDK, which keeps them to request the ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public AdRequest<InterstitialAdListener> buildLoadAdConfig() {
        return new AdRequest<>(this);
    }

    public void loadAd(AdRequest<InterstitialAdListener> config) {
        config.load();
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
