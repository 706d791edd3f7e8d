// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written for this app.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
