/*
 * Carries one booking status entry as Gson reads it from JSON. Several Java field names differ
 * from their JSON keys: bookingId is stored as bookingRequestBookingId, id as bookingRequestId,
 * updatedAt as bookingRequestUpdatedAt and userId as bookingRequestUserId. The class is not
 * Parcelable, and its getters and setters only read and write the public fields.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class BookingRequestStatusList{

	@SerializedName("bookingId")
	public String bookingRequestBookingId;

	@SerializedName("id")
	public String bookingRequestId;

	/**
	 * Timestamps are longs, so an absent key leaves 0 rather than null. The code gives no unit for
	 * the value.
	 */
	@SerializedName("updatedAt")
	public long bookingRequestUpdatedAt;

	@SerializedName("userId")
	public String bookingRequestUserId;

	@SerializedName("bookingStatusId")
	public String bookingStatusId;

	@SerializedName("createdAt")
	public long createdAt;

	@SerializedName("createdBy")
	public String createdBy;

	@SerializedName("statusName")
	public String statusName;

	@SerializedName("tenantId")
	public String tenantId;

	@SerializedName("updatedBy")
	public String updatedBy;

	public String getBookingRequestBookingId(){
		return bookingRequestBookingId;
	}

	public String getBookingRequestId(){
		return bookingRequestId;
	}

	public long getBookingRequestUpdatedAt(){
		return bookingRequestUpdatedAt;
	}

	public String getBookingRequestUserId(){
		return bookingRequestUserId;
	}

	public String getBookingStatusId(){
		return bookingStatusId;
	}

	public long getCreatedAt(){
		return createdAt;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public String getStatusName(){
		return statusName;
	}

	public String getTenantId(){
		return tenantId;
	}

	public String getUpdatedBy(){
		return updatedBy;
	}

	/**
	 * Kept on one line with its body, this setter writes the bookingRequest-prefixed field that
	 * the bookingId JSON key maps to.
	 */
	public void setBookingRequestBookingId(String bookingRequestBookingId){ this.bookingRequestBookingId = bookingRequestBookingId;
	}

	public void setBookingRequestId(String bookingRequestId){
		this.bookingRequestId = bookingRequestId;
	}

	public void setBookingRequestUpdatedAt(long bookingRequestUpdatedAt){
		this.bookingRequestUpdatedAt = bookingRequestUpdatedAt;
	}

	public void setBookingRequestUserId(String bookingRequestUserId){
		this.bookingRequestUserId = bookingRequestUserId;
	}

	public void setBookingStatusId(String bookingStatusId){
		this.bookingStatusId = bookingStatusId;
	}

	public void setCreatedAt(long createdAt){
		this.createdAt = createdAt;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public void setStatusName(String statusName){
		this.statusName = statusName;
	}

	public void setTenantId(String tenantId){ this.tenantId = tenantId;
	}

	public void setUpdatedBy(String updatedBy){
		this.updatedBy = updatedBy;
	}
}
