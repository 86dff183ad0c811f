/*
 * Bundles the outcome of a purchase request: a result code, a flag for whether the purchase may go
 * ahead, the server's message and the serial of the new order. All four are plain fields with no
 * checks.
 */
package com.nd.commplatform.entry;

/**
 * The answer to "may I buy this": the code, a message and the new order.
 */
public class NdReqPurchaseResultInfo {
    int resultCode;
    /**
     * Defaults to false, so a result that was never filled in reads as not purchasable.
     */
    boolean purchasable;
    String message;
    /**
     * Null until set.
     */
    String orderSerial;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isPurchasable() {
        return purchasable;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderSerial() {
        return orderSerial;
    }

    public void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }
}
