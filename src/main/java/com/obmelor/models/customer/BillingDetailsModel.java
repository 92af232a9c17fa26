/*
 * Holds billing figures that Gson reads from JSON under the keys given in @SerializedName. It has
 * plain getters and setters and does not implement Parcelable.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class BillingDetailsModel {

    @SerializedName("tenantId")
    public String billingTenantId;

    /**
     * These amounts are doubles, while totalAmount below is a String, so a caller must parse the
     * total before doing arithmetic with the taxes or the discount.
     */
    @SerializedName("taxesAndFees")
    public double billingTaxesAndFees;

    @SerializedName("discount")
    public double billingDiscount;

    /**
     * Gson reads this as a long, so a JSON value with a fractional part is rejected rather than
     * rounded.
     */
    @SerializedName("distance")
    public long billingDistance;

    @SerializedName("paymentStatus")
    public String billingPaymentStatus;

    @SerializedName("totalAmount")
    public String billingTotalAmount;

    /**
     * When a key is missing from the JSON, Gson leaves the field at its default: null for strings
     * and 0 for numbers.
     */
    public BillingDetailsModel() {
    }

    public double getBillingDiscount() {
        return billingDiscount;
    }

    public long getBillingDistance() {
        return billingDistance;
    }

    public String getBillingPaymentStatus() {
        return billingPaymentStatus;
    }

    public double getBillingTaxesAndFees() {
        return billingTaxesAndFees;
    }

    public String getBillingTenantId() {
        return billingTenantId;
    }

    public String getBillingTotalAmount() {
        return billingTotalAmount;
    }

    public void setBillingDiscount(double billingDiscount) {
        this.billingDiscount = billingDiscount;
    }

    public void setBillingDistance(long billingDistance) {
        this.billingDistance = billingDistance;
    }

    public void setBillingPaymentStatus(String billingPaymentStatus) {
        this.billingPaymentStatus = billingPaymentStatus;
    }

    public void setBillingTaxesAndFees(double billingTaxesAndFees) {
        this.billingTaxesAndFees = billingTaxesAndFees;
    }

    public void setBillingTenantId(String billingTenantId) {
        this.billingTenantId = billingTenantId;
    }

    public void setBillingTotalAmount(String billingTotalAmount) {
        this.billingTotalAmount = billingTotalAmount;
    }
}
