package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Mintegral SDK's bidding helper (the Mintegral SDK is not served): the buyer id that a server-side
 * bid request names this app install by, made once and kept in the app's preferences.
 */
public final class BidManager {

    private BidManager() {
    }

    public static String getBuyerUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mbridge_bid", Context.MODE_PRIVATE);
        String buyerUid = prefs.getString("buyerUid", null);
        if (buyerUid == null) {
            buyerUid = UUID.randomUUID().toString();
            prefs.edit().putString("buyerUid", buyerUid).apply();
        }
        return buyerUid;
    }
}
