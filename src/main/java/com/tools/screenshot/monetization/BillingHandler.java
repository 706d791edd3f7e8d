package com.tools.screenshot.monetization;

import android.content.Context;

import billing.BillingStore;

import javax.inject.Inject;

/**
 * Asks the app store whether the user bought the premium upgrade and tells the listener.
 */
public class BillingHandler {
    static final String PREMIUM_PRODUCT_ID = "premium";

    private final Context context;
    private BillingListener billingListener;

    @Inject
    public BillingHandler(Context context) {
        this.context = context;
    }

    public void setBillingListener(BillingListener billingListener) {
        this.billingListener = billingListener;
    }

    public void initialize() {
        int response = BillingStore.connect(context);
        if (billingListener == null) {
            return;
        }
        if (response != BillingStore.OK) {
            billingListener.onBillingError(response, null);
        } else {
            billingListener.onBillingInitialized(new BillingConfig(BillingStore.isPurchased(PREMIUM_PRODUCT_ID)));
        }
    }
}
