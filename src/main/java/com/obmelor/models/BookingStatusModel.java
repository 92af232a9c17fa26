/*
 * Describes one booking status as Gson maps it from JSON: an int code in bookingStatus, a status
 * name, a language, and activation and default flags. The accessors partly rename the fields.
 * getId and setId reach bookId, getLanguage reaches bookLanguage, and the createdAt, createdBy,
 * tenantId and updatedBy accessors carry a BookStatus prefix. The class is not Parcelable.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class BookingStatusModel{

	@SerializedName("activated")
	public boolean activated;

	@SerializedName("id")
	public String bookId;

	@SerializedName("updatedAt")
	public long bookUpdatedAt;

	@SerializedName("bookingStatus")
	public int bookingStatus;

	@SerializedName("defaultStatus")
	public boolean defaultStatus;

	@SerializedName("language")
	public String bookLanguage;

	@SerializedName("tenantId")
	public String tenantId;

	@SerializedName("createdAt")
	public long createdAt;

	/**
	 * createdBy and updatedBy are longs here, unlike the String fields of the same names in
	 * BookingRequestStatusList. A non-numeric value under these keys therefore makes Gson fail to
	 * parse the model.
	 */
	@SerializedName("createdBy")
	public long createdBy;

	@SerializedName("updatedBy")
	public long updatedBy;

	@SerializedName("statusName")
	public String statusName;

	/**
	 * Booleans default to false when the key is absent, so a missing activated key reads as not
	 * activated.
	 */
	public boolean isActivated(){
		return activated;
	}

	public long getBookStatusCreatedAt(){
		return createdAt;
	}

	public long getBookStatusCreatedBy(){
		return createdBy;
	}

	public String getBookStatusTenantId(){
		return tenantId;
	}

	public long getBookStatusUpdatedBy(){
		return updatedBy;
	}

	public int getBookingStatus(){
		return bookingStatus;
	}

	public String getId(){
		return bookId;
	}

	public String getLanguage(){
		return bookLanguage;
	}

	public String getStatusName(){
		return statusName;
	}

	public long getUpdatedAt(){
		return bookUpdatedAt;
	}

	public boolean isDefaultStatus(){
		return defaultStatus;
	}

	public void setActivated(boolean activated){
		this.activated = activated;
	}

	public void setBookStatusCreatedAt(long createdAt){ this.createdAt = createdAt;
	}

	public void setBookStatusCreatedBy(long createdBy){
		this.createdBy = createdBy;
	}

	public void setBookStatusTenantId(String tenantId){ this.tenantId = tenantId;
	}

	public void setBookStatusUpdatedBy(long updatedBy){
		this.updatedBy = updatedBy;
	}

	public void setBookingStatus(int bookingStatus){
		this.bookingStatus = bookingStatus;
	}

	public void setDefaultStatus(boolean defaultStatus){
		this.defaultStatus = defaultStatus;
	}

	public void setId(String id){
		this.bookId = id;
	}

	public void setLanguage(String language){
		this.bookLanguage = language;
	}

	public void setStatusName(String statusName){
		this.statusName = statusName;
	}

	public void setUpdatedAt(long updatedAt){
		this.bookUpdatedAt = updatedAt;
	}
}
