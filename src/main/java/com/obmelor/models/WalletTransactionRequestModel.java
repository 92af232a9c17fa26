/*
 * Collects the values of a wallet transaction request so Gson can write them as a JSON body under
 * the keys named in each @SerializedName.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 *@name : WalletTransactionRequestModel
 *@desc Model class used to pass request into Request body
 *or framming request json
 **/
public class WalletTransactionRequestModel {

    /**
     * The long, boolean and double fields are primitives, so Gson always writes them; any left
     * unset goes out as 0, false or 0.0, e.g. buymeBookingId is sent as 0 when never set.
     */
    @SerializedName("bookingId")
    public long bookingId;

    @SerializedName("userId")
    public long userId;

    /**
     * Under Gson's default settings a null type or tranServiceType is left out of the body rather
     * than sent as null.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("tranServiceType")
    public String tranServiceType;

    @SerializedName("buymeBooking")
    public boolean buymeBooking;

    @SerializedName("buymeBookingId")
    public long buymeBookingId;

    @SerializedName("amount")
    public double amount;

    public long getBookingId() {
        return bookingId;
    }

    public long getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getTranServiceType() {
        return tranServiceType;
    }

    /**
     * Uses a get prefix instead of is for the boolean; serialization reads the field, so this
     * method name has no effect on the JSON.
     */
    public boolean getBuymeBooking(){
        return  buymeBooking;
    }

    public long getBuymeBookingId() {
        return buymeBookingId;
    }

    public double getAmount() {
        return amount;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTranServiceType(String tranServiceType) {
        this.tranServiceType = tranServiceType;
    }

    public void setBuymeBooking(boolean buymeBooking) {
        this.buymeBooking = buymeBooking;
    }

    public void setBuymeBookingId(long buymeBookingId) {
        this.buymeBookingId = buymeBookingId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

}
