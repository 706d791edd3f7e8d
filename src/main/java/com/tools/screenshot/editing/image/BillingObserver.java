/*
 * Shows a banner ad on the edit activity unless the observed billing config marks the user as
 * premium, and forwards pause, resume and destroy calls to that banner.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.tools.screenshot.R;
import com.tools.screenshot.monetization.BillingConfig;
import com.tools.screenshot.utils.GoogleAdUtils;

import timber.log.Timber;

public class BillingObserver implements Observer<BillingConfig> {

    private final EditActivity activity;
    @Nullable private AdView adView;

    BillingObserver(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable BillingConfig billingConfig) {
        // A null config is handled like a non-premium one, so ads load whenever billing state is
        // unknown.
        if((billingConfig != null) && billingConfig.isPremiumUser()) {
            Timber.i("premium user");
        } else {
            adView = activity.findViewById(R.id.ad_view);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    assert adView != null;
                    // The banner is made visible only once an ad has actually loaded.
                    adView.setVisibility(View.VISIBLE);
                }
            });
            adView.loadAd(GoogleAdUtils.createAdRequestBuilder().build());
        }
    }

    void pauseAds() {
        if (adView != null) {
            adView.pause();
        }
    }

    void resumeAds() {
        if (adView != null) {
            adView.resume();
        }
    }

    void destroyAds() {
        if (adView != null) {
            adView.destroy();
            // Cleared so later pause or resume calls do nothing until onChanged looks the view up
            // again.
            adView = null;
        }
    }

}
