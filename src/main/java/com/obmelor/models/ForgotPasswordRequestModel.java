/*
 * Holds the phone number and its country code for a forgot-password request, which Gson turns into
 * JSON.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequestModel {
    /**
     * The SerializedName strings are the JSON keys, not the field names. Renaming a field is
     * harmless, but changing these strings changes what is sent.
     */
    @SerializedName("numCountryCode")
    public String forgotPasswordCountryCode;
    @SerializedName("phoneNum")
    public String forgotPasswordPhoneNum;

    public ForgotPasswordRequestModel() {
    }

    public String getForgotPasswordCountryCode() {
        return forgotPasswordCountryCode;
    }

    public String getForgotPasswordPhoneNum() {
        return forgotPasswordPhoneNum;
    }

    public void setForgotPasswordCountryCode(String forgotPasswordCountryCode) {
        this.forgotPasswordCountryCode = forgotPasswordCountryCode;
    }

    public void setForgotPasswordPhoneNum(String forgotPasswordPhoneNum) {
        this.forgotPasswordPhoneNum = forgotPasswordPhoneNum;
    }
}
