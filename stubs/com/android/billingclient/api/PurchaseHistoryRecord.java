// Stand-in for the Play Billing client: a past purchase. The stand-in store has no history, so
// it never creates one; the type exists for the history listener's signature.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {

    private PurchaseHistoryRecord() {
    }
}
