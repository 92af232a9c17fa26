/*
 * Gson-mapped record of a booking status change, holding the status id, the ids of the creating
 * and updating users, a tenant, a record id and two timestamps. Its Java fields carry a status
 * prefix while the JSON keys do not. The getters, setters and toString use the JSON key names, so
 * both names matter when renaming anything.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class UpdateBookingStatusModel {


    @SerializedName("createdAt")
    public long statusCreatedAt;

    @SerializedName("updatedBy")
    public long statusUpdatedBy;

    @SerializedName("createdBy")
    public long statusCreatedBy;

    /**
     * Stored as an int, while the user ids and timestamps are longs and the record and tenant ids
     * are Strings.
     */
    @SerializedName("bookingStatusId")
    public int statusId;

    @SerializedName("tenantId")
    public String statusTenantId;

    @SerializedName("id")
    public String id;

    @SerializedName("userId")
    public long statusUserId;

    @SerializedName("updatedAt")
    public long statusUpdatedAt;

    public UpdateBookingStatusModel() {
    }

    public int getBookingStatusId() {
        return statusId;
    }

    public long getCreatedAt() {
        return statusCreatedAt;
    }

    public long getCreatedBy() {
        return statusCreatedBy;
    }

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return statusTenantId;
    }

    public long getUpdatedAt() {
        return statusUpdatedAt;
    }

    public long getUpdatedBy() {
        return statusUpdatedBy;
    }

    public long getUserId() {
        return statusUserId;
    }

    public void setBookingStatusId(int bookingStatusId) {
        statusId = bookingStatusId;
    }

    public void setCreatedAt(long createdAt) {
        statusCreatedAt = createdAt;
    }

    public void setCreatedBy(long createdBy) {
        statusCreatedBy = createdBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTenantId(String tenantId) {
        statusTenantId = tenantId;
    }

    public void setUpdatedAt(long updatedAt) {
        statusUpdatedAt = updatedAt;
    }

    public void setUpdatedBy(long updatedBy) {
        statusUpdatedBy = updatedBy;
    }

    public void setUserId(long userId) {
        statusUserId = userId;
    }

    @Override
    public String toString() {
        // Labels use the JSON keys, not the field names, and every value is wrapped in single
        // quotes.
        return
                "UpdateBookingStatusModel{" +
                        "createdAt = '" + statusCreatedAt + '\'' +
                        ",updatedBy = '" + statusUpdatedBy + '\'' +
                        ",createdBy = '" + statusCreatedBy + '\'' +
                        ",bookingStatusId = '" + statusId + '\'' +
                        ",tenantId = '" + statusTenantId + '\'' +
                        ",id = '" + id + '\'' +
                        ",userId = '" + statusUserId + '\'' +
                        ",updatedAt = '" + statusUpdatedAt + '\'' +
                        "}";
    }
}
