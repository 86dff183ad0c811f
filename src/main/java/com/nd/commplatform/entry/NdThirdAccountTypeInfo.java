/*
 * Describes one third-party account type by its id and name, plus two flags: whether the type is
 * enabled and whether it is bound. All four are plain fields.
 */
package com.nd.commplatform.entry;

/**
 * A third-party account type and whether it is on and bound.
 */
public class NdThirdAccountTypeInfo {
    int typeId;
    String typeName;
    /**
     * Both flags default to false, so a record that was never filled in reads as off and unbound.
     */
    boolean enabled;
    boolean bound;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isBound() {
        return bound;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }
}
