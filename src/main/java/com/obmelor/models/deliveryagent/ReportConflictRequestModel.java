/*
 * Request body for reporting a conflict on a booking, with a collected value and a conflict id,
 * which Gson serializes under the annotated keys.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class ReportConflictRequestModel {

    @SerializedName("bookingId")
    public String bookingId;
    /**
     * collectedValue is a String here, while BookingStatusUpdateRequestModel sends it as a double,
     * so callers format the amount themselves.
     */
    @SerializedName("collectedValue")
    public String collectedValue;
    @SerializedName("conflictId")
    public int conflictId;

    public String getBookingId() {
        return bookingId;
    }

    public String getCollectedValue() {
        return collectedValue;
    }

    public int getConflictId() {
        return conflictId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCollectedValue(String collectedValue) {
        this.collectedValue = collectedValue;
    }

    public void setConflictId(int conflictId) {
        this.conflictId = conflictId;
    }
}
