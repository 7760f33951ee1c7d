// Stand-in for the Play Billing client: a purchase read from its JSON. The stand-in store never
// creates one; the public constructor lets tests build one. In the JSON, "purchaseState" holds a
// PurchaseState value (1 purchased, 2 pending; missing means unspecified), "purchaseToken" the
// token and "acknowledged" the acknowledgement flag.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.purchaseToken = json.optString("purchaseToken", null);
        this.purchaseState = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
