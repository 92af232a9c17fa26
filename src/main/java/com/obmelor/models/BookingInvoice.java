/*
 * Holds one invoice record that Gson fills from the JSON keys named in each @SerializedName, and
 * that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same eight fields in the same order, with strings and doubles interleaved.
 * The CREATOR rebuilds instances through that constructor. The getters and setters read and write
 * the public fields directly, with no checks or conversions.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookingInvoice implements Parcelable {

    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("paymentStatus")
    public String paymentStatus;

    /**
     * Held as a double, so a JSON reply without this key leaves it at 0.0 rather than null, and
     * amounts are subject to binary floating-point rounding.
     */
    @SerializedName("totalAmount")
    public double totalAmount;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("id")
    public String id;

    @SerializedName("deliveryAgentComment")
    public String deliveryAgentComment;

    @SerializedName("amountWithAdditionalFare")
    public double amountWithAdditionalFare;

    @SerializedName("additionalFareTotalAmount")
    public double additionalFareTotalAmount;

    public double getAdditionalFareTotalAmount() {
        return additionalFareTotalAmount;
    }

    public double getAmountWithAdditionalFare() {
        return amountWithAdditionalFare;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getDeliveryAgentComment() {
        return deliveryAgentComment;
    }

    public String getId() {
        return id;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getTenantId() {
        return tenantId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setAdditionalFareTotalAmount(double additionalFareTotalAmount) {
        this.additionalFareTotalAmount = additionalFareTotalAmount;
    }

    public void setAmountWithAdditionalFare(double amountWithAdditionalFare) {
        this.amountWithAdditionalFare = amountWithAdditionalFare;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setDeliveryAgentComment(String deliveryAgentComment) {
        this.deliveryAgentComment = deliveryAgentComment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here without the same change there shifts every
        // later read and mixes strings with doubles. writeString accepts null, so unset strings
        // come back as null after the round trip.
        dest.writeString(bookingId);
        dest.writeString(paymentStatus);
        dest.writeDouble(totalAmount);
        dest.writeString(tenantId);
        dest.writeString(id);
        dest.writeString(deliveryAgentComment);
        dest.writeDouble(amountWithAdditionalFare);
        dest.writeDouble(additionalFareTotalAmount);
    }

    /**
     * No-argument constructor beside the Parcel one, giving Gson and callers an empty invoice
     * whose strings are null and whose amounts are 0.0.
     */
    public BookingInvoice() {
    }

    public BookingInvoice(Parcel in) {
        this.bookingId = in.readString();
        this.paymentStatus = in.readString();
        this.totalAmount = in.readDouble();
        this.tenantId = in.readString();
        this.id = in.readString();
        this.deliveryAgentComment = in.readString();
        this.amountWithAdditionalFare = in.readDouble();
        this.additionalFareTotalAmount = in.readDouble();
    }

    public static final Parcelable.Creator<BookingInvoice> CREATOR = new Parcelable.Creator<BookingInvoice>() {
        @Override
        public BookingInvoice createFromParcel(Parcel source) {
            return new BookingInvoice(source);
        }

        @Override
        public BookingInvoice[] newArray(int size) {
            return new BookingInvoice[size];
        }
    };
}
