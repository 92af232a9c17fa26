/*
 * Gson-mapped request carrying a one-time code together with the phone number, its country code, a
 * type string and a user id, all as Strings that default to null.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpRequestModel {
    /**
     * Two fields are named differently from their JSON keys: countryCodeNumber goes out as
     * numCountryCode and phoneNumber as phoneNum, so Gson uses those key strings, not the field
     * names.
     */
    @SerializedName("numCountryCode")
    public String countryCodeNumber;

    @SerializedName("otp")
    public String otp;

    @SerializedName("phoneNum")
    public String phoneNumber;

    @SerializedName("type")
    public String type;

    @SerializedName("userId")
    public String userId;

    public String getCountryCodeNumber() {
        return countryCodeNumber;
    }

    public String getOtp() {
        return otp;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCountryCodeNumber(String countryCodeNumber) {
        this.countryCodeNumber = countryCodeNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
