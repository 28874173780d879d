// Stand-in for the Audience Network ad service, which cannot run here: there is no ad server, so
// every load fails (see README).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdRequest<AdListener> buildLoadAdConfig() {
        return new AdRequest<>(this);
    }

    public void loadAd(AdRequest<AdListener> config) {
        config.load();
    }

    public void destroy() {
    }
}
