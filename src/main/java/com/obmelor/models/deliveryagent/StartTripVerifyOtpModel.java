/*
 * Request body holding the one OTP string entered to start a trip, which Gson sends under the key
 * bookingOtp.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class StartTripVerifyOtpModel {

    @SerializedName("bookingOtp")
    public String bookingOtp;

    public String getBookingOtp() {
        return bookingOtp;
    }

    public void setBookingOtp(String bookingOtp) {
        this.bookingOtp = bookingOtp;
    }
}
