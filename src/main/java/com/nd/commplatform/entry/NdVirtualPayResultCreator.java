/*
 * Rebuilds an NdVirtualPayResult for its CREATOR, reading success, order ID, status and message in
 * the same order writeToParcel writes them.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdVirtualPayResultCreator implements Parcelable.Creator {
    @Override
    public NdVirtualPayResult[] newArray(int size) {
        return new NdVirtualPayResult[size];
    }

    @Override
    public NdVirtualPayResult createFromParcel(Parcel source) {
        NdVirtualPayResult item = new NdVirtualPayResult();
        // Any non-zero value counts as success, matching the 1 written for true.
        item.success = source.readInt() != 0;
        item.orderId = source.readString();
        item.status = source.readInt();
        item.message = source.readString();
        return item;
    }
}
