/*
 * Carries a user's id, nickname, portrait id, checksum, avatar URL and signature as strings, each
 * with a getter and setter. The two differently cased nickname pairs at the end read and write the
 * one nickName field, so a change made through either pair shows in both.
 */
package com.nd.commplatform.entry;

import java.io.Serializable;

/**
 * The short form of a user that lists and messages carry.
 */
public class NdBaseUserInfo implements Serializable {
    /**
     * With no serialVersionUID declared, Java serialization derives the id from the class shape,
     * so adding or removing a field makes earlier serialized copies fail to load.
     */
    String uin;
    String nickName;
    String portraitId;
    String checkSum;
    String avatarUrl;
    String signature;

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortraitId() {
        return portraitId;
    }

    public void setPortraitId(String portraitId) {
        this.portraitId = portraitId;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Same as getNickName.
     */
    public String getNickname() {
        return nickName;
    }

    /**
     * Same as setNickName.
     */
    public void setNickname(String nickname) {
        this.nickName = nickname;
    }
}
