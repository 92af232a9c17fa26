/*
 * Gson-mapped input for a payment request that ties an action and a service type to a booking, an
 * amount and the ids of extra charges; fields hold whatever callers set, with no checks.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class PaymentUrlInput {
    @SerializedName("actionType")
    public String actionType;

    /**
     * Kept as one String, not a list. Its accessors are named getAdditionalChargesIdList and
     * setAdditionalChargesIdList, yet they read and write this single String under the JSON key
     * additionalChargesIds.
     */
    @SerializedName("additionalChargesIds")
    public String additionalChargesIds;

    /**
     * A double, so the amount is held in binary floating point; an amount that is never set is
     * 0.0.
     */
    @SerializedName("amount")
    public double amount;

    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("serviceType")
    public String serviceType;

    public String getActionType() {
        return actionType;
    }

    public String getAdditionalChargesIdList() {
        return additionalChargesIds;
    }

    public double getAmount() {
        return amount;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAdditionalChargesIdList(String additionalChargesIds) {
        this.additionalChargesIds = additionalChargesIds;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
