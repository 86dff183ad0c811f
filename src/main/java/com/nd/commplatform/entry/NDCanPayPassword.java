package com.nd.commplatform.entry;

/**
 * Whether paying asks for the pay password (1 = on).
 */
public class NDCanPayPassword {
    int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public NDCanPayPassword() {
    }

    public NDCanPayPassword(int value) {
        this.value = value;
    }
}
