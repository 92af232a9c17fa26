/*
 * Holds one booking record as parsed from JSON by Gson, which matches each JSON key to the field
 * carrying the same @SerializedName and fills it through reflection rather than through the
 * setters. Every field is public and also has a plain getter and setter, so reading or writing
 * either way has the same effect. Goods types arrive as a list of GoodsTypeModel, while
 * sub-bookings arrive as a bare array of strings. Unlike the other booking models here, the class
 * has no Parcelable support.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so after Gson parsing any absent JSON key
 * leaves its field at the Java default: null for the strings, the list and the array, 0 for the
 * int and long fields, and 0.0 for the doubles. A missing rating or fare therefore cannot be told
 * apart from a real zero.
 */
public class BookingDetailsModel {

	public List<GoodsTypeModel> getBookingGoodTypeList() {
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

	public double getEstimateFare() {
		return estimateFare;
	}

	public String getEstimationId() {
		return estimationId;
	}

	public String getId() {
		return id;
	}

	public String getPaymentStatus() {
		return paymentStatus;
	}

	public String getPaymentTypeId() {
		return paymentTypeId;
	}

	public long getPickupDateTime() {
		return pickupDateTime;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public String getReceiverNumCountryCode() {
		return receiverNumCountryCode;
	}

	public String getReceiverPhoneNum() {
		return receiverPhoneNum;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSenderNumCountryCode() {
		return senderNumCountryCode;
	}

	public String getSenderPhoneNum() {
		return senderPhoneNum;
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

	/**
	 * Returns the array the field holds, not a copy, so writing into its slots changes this model.
	 */
	public String[] getSubBookings() {
		return subBookings;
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
	 * Stores the caller's list as it is, so later changes to that list are visible through the
	 * getter.
	 */
	public void setBookingGoodTypeList(List<GoodsTypeModel> bookingGoodTypeList) {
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

	public void setCreatedBy(long createdBy) {
		this.createdBy = createdBy;
	}

	public void setCustomerRating(double customerRating) {
		this.customerRating = customerRating;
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

	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}

	public void setPaymentTypeId(String paymentTypeId) {
		this.paymentTypeId = paymentTypeId;
	}

	public void setPickupDateTime(long pickupDateTime) {
		this.pickupDateTime = pickupDateTime;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setReceiverNumCountryCode(String receiverNumCountryCode) {
		this.receiverNumCountryCode = receiverNumCountryCode;
	}

	public void setReceiverPhoneNum(String receiverPhoneNum) {
		this.receiverPhoneNum = receiverPhoneNum;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderNumCountryCode(String senderNumCountryCode) {
		this.senderNumCountryCode = senderNumCountryCode;
	}

	public void setSenderPhoneNum(String senderPhoneNum) {
		this.senderPhoneNum = senderPhoneNum;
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

	public void setSubBookings(String[] subBookings) {
		this.subBookings = subBookings;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setUpdatedBy(long updatedBy) {
		this.updatedBy = updatedBy;
	}

	/**
	 * Gson ignores the order of fields; only the annotation value decides which JSON key fills
	 * each field, so a field can be renamed without affecting parsing as long as its annotation
	 * stays the same.
	 */
	@SerializedName("bookingModifiedCount")
	public int bookingModifiedCount;

	@SerializedName("paymentStatus")
	public String paymentStatus;

	@SerializedName("bookingRating")
	public double bookingRating;

	@SerializedName("id")
	public String id;

	@SerializedName("estimationId")
	public String estimationId;

	@SerializedName("senderPhoneNum")
	public String senderPhoneNum;

	@SerializedName("statusName")
	public String statusName;

	@SerializedName("receiverPhoneNum")
	public String receiverPhoneNum;

	@SerializedName("updatedAt")
	public long updatedAt;

	@SerializedName("customerRating")
	public double customerRating;

	@SerializedName("senderNumCountryCode")
	public String senderNumCountryCode;

	@SerializedName("totalAmount")
	public double totalAmount;

	@SerializedName("code")
	public String code;

	/**
	 * Code using this value should rely only on the List interface, because Gson chooses the
	 * concrete list type while parsing.
	 */
	@SerializedName("bookingGoodTypeList")
	public List<GoodsTypeModel> bookingGoodTypeList;

	/**
	 * The JSON key is pickupDatetime with a lower-case t, while the field and its accessors use
	 * pickupDateTime. A payload that spells the key the way the field is spelled would not fill
	 * it, and the value would stay 0.
	 */
	@SerializedName("pickupDatetime")
	public long pickupDateTime;

	@SerializedName("createdBy")
	public long createdBy;

	@SerializedName("receiverNumCountryCode")
	public String receiverNumCountryCode;

	@SerializedName("serviceId")
	public String serviceId;

	@SerializedName("estimateFare")
	public double estimateFare;

	@SerializedName("updatedBy")
	public long updatedBy;

	@SerializedName("paymentTypeId")
	public String paymentTypeId;

	@SerializedName("createdAt")
	public long createdAt;

	@SerializedName("bookingStatusId")
	public String bookingStatusId;

	@SerializedName("senderName")
	public String senderName;

	@SerializedName("tenantId")
	public String tenantId;

	/**
	 * A JSON array of strings maps onto this String array. A JSON null or a missing key leaves it
	 * null.
	 */
	@SerializedName("subBookings")
	public String[] subBookings;

	@SerializedName("service")
	public String service;

	@SerializedName("categoryId")
	public String categoryId;

	@SerializedName("receiverId")
	public String receiverId;

	@SerializedName("receiverName")
	public String receiverName;
}
