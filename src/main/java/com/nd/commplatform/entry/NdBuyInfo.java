/*
 * Describes one purchase (product id and name, current and original price, count, description,
 * order serial and an extra string) and moves it between Android components as a Parcelable.
 * writeToParcel writes the eight fields in declaration order, and NdBuyInfoCreator reads them back
 * in that same order. Adding, removing or reordering a field therefore means changing both sides
 * together, or every later value is read into the wrong field. Several getters are aliases that
 * read the same field.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What is being bought: product, price, count and the order serial. Passed to the pay pages as the
 * intent extra "productInfo".
 */
public class NdBuyInfo implements Parcelable {
    String productId;
    String productName;
    /**
     * The price charged; originalPrice is kept beside it, and both cross the parcel as doubles in
     * that order.
     */
    double price;
    double originalPrice;
    /**
     * Nothing here checks the count, so zero or a negative value is stored and parceled as given.
     */
    int count;
    String description;
    String orderSerial;
    /**
     * Has a getter but no setter; NdBuyInfoCreator, in the same package, assigns it directly when
     * it reads a parcel.
     */
    String extra;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Same as getProductId.
     */
    public String getId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Same as getProductName.
     */
    public String getName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Same as getPrice.
     */
    public double getProductPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Same as getOriginalPrice.
     */
    public double getProductOriginalPrice() {
        return originalPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDesc() {
        return description;
    }

    /**
     * Same as getDesc.
     */
    public String getPayDescription() {
        return description;
    }

    public String getOrderSerial() {
        return orderSerial;
    }

    public void setOrderSerial(String orderSerial) {
        this.orderSerial = orderSerial;
    }

    /**
     * Same as getOrderSerial.
     */
    public String getSerial() {
        return orderSerial;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings, doubles and an int, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as NdBuyInfoCreator reads.
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeDouble(price);
        dest.writeDouble(originalPrice);
        dest.writeInt(count);
        dest.writeString(description);
        dest.writeString(orderSerial);
        dest.writeString(extra);
    }

    /**
     * Android finds this public static field by the exact name CREATOR when it rebuilds an
     * NdBuyInfo from a parcel, so it must keep that name.
     */
    public static final Parcelable.Creator CREATOR = new NdBuyInfoCreator();
}
