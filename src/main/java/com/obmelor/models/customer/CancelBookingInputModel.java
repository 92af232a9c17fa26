/*
 * Collects a cancellation reason id, a free-text comment and a booking status id under matching
 * Gson names, plus a toString that prints all three.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class CancelBookingInputModel {

    @SerializedName("cancelReasonId")
    public String cancelReasonId;

    @SerializedName("cancelComment")
    public String cancelComment;

    @SerializedName("bookingStatusId")
    public String bookingStatusId;

    public String getBookingStatusId() {
        return bookingStatusId;
    }


    public String getCancelComment() {
        return cancelComment;
    }

    public String getCancelReasonId() {
        return cancelReasonId;
    }

    public void setBookingStatusId(String bookingStatusId) {
        this.bookingStatusId = bookingStatusId;
    }


    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    public void setCancelReasonId(String cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    @Override
    public String toString() {
        return
                "CancelBookingInputModel{" +
                        "cancelReasonId = '" + cancelReasonId + '\'' +
                        ",cancelComment = '" + cancelComment + '\'' +
                        ",bookingStatusId = '" + bookingStatusId + '\'' +
                        "}";
    }
}
