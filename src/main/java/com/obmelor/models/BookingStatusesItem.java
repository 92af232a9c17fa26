/*
 * Records one status entry for a booking, linking bookingId, bookingStatusId and userId. Gson maps
 * it from JSON, and Android can pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor exchange the nine fields in one fixed order, and the CREATOR rebuilds items
 * through that constructor. toString gives a one-line dump of every field.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookingStatusesItem implements Parcelable{

	@SerializedName("createdAt")
	public long createdAt;

	@SerializedName("updatedBy")
	public long updatedBy;

	@SerializedName("createdBy")
	public long createdBy;

	@SerializedName("bookingId")
	public String bookingId;

	@SerializedName("bookingStatusId")
	public String bookingStatusId;

	@SerializedName("tenantId")
	public String tenantId;

	@SerializedName("id")
	public String id;

	@SerializedName("updatedAt")
	public long updatedAt;

	@SerializedName("userId")
	public String userId;

	public BookingStatusesItem(){

	}

	public String getBookingId(){
		return bookingId;
	}

	public String getBookingStatusId(){
		return bookingStatusId;
	}

	public long getCreatedAt(){
		return createdAt;
	}

	public long getCreatedBy(){
		return createdBy;
	}

	public String getId(){
		return id;
	}

	public String getTenantId(){
		return tenantId;
	}

	public long getUpdatedAt(){
		return updatedAt;
	}

	public long getUpdatedBy(){
		return updatedBy;
	}

	public String getUserId(){
		return userId;
	}

	public void setBookingId(String bookingId){
		this.bookingId = bookingId;
	}

	public void setBookingStatusId(String bookingStatusId){ this.bookingStatusId = bookingStatusId;
	}

	public void setCreatedAt(long createdAt){
		this.createdAt = createdAt;
	}

	public void setCreatedBy(long createdBy){
		this.createdBy = createdBy;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setTenantId(String tenantId){
		this.tenantId = tenantId;
	}

	public void setUpdatedAt(long updatedAt){
		this.updatedAt = updatedAt;
	}

	public void setUpdatedBy(long updatedBy){
		this.updatedBy = updatedBy;
	}

	public void setUserId(String userId){
		this.userId = userId;
	}

	@Override
 	public String toString(){
		// Fields print in an order unlike their declaration order. Every value, numbers included,
		// is wrapped in single quotes, and a null string prints as null.
		return 
			"BookingStatusesItem{" +
			"createdAt = '" + createdAt + '\'' + 
			",updatedBy = '" + updatedBy + '\'' + 
			",createdBy = '" + createdBy + '\'' + 
			",bookingStatusId = '" + bookingStatusId + '\'' + 
			",tenantId = '" + tenantId + '\'' + 
			",id = '" + id + '\'' + 
			",userId = '" + userId + '\'' + 
			",bookingId = '" + bookingId + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is createdAt, updatedBy and createdBy, then four strings, then updatedAt
		// and userId. The Parcel constructor must read in exactly this sequence, because a Parcel
		// keeps no field names and a mismatch silently assigns values to the wrong fields.
		dest.writeLong(this.createdAt);
		dest.writeLong(this.updatedBy);
		dest.writeLong(this.createdBy);
		dest.writeString(this.bookingId);
		dest.writeString(this.bookingStatusId);
		dest.writeString(this.tenantId);
		dest.writeString(this.id);
		dest.writeLong(this.updatedAt);
		dest.writeString(this.userId);
	}

	/**
	 * Reads back what writeToParcel wrote, in the same order. CREATOR builds every unparceled item
	 * through this constructor.
	 */
	public BookingStatusesItem(Parcel in) {
		this.createdAt = in.readLong();
		this.updatedBy = in.readLong();
		this.createdBy = in.readLong();
		this.bookingId = in.readString();
		this.bookingStatusId = in.readString();
		this.tenantId = in.readString();
		this.id = in.readString();
		this.updatedAt = in.readLong();
		this.userId = in.readString();
	}

	/**
	 * Android looks up a public static field with this exact name to unparcel the class. newArray
	 * only allocates an array of nulls and fills nothing.
	 */
	public static final Parcelable.Creator<BookingStatusesItem> CREATOR = new Parcelable.Creator<BookingStatusesItem>() {
		@Override
		public BookingStatusesItem createFromParcel(Parcel source) {
			return new BookingStatusesItem(source);
		}

		@Override
		public BookingStatusesItem[] newArray(int size) {
			return new BookingStatusesItem[size];
		}
	};
}
