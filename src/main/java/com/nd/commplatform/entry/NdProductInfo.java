/*
 * Adds a shop product's original price and description to the base product fields. Both are plain
 * fields, read and written through their getters and setters.
 */
package com.nd.commplatform.entry;

/**
 * A product of the virtual currency shop.
 */
public class NdProductInfo extends NdBaseProductInfo {
    /**
     * A double that reads 0.0 until set.
     */
    double originalPrice;
    String description;

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
