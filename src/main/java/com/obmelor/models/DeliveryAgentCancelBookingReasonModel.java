/*
 * Pairs a booking id with the reason given for cancelling it, mapped by Gson to the snake_case
 * JSON keys "cancel_reason" and "booking_id".
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class DeliveryAgentCancelBookingReasonModel {

    @SerializedName("cancel_reason")
    public String cancelReason;

    @SerializedName("booking_id")
    public String bookingId;

    public String getBookingId() {
        return bookingId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
