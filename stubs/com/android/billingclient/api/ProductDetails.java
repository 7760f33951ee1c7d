// Stand-in for the Play Billing client: a product offered by the stand-in store, with a single
// subscription offer.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final List<SubscriptionOfferDetails> offers;

    ProductDetails(String productId) {
        this.offers = Collections.singletonList(new SubscriptionOfferDetails("offer:" + productId));
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return offers;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
