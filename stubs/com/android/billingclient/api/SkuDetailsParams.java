package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play billing library's product details query (no registry here serves the
 * library).
 */
public class SkuDetailsParams {
    public static class Builder {
        /**
         * Ignores its argument, unlike the library's builder.
         */
        public Builder setSkusList(List<String> skus) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams();
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
