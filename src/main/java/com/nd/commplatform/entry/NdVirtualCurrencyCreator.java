/*
 * Rebuilds an NdVirtualCurrency for its CREATOR by reading name, amount, unit and type in the
 * exact order writeToParcel wrote them, setting the package-private fields directly.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdVirtualCurrencyCreator implements Parcelable.Creator {
    @Override
    public NdVirtualCurrency[] newArray(int size) {
        return new NdVirtualCurrency[size];
    }

    @Override
    public NdVirtualCurrency createFromParcel(Parcel source) {
        NdVirtualCurrency item = new NdVirtualCurrency();
        item.name = source.readString();
        item.amount = source.readInt();
        item.unit = source.readString();
        item.type = (NdVirtualCurrency.NdVirtualCurrencyType) source.readSerializable();
        return item;
    }
}
