/*
 * Rebuilds NdBuyInfo objects from a Parcel and makes arrays of them for Android's Parcelable
 * mechanism. createFromParcel assigns the eight fields directly, in the order that writeToParcel
 * writes them.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdBuyInfoCreator implements Parcelable.Creator {
    @Override
    public NdBuyInfo[] newArray(int size) {
        // Each slot of the new array starts null.
        return new NdBuyInfo[size];
    }

    @Override
    public NdBuyInfo createFromParcel(Parcel source) {
        NdBuyInfo item = new NdBuyInfo();
        // Same order as NdBuyInfo.writeToParcel.
        item.productId = source.readString();
        item.productName = source.readString();
        item.price = source.readDouble();
        item.originalPrice = source.readDouble();
        item.count = source.readInt();
        item.description = source.readString();
        item.orderSerial = source.readString();
        item.extra = source.readString();
        return item;
    }
}
