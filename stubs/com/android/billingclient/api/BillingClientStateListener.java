package com.android.billingclient.api;

/**
 * Stand-in for the Play billing library's setup listener (no registry here serves the library).
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int resultCode);

    void onBillingServiceDisconnected();
}
