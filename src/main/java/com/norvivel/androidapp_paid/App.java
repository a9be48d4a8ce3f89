/*
 * Sets up process-wide state once when the application starts. It records in a static flag whether
 * the build is debuggable, creates the single billing client that screens reach through
 * getBillingClient and isPremiumPurchased, and loads the language list from an XML resource before
 * sorting it by name.
 */
package com.norvivel.androidapp_paid;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.android.billingclient.api.BillingClient;
import com.norvivel.androidapp_paid.models.Language;

public class App extends Application {
    public static final String PREMIUM_SKU = "premium";
    private static boolean debuggable;
    private BillingClient billingClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so isDebuggable returns false until onCreate has run.
        debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        billingClient = new BillingClient(this);
        Language.loadFromXml(getResources().getXml(R.xml.languages));
        // Names are read before sorting, which compares them.
        for (Language language : Language.languages) {
            language.getName(this);
        }
        Language.sortByName();
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public boolean isPremiumPurchased() {
        return billingClient.isPurchased(PREMIUM_SKU);
    }
}
