/*
 * Gson fills bookingId from the JSON field of the same name.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

public class BookingResponse {

    @SerializedName("bookingId")
    public String bookingId;

    public String getBookingId() {
        return bookingId;
    }
}
