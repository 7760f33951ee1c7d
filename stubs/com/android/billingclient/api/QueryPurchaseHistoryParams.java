// Stand-in for the Play Billing client: the product type a history query asks about.
// The stand-in has no history to filter, so it keeps nothing.
package com.android.billingclient.api;

public final class QueryPurchaseHistoryParams {
    private QueryPurchaseHistoryParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams();
        }
    }
}
