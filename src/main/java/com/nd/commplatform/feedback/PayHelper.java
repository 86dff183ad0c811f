package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdBuyInfo;

/**
 * The pay flow that runs inside the platform pages (a payment type of 0 or more): what is being
 * bought while it is active.
 */
public class PayHelper {

    static boolean active = false;

    static NdBuyInfo buyInfo = null;

    /**
     * Starts the flow for buyInfo; null is a recharge with nothing to buy.
     */
    public static void pay(int type, NdBuyInfo info) {
        active = true;
        buyInfo = info;
    }

    /**
     * Ends the flow; code tells why (-3 = balance short).
     */
    public static void cancelPay(int code) {
        active = false;
        buyInfo = null;
    }
}
