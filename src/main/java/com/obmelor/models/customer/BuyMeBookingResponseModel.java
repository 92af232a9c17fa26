/*
 * Holds the fields of a booking reply (its id, code, status name, and the status both as a String
 * id and as an int) with plain accessors and no Gson key annotations.
 */
package com.obmelor.models.customer;

public class BuyMeBookingResponseModel {
    public String statusName;
    public String id;
    public String code;
    public String bookingStatusId;
    /**
     * Because this is an int, it reads 0 when never set, unlike the String fields, which stay
     * null.
     */
    public int bookingStatus;

    public int getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(int bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getBookingStatusId() {
        return bookingStatusId;
    }

    public void setBookingStatusId(String bookingStatusId) {
        this.bookingStatusId = bookingStatusId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }


    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setId(String id) {
        this.id = id;
    }

}
