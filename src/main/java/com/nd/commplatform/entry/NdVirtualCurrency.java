/*
 * Holds one virtual currency's name, amount, unit and type, and lets it cross process boundaries
 * as an Android Parcel. writeToParcel writes the four fields in a fixed order, and CREATOR, an
 * NdVirtualCurrencyCreator, reads them back in that same order into a new instance, so the two
 * must always change together.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NdVirtualCurrency用于保存虚拟货币的详细信息。
 */
public class NdVirtualCurrency implements Parcelable {
    String name;
    int amount;
    String unit;
    NdVirtualCurrencyType type;

    public String getName() {
        return name;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setType(NdVirtualCurrencyType type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public NdVirtualCurrencyType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(amount);
        dest.writeString(unit);
        // The enum is written as a Serializable, so the reader has to cast the result of
        // readSerializable back to NdVirtualCurrencyType.
        dest.writeSerializable(type);
    }

    public static final Parcelable.Creator CREATOR = new NdVirtualCurrencyCreator();

    /**
     * The kind of currency: the platform's own, or one the app defines.
     */
    public enum NdVirtualCurrencyType {
        DEFAULT, CUSTOM
    }
}
