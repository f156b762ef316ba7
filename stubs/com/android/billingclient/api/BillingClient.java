// Stand-in for the Play billing service, which is not part of this build: no purchase can be made,
// so every purchase answers unpaid.
package com.android.billingclient.api;

public class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, String productId);
    }

    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void launchBillingFlow(String productId) {
        listener.onPurchasesUpdated(BILLING_UNAVAILABLE, productId);
    }
}
