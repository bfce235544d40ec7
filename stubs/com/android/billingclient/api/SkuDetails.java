package com.android.billingclient.api;

/**
 * Stand-in for the Play billing library's product details (no registry here serves the library).
 */
public class SkuDetails {
    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
