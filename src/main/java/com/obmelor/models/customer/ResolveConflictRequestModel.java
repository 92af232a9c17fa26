/*
 * Gson-mapped request naming a booking and a boolean collectedValueApproved. The boolean defaults
 * to false when unset, and its getter uses the get prefix rather than is.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class ResolveConflictRequestModel {
    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("collectedValueApproved")
    public boolean collectedValueApproved;

    public String getBookingId() {
        return bookingId;
    }

    public boolean getCollectedValueApproved() {
        return collectedValueApproved;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCollectedValueApproved(boolean collectedValueApproved) {
        this.collectedValueApproved = collectedValueApproved;
    }
}
