/*
 * Holds one payment status record that Gson fills from the JSON keys named in the @SerializedName
 * annotations and that Android can pass between components as a Parcelable. writeToParcel writes
 * all 24 fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them back
 * in exactly that order, so the two lists form one wire format and must change together. Each
 * field is public and also has a getter and setter, so callers may use either route and both reach
 * the same storage. toString renders every field as text.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson and the Parcel constructor both assign straight to the fields with no validation, so any
 * string may be null and any number 0 when the source left it out.
 */
public class PaymentStatusModel implements Parcelable {

    @SerializedName("updatedBy")
    public String updatedBy;

    /**
     * Gson must find a JSON number that fits an int here; a value with a fraction, such as 200.5,
     * or one beyond the int range makes parsing fail instead of being truncated.
     */
    @SerializedName("paymentResponseCode")
    public int paymentResponseCode;

    /**
     * Held as a long, so JSON ids above the int range, such as 3000000000, still parse; it is
     * parceled with writeLong and readLong to keep all 64 bits.
     */
    @SerializedName("paymentGatewayLogId")
    public long paymentGatewayLogId;

    /**
     * Returns the same double that Gson writes into the field declared further down; where a field
     * is declared in the class does not affect access to it.
     */
    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * Stored as a binary double, so an amount such as 10.10 is kept as the nearest representable
     * value. The parcel moves the same 8 bytes each way, so a round trip returns exactly what was
     * sent.
     */
    @SerializedName("paymentAmount")
    public double paymentAmount;

    @SerializedName("transactionId")
    public String transactionId;

    /**
     * Like the other long time fields, this is the raw number from JSON with no unit conversion
     * applied; if the key is missing it stays 0.
     */
    @SerializedName("transactionTimestamp")
    public long transactionTimestamp;

    @SerializedName("responseCode")
    public int responseCode;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("paymentResponseMessage")
    public String paymentResponseMessage;

    @SerializedName("paymentResponseData")
    public String paymentResponseData;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("paymentServiceId")
    public String paymentServiceId;

    @SerializedName("id")
    public String id;

    @SerializedName("applicationId")
    public String applicationId;

    @SerializedName("responseMessage")
    public String responseMessage;

    @SerializedName("paymentCurrency")
    public String paymentCurrency;

    @SerializedName("paymentTransactionId")
    public String paymentTransactionId;

    @SerializedName("hash")
    public String hash;

    /**
     * Nothing in this class ties paymentStatus to status or responseCode to paymentResponseCode;
     * each pair is set and read on its own.
     */
    @SerializedName("paymentStatus")
    public String paymentStatus;

    @SerializedName("paymentTransactionTimestamp")
    public long paymentTransactionTimestamp;

    @SerializedName("updatedAt")
    public long updatedAt;

    @SerializedName("status")
    public String status;

    @SerializedName("paymentCustomerReference")
    public String paymentCustomerReference;

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getPaymentResponseCode() {
        return paymentResponseCode;
    }

    public void setPaymentResponseCode(int paymentResponseCode) {
        this.paymentResponseCode = paymentResponseCode;
    }

    public long getPaymentGatewayLogId() {
        return paymentGatewayLogId;
    }

    public void setPaymentGatewayLogId(long paymentGatewayLogId) {
        this.paymentGatewayLogId = paymentGatewayLogId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public long getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(long transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getPaymentResponseMessage() {
        return paymentResponseMessage;
    }

    public void setPaymentResponseMessage(String paymentResponseMessage) {
        this.paymentResponseMessage = paymentResponseMessage;
    }

    public String getPaymentResponseData() {
        return paymentResponseData;
    }

    public void setPaymentResponseData(String paymentResponseData) {
        this.paymentResponseData = paymentResponseData;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPaymentServiceId() {
        return paymentServiceId;
    }

    public void setPaymentServiceId(String paymentServiceId) {
        this.paymentServiceId = paymentServiceId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public void setPaymentCurrency(String paymentCurrency) {
        this.paymentCurrency = paymentCurrency;
    }

    public String getPaymentTransactionId() {
        return paymentTransactionId;
    }

    public void setPaymentTransactionId(String paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public long getPaymentTransactionTimestamp() {
        return paymentTransactionTimestamp;
    }

    public void setPaymentTransactionTimestamp(long paymentTransactionTimestamp) {
        this.paymentTransactionTimestamp = paymentTransactionTimestamp;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentCustomerReference() {
        return paymentCustomerReference;
    }

    public void setPaymentCustomerReference(String paymentCustomerReference) {
        this.paymentCustomerReference = paymentCustomerReference;
    }

    /**
     * Wraps every value in single quotes whatever its type, so responseCode 200 prints as
     * ",responseCode = '200'" and a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "PaymentStatusModel{" +
                        "updatedBy = '" + updatedBy + '\'' +
                        ",paymentResponseCode = '" + paymentResponseCode + '\'' +
                        ",paymentGatewayLogId = '" + paymentGatewayLogId + '\'' +
                        ",paymentAmount = '" + paymentAmount + '\'' +
                        ",transactionId = '" + transactionId + '\'' +
                        ",transactionTimestamp = '" + transactionTimestamp + '\'' +
                        ",responseCode = '" + responseCode + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",paymentResponseMessage = '" + paymentResponseMessage + '\'' +
                        ",paymentResponseData = '" + paymentResponseData + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",paymentServiceId = '" + paymentServiceId + '\'' +
                        ",id = '" + id + '\'' +
                        ",applicationId = '" + applicationId + '\'' +
                        ",responseMessage = '" + responseMessage + '\'' +
                        ",paymentCurrency = '" + paymentCurrency + '\'' +
                        ",paymentTransactionId = '" + paymentTransactionId + '\'' +
                        ",hash = '" + hash + '\'' +
                        ",paymentStatus = '" + paymentStatus + '\'' +
                        ",paymentTransactionTimestamp = '" + paymentTransactionTimestamp + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",status = '" + status + '\'' +
                        ",paymentCustomerReference = '" + paymentCustomerReference + '\'' +
                        "}";
    }

    /**
     * Gson creates instances through this no-argument constructor, so every field starts at its
     * Java default (null, 0 or 0.0) until a matching JSON key overwrites it.
     */
    public PaymentStatusModel() {
    }

    /**
     * Parcel stores no field names, only values in sequence, so these reads must match
     * writeToParcel in order and in type. If this line and the next were swapped, the int read
     * would take bytes meant for the long, and every later field would be read from the wrong
     * position.
     */
    public PaymentStatusModel(Parcel in) {
        updatedBy = in.readString();
        paymentResponseCode = in.readInt();
        paymentGatewayLogId = in.readLong();
        // readDouble takes the 8 bytes that writeDouble stored for paymentAmount, matching the
        // fourth entry written below.
        paymentAmount = in.readDouble();
        transactionId = in.readString();
        transactionTimestamp = in.readLong();
        responseCode = in.readInt();
        createdAt = in.readLong();
        paymentResponseMessage = in.readString();
        paymentResponseData = in.readString();
        createdBy = in.readString();
        tenantId = in.readString();
        paymentServiceId = in.readString();
        id = in.readString();
        applicationId = in.readString();
        responseMessage = in.readString();
        paymentCurrency = in.readString();
        paymentTransactionId = in.readString();
        hash = in.readString();
        paymentStatus = in.readString();
        paymentTransactionTimestamp = in.readLong();
        updatedAt = in.readLong();
        status = in.readString();
        paymentCustomerReference = in.readString();
    }

    /**
     * The flags argument is not consulted. Strings go through writeString, which also carries
     * null, so a null field comes back as null and not as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(updatedBy);
        dest.writeInt(paymentResponseCode);
        dest.writeLong(paymentGatewayLogId);
        dest.writeDouble(paymentAmount);
        dest.writeString(transactionId);
        dest.writeLong(transactionTimestamp);
        dest.writeInt(responseCode);
        dest.writeLong(createdAt);
        dest.writeString(paymentResponseMessage);
        dest.writeString(paymentResponseData);
        dest.writeString(createdBy);
        dest.writeString(tenantId);
        dest.writeString(paymentServiceId);
        dest.writeString(id);
        dest.writeString(applicationId);
        dest.writeString(responseMessage);
        dest.writeString(paymentCurrency);
        dest.writeString(paymentTransactionId);
        dest.writeString(hash);
        dest.writeString(paymentStatus);
        dest.writeLong(paymentTransactionTimestamp);
        dest.writeLong(updatedAt);
        dest.writeString(status);
        dest.writeString(paymentCustomerReference);
    }

    /**
     * Returning 0 declares that the parceled data carries no file descriptors, which holds here
     * because every field is a primitive or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by its exact name when it rebuilds the object from a Parcel, so it
     * must stay public, static, final and named CREATOR.
     */
    public static final Creator<PaymentStatusModel> CREATOR = new Creator<PaymentStatusModel>() {
        @Override
        public PaymentStatusModel createFromParcel(Parcel in) {
            return new PaymentStatusModel(in);
        }

        @Override
        public PaymentStatusModel[] newArray(int size) {
            // Returns an array of the requested length in which every slot is null; Android fills
            // it when it unparcels arrays of this type.
            return new PaymentStatusModel[size];
        }
    };
}
