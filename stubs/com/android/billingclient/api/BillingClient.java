// Stand-in for Google Play Billing, which is not rebuilt here: no store is reached, every purchase
// flow answers BILLING_UNAVAILABLE, and nothing counts as bought unless a test records it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    private final Set<String> purchases = new HashSet<>();

    public BillingClient(Context context) {
    }

    public boolean isPurchased(String sku) {
        return purchases.contains(sku);
    }

    /** The store is unavailable, so the purchase is never made. */
    public int launchBillingFlow(Activity activity, String sku) {
        return BillingResponseCode.BILLING_UNAVAILABLE;
    }

    /** For tests only: records a purchase as if the store had confirmed it. */
    public void recordPurchase(String sku) {
        purchases.add(sku);
    }
}
