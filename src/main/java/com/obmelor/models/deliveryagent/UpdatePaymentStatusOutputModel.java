package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to update payment status Api
 */
public class UpdatePaymentStatusOutputModel {

    /**
     * A double is used, so a missing totalAmount in the JSON leaves 0.0 rather than null, and a
     * zero amount cannot be told apart from an absent one.
     */
    @SerializedName("totalAmount")
    public double totalAmount;

    @SerializedName("updatedBy")
    public String updatedBy;

    @SerializedName("deliveryAgentComment")
    public String deliveryAgentComment;

    @SerializedName("tenantId")
    public String tenantId;

    /**
     * This id is distinct from bookingId; both are kept as plain strings exactly as the server
     * sends them.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("paymentStatus")
    public String paymentStatus;



    /**
     * Gets booking id.
     *
     * @return the booking id
     */
    public String getBookingId() {
        return bookingId;
    }

    /**
     * Gets delivery agent comment.
     *
     * @return the delivery agent comment
     */
    public String getDeliveryAgentComment() {
        return deliveryAgentComment;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets payment status.
     *
     * @return the payment status
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Gets tenant id.
     *
     * @return the tenant id
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * Gets total amount.
     *
     * @return the total amount
     */
    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Gets updated by.
     *
     * @return the updated by
     */
    public String getUpdatedBy() {
        return updatedBy;
    }

    /**
     * Sets booking id.
     *
     * @param bookingId the booking id
     */
    public  void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * Sets delivery agent comment.
     *
     * @param deliveryAgentComment the delivery agent comment
     */
    public  void setDeliveryAgentComment(String deliveryAgentComment) {
        this.deliveryAgentComment = deliveryAgentComment;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public  void setId(String id) {
        this.id = id;
    }

    /**
     * Sets payment status.
     *
     * @param paymentStatus the payment status
     */
    public  void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Sets tenant id.
     *
     * @param tenantId the tenant id
     */
    public  void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Sets total amount.
     *
     * @param totalAmount the total amount
     */
    public  void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Sets updated by.
     *
     * @param updatedBy the updated by
     */
    public  void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * totalAmount is quoted like the strings, so 12.5 prints as totalAmount = '12.5'.
     */
    @Override
    public String toString(){
        // The output begins with a stray comma after the opening brace, so any parser of this text
        // must tolerate an empty first entry.
        return
                "UpdatePaymentStatusOutputModel{" +
                        "," +
                        "totalAmount = '" + totalAmount + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",deliveryAgentComment = '" + deliveryAgentComment + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",id = '" + id + '\'' +
                        ",bookingId = '" + bookingId + '\'' +
                        ",paymentStatus = '" + paymentStatus + '\'' +
                        "}";
    }
}
