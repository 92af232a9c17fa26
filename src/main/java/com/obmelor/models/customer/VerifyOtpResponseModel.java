/*
 * Gson-mapped result holding a single otpId as a long, which stays 0 if the key is absent.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResponseModel {
    @SerializedName("otpId")
    public long otpId;

    public long getOtpId() {
        return otpId;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }
}
