/*
 * Request body for changing a booking's status, with optional payment details, an agent comment
 * and a signature string; Gson serializes the public fields under the keys in their annotations.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class BookingStatusUpdateRequestModel {

    @SerializedName("bookingStatusId")
    public String bookingStatusId;
    /**
     * collectedValue and cashCollected are primitives, so Gson always writes them, as 0.0 and
     * false when never set. The string fields are left out of the JSON while they stay null.
     */
    @SerializedName("collectedValue")
    public double collectedValue;
    @SerializedName("deliveryAgentComment")
    public String deliveryAgentComment;
    @SerializedName("cashCollected")
    public boolean cashCollected;
    @SerializedName("paymentTypeId")
    public String paymentTypeId;
    @SerializedName("signature")
    public String signature;

    public String getBookingStatusId() { return bookingStatusId; }

    public double getCollectedValue() { return collectedValue; }

    public String getDeliveryAgentComment() { return deliveryAgentComment; }

    /**
     * The boolean getter uses the is prefix, but the JSON key stays cashCollected.
     */
    public boolean isCashCollected() { return cashCollected; }

    public String getPaymentTypeId() { return paymentTypeId; }

    public String getSignature() { return signature; }

    public void setBookingStatusId(String bookingStatusId) { this.bookingStatusId = bookingStatusId; }

    public void setCollectedValue(double collectedValue) { this.collectedValue = collectedValue; }

    public void setDeliveryAgentComment(String deliveryAgentComment) { this.deliveryAgentComment = deliveryAgentComment; }

    public void setCashCollected(boolean cashCollected) { this.cashCollected = cashCollected; }

    public void setPaymentTypeId(String paymentTypeId) { this.paymentTypeId = paymentTypeId; }

    public void setSignature(String signature) { this.signature = signature; }

}
