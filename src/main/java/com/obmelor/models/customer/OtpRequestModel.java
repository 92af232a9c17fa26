/*
 * Request body that Gson turns into JSON, with a phone country code, a user id and a phone number
 * under the keys numCountryCode, userId and phoneNum, while Java code uses the longer field names.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class OtpRequestModel {

    @SerializedName("numCountryCode")
    public String numberCountryCode;

    /**
     * The user id is a String here, so even a numeric id goes into the JSON as quoted text.
     */
    @SerializedName("userId")
    public String otpUserId;

    @SerializedName("phoneNum")
    public String phoneNumber;


    public String getNumberCountryCode(){
        return numberCountryCode;
    }

    public String getOtpUserId(){
        return otpUserId;
    }

    public String getPhoneNumber(){
        return phoneNumber;
    }

    public void setNumberCountryCode(String numberCountryCode){
        this.numberCountryCode = numberCountryCode;
    }

    public void setOtpUserId(String otpUserId){
        this.otpUserId = otpUserId;
    }

    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }
}
