// Stand-in for the Audience Network ad service, which cannot run here: there is no ad server, so
// every load fails (see README).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    /**
     * placementId and adSize are ignored; the SDK uses them to request and size the banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No ad is ever shown, so the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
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
