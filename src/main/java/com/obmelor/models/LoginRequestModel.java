/*
 * Builds the JSON body for a phone-and-password login, which Gson writes with the keys phoneNum,
 * password, numCountryCode, deviceDetails and tenantId. There is no explicit constructor, so
 * callers create it with the implicit default one and fill it through the setters. The getters sit
 * above the fields they read, so member order in the class does not follow field order.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class LoginRequestModel {

    @SerializedName("phoneNum")
    public String loginPhoneNum;

    public String getLoginPhoneNum() {
        return loginPhoneNum;
    }

    public String getLoginNumCountryCode() {
        return loginNumCountryCode;
    }

    public DeviceDetailModel getLoginDeviceDetails() {
        return loginDeviceDetails;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    /**
     * The Java field names carry a login prefix while the JSON keys do not. Only the annotation
     * values reach the server.
     */
    @SerializedName("password")
    public String loginPassword;

    @SerializedName("numCountryCode")
    public String loginNumCountryCode;

    @SerializedName("deviceDetails")
    public DeviceDetailModel loginDeviceDetails ;

    @SerializedName("tenantId")
    public String loginTenantId;


    public String getLoginTenantId() {
        return loginTenantId;
    }

    public void setLoginPhoneNum(String loginPhoneNum) {
        this.loginPhoneNum = loginPhoneNum;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setLoginNumCountryCode(String loginNumCountryCode) {
        this.loginNumCountryCode = loginNumCountryCode;
    }

    public void setLoginDeviceDetails(DeviceDetailModel loginDeviceDetails) {
        this.loginDeviceDetails = loginDeviceDetails;
    }

    public void setLoginTenantId(String loginTenantId) {
        this.loginTenantId = loginTenantId;
    }
}
