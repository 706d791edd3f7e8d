// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written for this app.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows no ad: a load reports success at once, so the caller's on-load code runs. */
public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds at once, unlike the Mobile Ads SDK, which loads the ad later and may fail.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops the listener; later loads report nothing. */
    public void destroy() {
        listener = null;
    }
}
