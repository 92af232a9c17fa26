/*
 * Carries the payment type id to send when choosing a payment method, serialized under
 * "paymentTypeId".
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodRequestModel {

    @SerializedName("paymentTypeId")
    public int paymentTypeId;

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }
}
