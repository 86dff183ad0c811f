/*
 * Holds a product as an id, a name and a price, each with a plain getter and setter.
 */
package com.nd.commplatform.entry;

/**
 * A product the game sells: id, name and price.
 */
public class NdBaseProductInfo {
    String productId;
    String productName;
    /**
     * A double, so a decimal price such as 0.1 is held as binary floating point and may not be
     * exact.
     */
    double price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
