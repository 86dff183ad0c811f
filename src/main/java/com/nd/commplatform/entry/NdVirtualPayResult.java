/*
 * Carries the outcome of paying for an item with virtual currency (a success flag, order ID,
 * status code and message) and lets it cross processes as a Parcel. writeToParcel and
 * NdVirtualPayResultCreator must keep the same field order.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NdVirtualPayResult用于保存使用虚拟货币支付物品后的返回结果。
 */
public class NdVirtualPayResult implements Parcelable {
    boolean success;
    String orderId;
    /**
     * Stays 0 until setStatus or unparceling replaces it.
     */
    int status = 0;
    String message;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 判断"使用虚拟货币支付物品"操作是否成功。
     * @return true为成功。
     */
    public boolean isSuccess() {
        return this.success;
    }

    /**
     * 返回本次交易的订单ID。
     */
    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 返回本次交易的状态。
     */
    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as 1 or 0, and the creator reads any non-zero int back as true.
        dest.writeInt(success ? 1 : 0);
        dest.writeString(orderId);
        dest.writeInt(status);
        dest.writeString(message);
    }

    public static final Parcelable.Creator CREATOR = new NdVirtualPayResultCreator();
}
