package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to updatePaymentStatus Api
 */
public class UpdatePaymentStatusInputModel {
    /**
     * The JSON key must match the server field name, so renaming the Java field is safe but
     * changing this string is not.
     */
    @SerializedName("deliveryAgentComment")
    public String deliveryAgentComment;

    @SerializedName("paymentStatus")
    public String paymentStatus;

    /**
     * Gson can fill the public fields through this no-argument constructor; both fields stay null
     * until set.
     */
    public UpdatePaymentStatusInputModel(){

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
     * Gets payment status.
     *
     * @return the payment status
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Sets delivery agent comment.
     *
     * @param deliveryAgentComment the delivery agent comment
     */
    public void setDeliveryAgentComment(String deliveryAgentComment) {
        this.deliveryAgentComment = deliveryAgentComment;
    }

    /**
     * Sets payment status.
     *
     * @param paymentStatus the payment status
     */
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @Override
    public String toString(){
        // Only the comment is printed, so paymentStatus never appears in log output built from
        // this method.
        return
                "UpdatePaymentStatusInputModel{" +
                        "deliveryAgentComment = '" + deliveryAgentComment + '\'' +
                        "}";
    }
}
