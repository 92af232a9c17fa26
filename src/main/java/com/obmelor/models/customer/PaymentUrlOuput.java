package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the payment-url calls: the address of the payment page ({"paymentUrl":..}).
 */
public class PaymentUrlOuput {

    @SerializedName("paymentUrl")
    public String paymentUrl;

    /**
     * Null when the answer has no "paymentUrl" key.
     */
    public String getPaymentUrl() {
        return paymentUrl;
    }
}
