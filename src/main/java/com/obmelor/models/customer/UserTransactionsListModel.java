/*
 * Holds one transaction record as read through Gson and lets Android pass it between components as
 * a Parcelable. The record covers its metadata, the owning user and tenant, an amount, the balance
 * after it, two type strings and a booking id. writeToParcel emits all thirteen fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Adding, removing or reordering a field on one side without the other shifts every later value
 * into the wrong field or type.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserTransactionsListModel implements Parcelable {

    /**
     * The transaction id is a String, while bookingId further down is a long, unlike the String
     * booking ids in PaymentUrlInput and ResolveConflictRequestModel.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("updatedAt")
    public long updatedAt;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("updatedBy")
    public String updatedBy;

    @SerializedName("deleted")
    public boolean deleted;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("amount")
    public double amount;

    /**
     * Both money values are doubles, and nothing here checks that balanceAfterUpdate follows from
     * amount; each is stored as received.
     */
    @SerializedName("balanceAfterUpdate")
    public double balanceAfterUpdate;

    @SerializedName("type")
    public String type;

    @SerializedName("tranServiceType")
    public String tranServiceType;

    @SerializedName("bookingId")
    public long bookingId;

    /**
     * Empty constructor for Gson or for callers that fill fields afterwards; numbers start at 0,
     * deleted at false and strings at null.
     */
    public UserTransactionsListModel() {
    }

    /**
     * Reads in the exact sequence writeToParcel writes: id, the two timestamps, the two author
     * strings, deleted, tenant, user, amount, balance, the two type strings, then bookingId.
     */
    public UserTransactionsListModel(Parcel in) {
        id = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        createdBy = in.readString();
        updatedBy = in.readString();
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        deleted = in.readByte() != 0;
        tenantId = in.readString();
        userId = in.readString();
        amount = in.readDouble();
        balanceAfterUpdate = in.readDouble();
        type = in.readString();
        tranServiceType = in.readString();
        bookingId = in.readLong();
    }

    /**
     * Android finds this static CREATOR field to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
    public  static final Creator<UserTransactionsListModel> CREATOR = new Creator<UserTransactionsListModel>() {
        @Override
        public UserTransactionsListModel createFromParcel(Parcel in) {
            return new UserTransactionsListModel(in);
        }

        @Override
        public UserTransactionsListModel[] newArray(int size) {
            return new UserTransactionsListModel[size];
        }
    };

    public double getAmount() {
        return amount;
    }

    public double getBalanceAfterUpdate() {
        return balanceAfterUpdate;
    }

    public long getBookingId() {
        return bookingId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTranServiceType() {
        return tranServiceType;
    }

    public String getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalanceAfterUpdate(double balanceAfterUpdate) {
        this.balanceAfterUpdate = balanceAfterUpdate;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTranServiceType(String tranServiceType) {
        this.tranServiceType = tranServiceType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled data contains no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeLong(createdAt);
        parcel.writeLong(updatedAt);
        parcel.writeString(createdBy);
        parcel.writeString(updatedBy);
        // Writes 1 or 0 so that the constructor's nonzero test restores the flag. A null String
        // field is written as null and read back as null by readString.
        parcel.writeByte((byte) (deleted ? 1 : 0));
        parcel.writeString(tenantId);
        parcel.writeString(userId);
        parcel.writeDouble(amount);
        parcel.writeDouble(balanceAfterUpdate);
        parcel.writeString(type);
        parcel.writeString(tranServiceType);
        parcel.writeLong(bookingId);
    }
}
