/*
 * Pairs an amount with the currency it is counted in; getBalance is a second name for the same
 * amount.
 */
package com.nd.commplatform.entry;

/**
 * The user's balance in the app's virtual currency.
 */
public class NdVirtualCurrencyBalance {
    NdVirtualCurrency currency;
    /**
     * A double, so an amount such as 12.5 keeps its fraction; 0.0 until set.
     */
    double amount;

    public NdVirtualCurrency getCurrency() {
        return currency;
    }

    public void setCurrency(NdVirtualCurrency currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Same as getAmount.
     */
    public double getBalance() {
        return amount;
    }
}
