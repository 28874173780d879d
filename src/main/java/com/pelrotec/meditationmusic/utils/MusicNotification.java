/*
 * Declares an empty class with no fields or methods.
 */
package com.pelrotec.meditationmusic.utils;

public class MusicNotification {}
