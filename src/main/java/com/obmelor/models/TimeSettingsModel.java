/*
 * Holds seven timing settings that Gson reads from JSON as Strings, each field filled from the key
 * with its own name. Nothing here parses or checks the values, so any unit or number format is
 * interpreted by callers, and a key missing from the payload leaves its field null.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 * Not Parcelable and has no declared constructor, so Gson uses the implicit default constructor
 * and then writes the public fields.
 */
public class TimeSettingsModel {

	/**
	 * Some of these fields are indented with tabs and others with spaces; the mapping works the
	 * same way.
	 */
	@SerializedName("bookLaterMaximumTime")
	public String bookLaterMaximumTime;

    @SerializedName("bookLaterMinimumTime")
    public String bookLaterMinimumTime;

	@SerializedName("bookingEndTime")
	public String bookingEndTime;

	@SerializedName("bookingPaymentHoldRetryTime")
	public String bookingPaymentHoldRetryTime;

	@SerializedName("bookingProviderAllocationTime")
	public String bookingProviderAllocationTime;

	@SerializedName("bookingStartTime")
	public String bookingStartTime;

    @SerializedName("timeToAcceptDeliveryAgent")
    public String timeToAcceptDeliveryAgent;

    /**
     * The accessors only read or assign their public fields, so they return exactly what the JSON
     * supplied, including null.
     */
    public String getBookLaterMaximumTime() {
        return bookLaterMaximumTime;
    }

    public void setBookLaterMaximumTime(String bookLaterMaximumTime) {
        this.bookLaterMaximumTime = bookLaterMaximumTime;
    }

    public String getBookLaterMinimumTime() {
        return bookLaterMinimumTime;
    }

    public void setBookLaterMinimumTime(String bookLaterMinimumTime) {
        this.bookLaterMinimumTime = bookLaterMinimumTime;
    }

    public String getBookingEndTime() {
        return bookingEndTime;
    }

    public void setBookingEndTime(String bookingEndTime) {
        this.bookingEndTime = bookingEndTime;
    }

    public String getBookingPaymentHoldRetryTime() {
        return bookingPaymentHoldRetryTime;
    }

    public void setBookingPaymentHoldRetryTime(String bookingPaymentHoldRetryTime) {
        this.bookingPaymentHoldRetryTime = bookingPaymentHoldRetryTime;
    }

    public String getBookingProviderAllocationTime() {
        return bookingProviderAllocationTime;
    }

    public void setBookingProviderAllocationTime(String bookingProviderAllocationTime) {
        this.bookingProviderAllocationTime = bookingProviderAllocationTime;
    }

    public String getBookingStartTime() {
        return bookingStartTime;
    }

    public void setBookingStartTime(String bookingStartTime) {
        this.bookingStartTime = bookingStartTime;
    }

    public String getTimeToAcceptDeliveryAgent() {
        return timeToAcceptDeliveryAgent;
    }

    public void setTimeToAcceptDeliveryAgent(String timeToAcceptDeliveryAgent) {
        this.timeToAcceptDeliveryAgent = timeToAcceptDeliveryAgent;
    }
}
