package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play billing library's purchase listener (no registry here serves the library).
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
