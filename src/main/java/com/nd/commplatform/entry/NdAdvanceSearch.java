package com.nd.commplatform.entry;

/**
 * The conditions of a user search; -1 age and null sex or area mean any.
 */
public class NdAdvanceSearch {
    int minAge = -1;
    int maxAge = -1;
    NdSex sex;
    String area;
    String areaCode;

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public NdSex getSex() {
        return sex;
    }

    public void setSex(NdSex sex) {
        this.sex = sex;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * The area is the province code.
     */
    public String getProvince() {
        return area;
    }

    /**
     * The area code is the city (district) code.
     */
    public String getCity() {
        return areaCode;
    }
}
