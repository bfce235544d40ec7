package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play billing library's product details listener (no registry here serves the
 * library).
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
