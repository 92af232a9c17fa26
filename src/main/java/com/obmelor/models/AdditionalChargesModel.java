/*
 * Represents an additional charge on a booking, read from JSON by Gson and passed between Android
 * components as a Parcelable. Gson fills the public fields by their SerializedName keys.
 * writeToParcel and the Parcel constructor copy the same eleven values in one fixed order, and
 * CREATOR lets the platform rebuild instances from that order.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdditionalChargesModel implements Parcelable {

    /**
     * A primitive long, so a missing createdAt key leaves 0; the same holds for updatedAt.
     */
    @SerializedName("createdAt")
    public long createdAt;

    /**
     * Written with writeDouble and read with readDouble, so the amount round-trips through a
     * Parcel unchanged.
     */
    @SerializedName("amount")
    public double amount;

    @SerializedName("updatedBy")
    public String updatedBy;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("bookingInvoiceId")
    public String bookingInvoiceId;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("description")
    public String description;

    @SerializedName("id")
    public String id;

    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("paymentStatus")
    public String paymentStatus;

    @SerializedName("updatedAt")
    public long updatedAt;

    public double getAmount() {
        return amount;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getBookingInvoiceId() {
        return bookingInvoiceId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDescription() {
        return description;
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

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingInvoiceId(String bookingInvoiceId) {
        this.bookingInvoiceId = bookingInvoiceId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    @Override
    public String toString() {
        return
                "AdditionalChargesModel{" +
                        "createdAt = '" + createdAt + '\'' +
                        ",amount = '" + amount + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",bookingInvoiceId = '" + bookingInvoiceId + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",description = '" + description + '\'' +
                        ",id = '" + id + '\'' +
                        ",bookingId = '" + bookingId + '\'' +
                        ",paymentStatus = '" + paymentStatus + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly: swapping
     * two writeString calls would swap those two fields on the receiving side, and a long or
     * double out of place would misalign every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.createdAt);
        dest.writeDouble(this.amount);
        // writeString accepts null, so any of these string fields can be unset and still come back
        // as null.
        dest.writeString(this.updatedBy);
        dest.writeString(this.createdBy);
        dest.writeString(this.bookingInvoiceId);
        dest.writeString(this.tenantId);
        dest.writeString(this.description);
        dest.writeString(this.id);
        dest.writeString(this.bookingId);
        dest.writeString(this.paymentStatus);
        dest.writeLong(this.updatedAt);
    }

    /**
     * No-argument constructor; Gson can use it to create an instance before filling the fields,
     * which otherwise keep their Java defaults.
     */
    public AdditionalChargesModel() {
    }

    /**
     * Reads in the order writeToParcel wrote: a long, a double, eight strings, then a long.
     */
    public AdditionalChargesModel(Parcel in) {
        this.createdAt = in.readLong();
        this.amount = in.readDouble();
        this.updatedBy = in.readString();
        this.createdBy = in.readString();
        this.bookingInvoiceId = in.readString();
        this.tenantId = in.readString();
        this.description = in.readString();
        this.id = in.readString();
        this.bookingId = in.readString();
        this.paymentStatus = in.readString();
        this.updatedAt = in.readLong();
    }

    /**
     * The platform looks up this static CREATOR field to unparcel instances; newArray only
     * allocates, leaving every entry null.
     */
    public static final Parcelable.Creator<AdditionalChargesModel> CREATOR = new Parcelable.Creator<AdditionalChargesModel>() {
        @Override
        public AdditionalChargesModel createFromParcel(Parcel source) {
            return new AdditionalChargesModel(source);
        }

        @Override
        public AdditionalChargesModel[] newArray(int size) {
            return new AdditionalChargesModel[size];
        }
    };
}
