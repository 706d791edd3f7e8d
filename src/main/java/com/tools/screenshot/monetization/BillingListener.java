package com.tools.screenshot.monetization;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface BillingListener {
    void onBillingInitialized(@NonNull BillingConfig billingConfig);

    void onBillingError(int errorCode, @Nullable Throwable error);

    void onBecomingPremiumMember();
}
