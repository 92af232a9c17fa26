/*
 * Holds the JSON reply to an accept or reject call on a booking, which Gson fills field by field
 * from the key in each SerializedName annotation. Several fields have a Java name that differs
 * from their key: updatedBy lands in bookingUpdatedBy, createdBy in acceptCreatedBy, tenantId in
 * acceptTenantId and createdAt in acceptCreatedAt. Searching the code by JSON key will therefore
 * miss them. The getters and setters only read and write the public fields.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class AcceptRejectBookingResponseModel {

    /**
     * Ids, area ids, status, order index and timestamps are primitives, so a key missing from the
     * reply leaves them at 0 rather than null, and a caller cannot tell a missing value from a
     * real zero.
     */
    @SerializedName("bookingId")
    public long bookingId;
    @SerializedName("pickupServiceAreaId")
    public long pickupServiceAreaId;
    /**
     * The user fields are strings here, whereas BookingStatusUpdateResponseModel reads the same
     * keys as long values, so a value taken from one model needs converting before it fits the
     * other.
     */
    @SerializedName("updatedBy")
    public String bookingUpdatedBy;
    @SerializedName("createdBy")
    public String acceptCreatedBy;
    @SerializedName("status")
    public int status;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("pickupLocation")
    public String pickupLocation;
    @SerializedName("tenantId")
    public String acceptTenantId;
    @SerializedName("deliveryServiceAreaId")
    public long deliveryServiceAreaId;
    /**
     * id is a string while bookingId is a long, so these are two separate identifiers with
     * different JSON types.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("deliveryLocation")
    public String deliveryLocation;
    @SerializedName("orderIndex")
    public int orderIndex;
    @SerializedName("deliveryAgentId")
    public String deliveryAgentId;
    /**
     * updatedAt and createdAt are read as long numbers, so the reply must carry them as numeric
     * values; a non-numeric value makes the Gson parse fail.
     */
    @SerializedName("updatedAt")
    public long updatedAt;
    @SerializedName("createdAt")
    public long acceptCreatedAt;

    public long getBookingId() {
        return bookingId;
    }

    public long getPickupServiceAreaId() {
        return pickupServiceAreaId;
    }

    public String getBookingUpdatedBy() {
        return bookingUpdatedBy;
    }

    public String getAcceptCreatedBy() {
        return acceptCreatedBy;
    }

    public int getStatus() {
        return status;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public String getAcceptTenantId() {
        return acceptTenantId;
    }

    public long getDeliveryServiceAreaId() {
        return deliveryServiceAreaId;
    }

    public String getId() {
        return id;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getDeliveryAgentId() {
        return deliveryAgentId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getAcceptCreatedAt() {
        return acceptCreatedAt;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public void setPickupServiceAreaId(int pickupServiceAreaId) {
        this.pickupServiceAreaId = pickupServiceAreaId;
    }

    public void setBookingUpdatedBy(String bookingUpdatedBy) {
        this.bookingUpdatedBy = bookingUpdatedBy;
    }

    public void setAcceptCreatedBy(String acceptCreatedBy) {
        this.acceptCreatedBy = acceptCreatedBy;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public void setAcceptTenantId(String acceptTenantId) {
        this.acceptTenantId = acceptTenantId;
    }

    public void setDeliveryServiceAreaId(long deliveryServiceAreaId) {
        this.deliveryServiceAreaId = deliveryServiceAreaId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDeliveryLocation(String deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setDeliveryAgentId(String deliveryAgentId) {
        this.deliveryAgentId = deliveryAgentId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setAcceptCreatedAt(long acceptCreatedAt) {
        this.acceptCreatedAt = acceptCreatedAt;
    }
}
