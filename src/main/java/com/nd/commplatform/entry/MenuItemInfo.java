/*
 * Holds one feedback menu item as a name, an int type and a string value, each with a plain getter
 * and setter; the type reads 0 until set.
 */
package com.nd.commplatform.entry;

/**
 * One item of the feedback menu.
 */
public class MenuItemInfo {
    String name;
    int type;
    String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
