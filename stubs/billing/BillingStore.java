package billing;

import android.content.Context;

/**
 * Stand-in for the app store's billing service, which can't be had here. It answers that nothing was
 * bought; only a test's own call may change its answers.
 */
public final class BillingStore {
    public static final int OK = 0;

    private static int connectResponse = OK;
    private static boolean purchased;

    private BillingStore() {
    }

    public static int connect(Context context) {
        return connectResponse;
    }

    public static boolean isPurchased(String productId) {
        return purchased;
    }

    /** For tests only. */
    public static void setAnswers(int connectResponse, boolean purchased) {
        BillingStore.connectResponse = connectResponse;
        BillingStore.purchased = purchased;
    }
}
