/*
 * Adds a user's profile to the base user fields. Most values are strings stored exactly as set;
 * the sex is an NdSex value. Extra getters read the same fields under other names: getUin and
 * getIconName both return the user id, and getCheckSum and getIconMd5 both return the icon
 * checksum. getDisplayName and getInfoText read nickName and signature, which are fields of the
 * base class.
 */
package com.nd.commplatform.entry;

/**
 * A user's profile as the server keeps it; birth date parts are "0" when unset.
 */
public class NdUserInfo extends NdBaseUserInfo {
    String userId;
    String userName;
    /**
     * Null until set; NdSex.NULL is a separate, explicit value.
     */
    NdSex sex;
    /**
     * The birth parts are strings, so any comparison with the unset value is a text comparison,
     * not a number comparison.
     */
    String birthYear;
    String birthMonth;
    String birthDay;
    String province;
    String city;
    String emotion;
    String trueName;
    /**
     * Points are text; nothing here parses them.
     */
    String point;
    String remark;
    String extraInfo;
    String iconChecksum;
    String iconUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public NdSex getSex() {
        return sex;
    }

    public void setSex(NdSex sex) {
        this.sex = sex;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getBirthMonth() {
        return birthMonth;
    }

    public void setBirthMonth(String birthMonth) {
        this.birthMonth = birthMonth;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getIconChecksum() {
        return iconChecksum;
    }

    public void setIconChecksum(String iconChecksum) {
        this.iconChecksum = iconChecksum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * The uin is the user id.
     */
    public String getUin() {
        return userId;
    }

    /**
     * The nickname, or the user name when there is none.
     */
    public String getDisplayName() {
        // A null or empty nickname falls back to userName. For example, nickName "" with userName
        // "bob" gives "bob", while nickName "Bo" gives "Bo". userName may itself be null, and then
        // so is the result.
        return nickName != null && nickName.length() > 0 ? nickName : userName;
    }

    /**
     * The signature shown under the name in a list.
     */
    public String getInfoText() {
        // Returns the base-class signature field as it stands, null included.
        return signature;
    }

    /**
     * Same as getIconChecksum.
     */
    public String getCheckSum() {
        return iconChecksum;
    }

    /**
     * The name the user's icon is fetched under: the user id.
     */
    public String getIconName() {
        return userId;
    }

    /**
     * Same as getIconChecksum.
     */
    public String getIconMd5() {
        return iconChecksum;
    }
}
