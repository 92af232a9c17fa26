/*
 * One line of an invoice breakdown with its amount, rate, value, label, key and tax reference,
 * decoded by Gson and passed as a Parcelable. amount, itemValue and itemRate are stored
 * independently; this class does no arithmetic to derive one from the others. The Parcel
 * constructor and writeToParcel must keep the same field order, and toString prints every field
 * for logging.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EstimationInvoiceDetailsItem implements Parcelable {

    /**
     * Set straight from JSON; no relation to itemValue or itemRate is checked, so all three can
     * hold unrelated numbers.
     */
    @SerializedName("amount")
    public double amount;

    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("itemValue")
    public double itemValue;

    @SerializedName("itemLabel")
    public String itemLabel;

    /**
     * itemKey and itemLabel are separate strings, and either may be null when its key is missing
     * from the JSON.
     */
    @SerializedName("itemKey")
    public String itemKey;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("createdBy")
    public long createdBy;

    /**
     * Kept as a String; nothing here resolves it to another object.
     */
    @SerializedName("bookingInvoiceId")
    public String bookingInvoiceId;

    /**
     * writeString accepts null and readString returns it as null, so a missing tax id survives the
     * Parcel round trip as null.
     */
    @SerializedName("taxId")
    public String taxId;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("id")
    public String id;

    @SerializedName("itemRate")
    public double itemRate;

    @SerializedName("updatedAt")
    public long updatedAt;

    public double getAmount() {
        return amount;
    }

    public String getBookingInvoiceId() {
        return bookingInvoiceId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public String getId() {
        return id;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public double getItemRate() {
        return itemRate;
    }

    public double getItemValue() {
        return itemValue;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBookingInvoiceId(String bookingInvoiceId) {
        this.bookingInvoiceId = bookingInvoiceId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

    public void setItemRate(double itemRate) {
        this.itemRate = itemRate;
    }

    public void setItemValue(double itemValue) {
        this.itemValue = itemValue;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, each wrapped in single quotes; a null String shows as
        // null.
        return
                "EstimationInvoiceDetailsItem{" +
                        "amount = '" + amount + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",itemValue = '" + itemValue + '\'' +
                        ",itemLabel = '" + itemLabel + '\'' +
                        ",itemKey = '" + itemKey + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",bookingInvoiceId = '" + bookingInvoiceId + '\'' +
                        ",taxId = '" + taxId + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",id = '" + id + '\'' +
                        ",itemRate = '" + itemRate + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }

    /**
     * Gson can use this no-arg constructor, so absent keys leave doubles and longs at 0 and
     * strings at null.
     */
    public EstimationInvoiceDetailsItem() { }

    /**
     * Read order is double, long, double, three strings, two longs, four strings, double, long;
     * writeToParcel must produce exactly this sequence, or later fields read misaligned bytes.
     */
    public EstimationInvoiceDetailsItem(Parcel in) {
        amount = in.readDouble();
        updatedBy = in.readLong();
        itemValue = in.readDouble();
        itemLabel = in.readString();
        itemKey = in.readString();
        createdAt = in.readLong();
        createdBy = in.readLong();
        bookingInvoiceId = in.readString();
        taxId = in.readString();
        tenantId = in.readString();
        id = in.readString();
        itemRate = in.readDouble();
        updatedAt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeLong(updatedBy);
        dest.writeDouble(itemValue);
        dest.writeString(itemLabel);
        dest.writeString(itemKey);
        dest.writeLong(createdAt);
        dest.writeLong(createdBy);
        dest.writeString(bookingInvoiceId);
        dest.writeString(taxId);
        dest.writeString(tenantId);
        dest.writeString(id);
        dest.writeDouble(itemRate);
        dest.writeLong(updatedAt);
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are carried.
        return 0;
    }

    /**
     * Parcel locates this public static CREATOR to rebuild single instances and arrays; newArray
     * fills no slots.
     */
    public static final Creator<EstimationInvoiceDetailsItem> CREATOR = new Creator<EstimationInvoiceDetailsItem>() {
        @Override
        public EstimationInvoiceDetailsItem createFromParcel(Parcel in) {
            return new EstimationInvoiceDetailsItem(in);
        }

        @Override
        public EstimationInvoiceDetailsItem[] newArray(int size) {
            return new EstimationInvoiceDetailsItem[size];
        }
    };
}
