/*
 * Carries a phone number, its country code and a user id for the OTP step before a trip starts;
 * Gson reads and writes them under the same key names.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class StartTripOtpModel {

    @SerializedName("phoneNum")
    public String phoneNum;
    /**
     * The country code is kept apart from phoneNum instead of being prefixed to it.
     */
    @SerializedName("numCountryCode")
    public String numCountryCode;
    @SerializedName("userId")
    public String userId;


    public String getNumCountryCode() {
        return numCountryCode;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setNumCountryCode(String numCountryCode) {
        this.numCountryCode = numCountryCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Includes all three values, each in single quotes.
     */
    @Override
    public String toString() {
        return "StartTripOtpModel{" +
                "phoneNum = '" + phoneNum + '\'' +
                ",numCountryCode = '" + numCountryCode + '\'' +
                ",userId = '" + userId + '\'' +
                "}";
    }
}
