package com.tools.screenshot.monetization;

public class BillingConfig {
    private final boolean premiumUser;

    BillingConfig(boolean premiumUser) {
        this.premiumUser = premiumUser;
    }

    public boolean isPremiumUser() {
        return premiumUser;
    }
}
