/*
 * Combines an OTP identifier and a RegisterUserRequestModel under the JSON keys otpId and user,
 * with direct getters and setters.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class RegisterRequestModel {

    /**
     * This is a boxed Long, so it can be null. With Gson's default settings, a null otpId is left
     * out of the serialised JSON rather than sent as 0.
     */
    @SerializedName("otpId")
    public Long registerRequestOtpId;

    @SerializedName("user")
    public RegisterUserRequestModel registerRequestUser;

    public RegisterRequestModel() { }

    public Long getRegisterRequestOtpId() {
        return registerRequestOtpId;
    }

    public RegisterUserRequestModel getRegisterRequestUser() {
        return registerRequestUser;
    }

    public void setRegisterRequestOtpId(Long registerRequestOtpId) {
        this.registerRequestOtpId = registerRequestOtpId;
    }

    public void setRegisterRequestUser(RegisterUserRequestModel registerRequestUser) {
        this.registerRequestUser = registerRequestUser;
    }
}
