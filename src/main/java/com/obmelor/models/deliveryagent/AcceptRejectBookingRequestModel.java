/*
 * Request body carrying one booking status id; Gson writes it under the key bookingStatusId and
 * leaves it out while it is null.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class AcceptRejectBookingRequestModel {

    @SerializedName("bookingStatusId")
    public String bookingStatusId;

    public String getBookingStatusId() {
        return bookingStatusId;
    }

    public void setBookingStatusId(String bookingStatusId) {
        this.bookingStatusId = bookingStatusId;
    }
}
