/*
 * Carries a request for a friend to pay. The product, price, original price, count, pay
 * description and message text are fixed by the constructor and have getters only. The order
 * serial and the friend's uin start null and are filled later, together, by setOrder.
 */
package com.nd.commplatform.entry;

/**
 * Asks a friend to pay for a product.
 */
public class NdPayForAnotherRequest {
    String productId;
    String productName;
    double price;
    double originalPrice;
    int count;
    String payDescription;
    String content;
    String orderSerial;
    String uin;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getCount() {
        return count;
    }

    public String getPayDescription() {
        return payDescription;
    }

    public String getContent() {
        return content;
    }

    public String getOrderSerial() {
        return orderSerial;
    }

    public String getUin() {
        return uin;
    }

    /**
     * Takes every field except orderSerial and uin; nothing is validated, so a null id or a zero
     * count is kept as given.
     */
    public NdPayForAnotherRequest(String productId, String productName, double price, double originalPrice, int count, String payDescription, String content) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.originalPrice = originalPrice;
        this.count = count;
        this.payDescription = payDescription;
        this.content = content;
    }

    /**
     * The order to pay and the friend (uin) asked to pay it.
     */
    public void setOrder(String orderSerial, String uin) {
        // Both values are set in one call, so neither can change alone, and a second call replaces
        // both.
        this.orderSerial = orderSerial;
        this.uin = uin;
    }
}
