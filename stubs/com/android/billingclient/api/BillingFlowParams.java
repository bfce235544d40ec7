package com.android.billingclient.api;

/**
 * Stand-in for the Play billing library's purchase flow parameters (no registry here serves the
 * library).
 */
public class BillingFlowParams {
    public static class Builder {
        /**
         * Ignores the details; the library's builder keeps them.
         */
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
