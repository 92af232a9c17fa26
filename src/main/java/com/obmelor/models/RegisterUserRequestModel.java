/*
 * Collects the sign-up data through setters and is turned into JSON by Gson under the short keys
 * given by the annotations, not under the long field names. The nested DeviceDetailModel becomes
 * its own JSON object under "deviceDetails". There are no getters: the object is only filled and
 * sent.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 * The "user" part of the registration body. The social ids stay null (and are left out of the
 * JSON) unless the sign-up came from Facebook or Google.
 */
public class RegisterUserRequestModel {

    /**
     * The server only sees the annotation name, so renaming a field changes nothing in the
     * request, while changing an annotation changes the key that is sent.
     */
    @SerializedName("firstName")
    public String registerUserRequestFirstName;

    @SerializedName("lastName")
    public String registerUserRequestLastName;

    @SerializedName("email")
    public String registerUserRequestEmail;

    @SerializedName("password")
    public String registerUserRequestPassword;

    @SerializedName("phoneNum")
    public String registerUserRequestPhoneNum;

    @SerializedName("numCountryCode")
    public String registerUserRequestNumCountryCode;

    @SerializedName("roleCode")
    public String registerUserRequestRoleCode;

    @SerializedName("tenantId")
    public String registerUserRequestTenantId;

    @SerializedName("deviceDetails")
    public DeviceDetailModel registerUserRequestDeviceDetails;

    /**
     * The Facebook and Google ids are separate keys, each filled through its own setter.
     */
    @SerializedName("facebookId")
    public String registerUserRequestFacebookId;

    /**
     * Unlike its neighbours, this field and its setter carry no prefix, but it is written to the
     * JSON the same way, under "googleId".
     */
    @SerializedName("googleId")
    public String googleId;

    public void setRegisterUserRequestFirstName(String registerUserRequestFirstName) {
        this.registerUserRequestFirstName = registerUserRequestFirstName;
    }

    public void setRegisterUserRequestLastName(String registerUserRequestLastName) {
        this.registerUserRequestLastName = registerUserRequestLastName;
    }

    public void setRegisterUserRequestEmail(String registerUserRequestEmail) {
        this.registerUserRequestEmail = registerUserRequestEmail;
    }

    public void setRegisterUserRequestPassword(String registerUserRequestPassword) {
        this.registerUserRequestPassword = registerUserRequestPassword;
    }

    public void setRegisterUserRequestPhoneNum(String registerUserRequestPhoneNum) {
        this.registerUserRequestPhoneNum = registerUserRequestPhoneNum;
    }

    public void setRegisterUserRequestNumCountryCode(String registerUserRequestNumCountryCode) {
        this.registerUserRequestNumCountryCode = registerUserRequestNumCountryCode;
    }

    public void setRegisterUserRequestRoleCode(String registerUserRequestRoleCode) {
        this.registerUserRequestRoleCode = registerUserRequestRoleCode;
    }

    public void setRegisterUserRequestTenantId(String registerUserRequestTenantId) {
        this.registerUserRequestTenantId = registerUserRequestTenantId;
    }

    /**
     * The object is kept by reference, so changes made to it before the request is serialized
     * still show up in the request.
     */
    public void setRegisterUserRequestDeviceDetails(DeviceDetailModel registerUserRequestDeviceDetails) {
        this.registerUserRequestDeviceDetails = registerUserRequestDeviceDetails;
    }

    public void setRegisterUserRequestFacebookId(String registerUserRequestFacebookId) {
        this.registerUserRequestFacebookId = registerUserRequestFacebookId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }
}
