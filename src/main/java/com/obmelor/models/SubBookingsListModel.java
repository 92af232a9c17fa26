/*
 * Holds the data of one sub-booking: service and category ids, pickup time and place, amounts,
 * ratings, payment and status data, audit fields and two lists. Unlike ServiceModel it has no
 * Parcelable support and no SerializedName keys, so it cannot be written to a parcel and any JSON
 * mapping relies on the field names. Every getter returns a field as is and every setter assigns
 * without checks.
 */
package com.obmelor.models;

import java.util.List;

public class SubBookingsListModel {

    /**
     * Fields carry no initial values, so strings and lists stay null and numbers 0 until set;
     * callers reading the lists should expect null.
     */
    public String service;
    /**
     * pickupDatetime is a long like the audit times; no conversion happens here.
     */
    public long pickupDatetime;
    public String pickupLocation;
    public String serviceId;
    public String id;
    public String categoryId;
    /**
     * totalAmount and estimateFare are separate fields; nothing in this class derives one from the
     * other.
     */
    public double totalAmount;

    /**
     * updatedBy and createdBy are typed long here, while ServiceModel holds the same-named fields
     * as strings; their setters take long too.
     */
    public long updatedBy;

    public long createdBy;
    public long updatedAt;
    public long createdAt;

    public String note;

    /**
     * Both lists are held by reference; their getters hand back the stored list, so edits through
     * a returned list change this object.
     */
    public List<AdditionalChargesModel> bookingAdditionalChargeList;
    public List<String> bookingGoodTypeList;
    /**
     * bookingModifiedCount is an int that this class never increments; it changes only through its
     * setter or the public field.
     */
    public int bookingModifiedCount;
    /**
     * bookingRating and customerRating are separate doubles with no range check here.
     */
    public double bookingRating;

    public String bookingStatusId;
    public String estimationId;

    public double customerRating;
    /**
     * paymentMode and paymentTypeId are separate strings; nothing here keeps them consistent.
     */
    public String paymentMode;
    public String paymentTypeId;
    public String pickupLocationName;
    public String deliveryLocationName;


    public double estimateFare;
    public String statusName;


    public String receiverId;
    public String code;
    public String tenantId;


    public List<AdditionalChargesModel> getBookingAdditionalChargeList() {
        return bookingAdditionalChargeList;
    }

    public List<String> getBookingGoodTypeList() {
        return bookingGoodTypeList;
    }

    public int getBookingModifiedCount() {
        return bookingModifiedCount;
    }

    public double getBookingRating() {
        return bookingRating;
    }

    public String getBookingStatusId() {
        return bookingStatusId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public double getCustomerRating() {
        return customerRating;
    }

    public String getDeliveryLocationName() {
        return deliveryLocationName;
    }

    public double getEstimateFare() {
        return estimateFare;
    }

    public String getEstimationId() {
        return estimationId;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public long getPickupDatetime() {
        return pickupDatetime;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public String getPickupLocationName() {
        return pickupLocationName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getService() {
        return service;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    /**
     * Stores the given reference without copying, so null is accepted and a caller's later edits
     * to the list show through the getter.
     */
    public void setBookingAdditionalChargeList(List<AdditionalChargesModel> bookingAdditionalChargeList) {
        this.bookingAdditionalChargeList = bookingAdditionalChargeList;
    }

    public void setBookingGoodTypeList(List<String> bookingGoodTypeList) {
        this.bookingGoodTypeList = bookingGoodTypeList;
    }

    public void setBookingModifiedCount(int bookingModifiedCount) {
        this.bookingModifiedCount = bookingModifiedCount;
    }

    public void setBookingRating(double bookingRating) {
        this.bookingRating = bookingRating;
    }

    public void setBookingStatusId(String bookingStatusId) {
        this.bookingStatusId = bookingStatusId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Takes a long to match the field type; passing the string from ServiceModel.getCreatedBy
     * would need a conversion first.
     */
    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCustomerRating(double customerRating) {
        this.customerRating = customerRating;
    }

    public void setDeliveryLocationName(String deliveryLocationName) {
        this.deliveryLocationName = deliveryLocationName;
    }

    public void setEstimateFare(double estimateFare) {
        this.estimateFare = estimateFare;
    }

    public void setEstimationId(String estimationId) {
        this.estimationId = estimationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setPickupDatetime(long pickupDatetime) {
        this.pickupDatetime = pickupDatetime;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public void setPickupLocationName(String pickupLocationName) {
        this.pickupLocationName = pickupLocationName;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Assigns the amount as given; estimateFare is not touched.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

}
