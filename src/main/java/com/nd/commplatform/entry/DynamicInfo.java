/*
 * Carries one activity entry as plain strings that are set one at a time, plus a list of strings
 * for the other users it names. Every string field starts null, and the setters store values
 * without checks.
 */
package com.nd.commplatform.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * One activity entry of a user, with the other users it names.
 */
public class DynamicInfo {
    String uin;
    String checkSum;
    String userName;
    String text;
    String time;
    /**
     * Created empty with the object, so getOthers never returns null; with no setter, callers fill
     * it by adding to the same list that getOthers returns.
     */
    List<String> others = new ArrayList<String>();

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getOthers() {
        return others;
    }
}
