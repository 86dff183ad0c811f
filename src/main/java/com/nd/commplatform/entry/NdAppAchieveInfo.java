/*
 * Describes one achievement with strings for its id, name, description, date and icon checksum,
 * and a flag that says whether it is unlocked. Setters store values unchecked, and each string
 * starts null.
 */
package com.nd.commplatform.entry;

/**
 * One achievement of the app.
 */
public class NdAppAchieveInfo {
    String achieveId;
    String name;
    String description;
    /**
     * Kept as the string given; nothing here parses it or checks its format.
     */
    String date;
    /**
     * False until setUnlocked(true) is called, so an entry that was never filled reads as locked.
     */
    boolean unlocked;
    String iconChecksum;

    public String getAchieveId() {
        return achieveId;
    }

    public void setAchieveId(String achieveId) {
        this.achieveId = achieveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public String getIconChecksum() {
        return iconChecksum;
    }

    public void setIconChecksum(String iconChecksum) {
        this.iconChecksum = iconChecksum;
    }
}
