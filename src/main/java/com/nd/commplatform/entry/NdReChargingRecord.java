/*
 * Holds one recharge entry as three strings: time, amount and description. Each is stored exactly
 * as given, with no parsing or checks.
 */
package com.nd.commplatform.entry;

/**
 * One recharge record.
 */
public class NdReChargingRecord {
    String time;
    /**
     * Kept as text, so no number conversion or rounding happens here.
     */
    String amount;
    String description;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
