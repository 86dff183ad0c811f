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

    /** The result the pay pages give the flow: 0 paid, -2 failed. */
    static int result = 0;

    public static boolean isActive() {
        return active;
    }

    public static NdBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public static void setResult(int code) {
        result = code;
    }

    /**
     * Leaves the flow without paying (back on the notice page) and returns to the page it started from.
     */
    public static void cancel() {
        cancelPay(-1);
        MessageCenter.goBack(null);
    }

    /**
     * Ends the flow with its result and closes the panel.
     */
    public static void close() {
        cancelPay(result);
        MessageCenter.close();
    }
}
