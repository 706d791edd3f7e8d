package com.tools.screenshot.monetization;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Asks the billing handler once whether the user is premium; a billing error counts as
 * non-premium.
 */
public class BillingViewModel extends ViewModel implements BillingListener {
    private final MutableLiveData<BillingConfig> billingConfig = new MutableLiveData<>();

    public BillingViewModel(Context context, BillingHandler billingHandler) {
        billingHandler.setBillingListener(this);
        billingHandler.initialize();
    }

    public LiveData<BillingConfig> getBillingConfig() {
        return billingConfig;
    }

    public boolean isPremiumUser() {
        BillingConfig config = billingConfig.getValue();
        return config != null && config.isPremiumUser();
    }

    @Override
    public void onBillingInitialized(@NonNull BillingConfig config) {
        billingConfig.postValue(config);
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        billingConfig.postValue(new BillingConfig(false));
    }

    @Override
    public void onBecomingPremiumMember() {
        billingConfig.postValue(new BillingConfig(true));
    }
}
