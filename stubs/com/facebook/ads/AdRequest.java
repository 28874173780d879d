// Stand-in for the Audience Network ad service, which cannot run here: there is no ad server, so
// every load fails (see README).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Load config of AdView and InterstitialAd: answers the listener, on the main looper, that no ad is available. */
public class AdRequest<L extends AdListener> {
    private final Ad ad;
    private L listener;

    AdRequest(Ad ad) {
        this.ad = ad;
    }

    public AdRequest<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdRequest<L> build() {
        return this;
    }

    void load() {
        if (listener != null) {
            // Every load ends in onError and never in onAdLoaded; the SDK requests an ad from its
            // server and can succeed.
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError("No fill: no ad server")));
        }
    }
}
