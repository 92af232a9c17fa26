/*
 * Holds the reply to a booking status update, which Gson parses from the annotated keys into
 * public fields; the getters and setters only expose those fields. toString prints every field
 * wrapped in single quotes for logging.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class BookingStatusUpdateResponseModel {

    @SerializedName("createdAt")
    public long createdAt;
    /**
     * updatedBy, createdBy and userId are long values here, whereas
     * AcceptRejectBookingResponseModel reads updatedBy and createdBy as strings, so this reply
     * must send them as numbers.
     */
    @SerializedName("updatedBy")
    public long updatedBy;
    @SerializedName("createdBy")
    public long createdBy;
    /**
     * bookingStatusId comes back as an int, while the request models send it as a String; a
     * non-numeric id in the reply makes the Gson parse fail.
     */
    @SerializedName("bookingStatusId")
    public int bookingStatusId;
    @SerializedName("tenantId")
    public String tenantId;
    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public long userId;
    @SerializedName("updatedAt")
    public long updatedAt;

    public long getCreatedAt() { return createdAt; }

    public long getUpdatedBy() { return updatedBy; }

    public long getCreatedBy() { return createdBy; }

    public int getBookingStatusId() { return bookingStatusId; }

    public String getTenantId() { return tenantId; }

    public String getId() { return id; }

    public long getUserId() { return userId; }

    public long getUpdatedAt() { return updatedAt; }

    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }

    public void setUpdatedBy(long updatedBy) { this.updatedBy = updatedBy; }

    public void setCreatedBy(long createdBy) { this.createdBy = createdBy; }

    public void setBookingStatusId(int bookingStatusId) { this.bookingStatusId = bookingStatusId; }

    public void setTenantId(String tenantId) { this.tenantId = tenantId; }

    public void setId(String id) { this.id = id; }

    public void setUserId(long userId) { this.userId = userId; }

    public void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    @Override
    public String toString() {
        return "BookingStatusUpdateResponseModel{" +
                "createdAt = '" + createdAt + '\'' +
                ",updatedBy = '" + updatedBy + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",bookingStatusId = '" + bookingStatusId + '\'' +
                ",tenantId = '" + tenantId + '\'' +
                ",id = '" + id + '\'' +
                ",userId = '" + userId + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                "}";
    }
}
