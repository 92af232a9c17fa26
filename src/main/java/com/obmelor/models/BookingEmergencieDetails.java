/*
 * Describes an emergency recorded against a booking, with its reason, note, timing, documents and
 * a last booking status id. It is parsed from JSON by Gson and passed between Android components
 * as a Parcelable. Gson fills the public fields by their annotated keys. writeToParcel flattens
 * them in declaration order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. toString lists every field.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmelor.models.customer.BookingEmergencieDocumentsItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookingEmergencieDetails implements Parcelable {

	public long getCreatedAt() {
		return createdAt;
	}

	public long getResumeTime() {
		return resumeTime;
	}

	public String getReason() {
		return reason;
	}

	public String getLastBookingStatusId() {
		return lastBookingStatusId;
	}

	public String getReasonId() {
		return reasonId;
	}

	public List<BookingEmergencieDocumentsItem> getBookingEmergencieDocuments() {
		return bookingEmergencieDocuments;
	}

	public String getTenantId() {
		return tenantId;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getId() {
		return id;
	}

	public String getEmergencyNote() {
		return emergencyNote;
	}

	public String getBookingId() {
		return bookingId;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setResumeTime(long resumeTime) {
		this.resumeTime = resumeTime;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setLastBookingStatusId(String lastBookingStatusId) {
		this.lastBookingStatusId = lastBookingStatusId;
	}

	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}

	public void setBookingEmergencieDocuments(List<BookingEmergencieDocumentsItem> bookingEmergencieDocuments) {
		this.bookingEmergencieDocuments = bookingEmergencieDocuments;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setEmergencyNote(String emergencyNote) {
		this.emergencyNote = emergencyNote;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * The four long fields stay 0 when their JSON key is missing. Because the parcel code writes
	 * them as raw longs, nothing distinguishes an absent value from zero after a round trip.
	 */
	@SerializedName("createdAt")
	public long createdAt;

	@SerializedName("resumeTime")
	public long resumeTime;

	@SerializedName("reason")
	public String reason;

	@SerializedName("lastBookingStatusId")
	public String lastBookingStatusId;

	@SerializedName("reasonId")
	public String reasonId;

	@SerializedName("bookingEmergencieDocuments")
	public List<BookingEmergencieDocumentsItem> bookingEmergencieDocuments;

	@SerializedName("tenantId")
	public String tenantId;

	@SerializedName("startTime")
	public long startTime;

	@SerializedName("id")
	public String id;

	@SerializedName("emergencyNote")
	public String emergencyNote;

	@SerializedName("bookingId")
	public String bookingId;

	@SerializedName("updatedAt")
	public long updatedAt;

	/**
	 * Every value is wrapped in single quotes, so a null string prints as 'null'. The document
	 * list prints through the List's own toString, which shows each item's toString.
	 */
	@Override
	public String toString() {
		return
				"BookingEmergencieDetails{" +
						"createdAt = '" + createdAt + '\'' +
						",resumeTime = '" + resumeTime + '\'' +
						",reason = '" + reason + '\'' +
						",lastBookingStatusId = '" + lastBookingStatusId + '\'' +
						",reasonId = '" + reasonId + '\'' +
						",bookingEmergencieDocuments = '" + bookingEmergencieDocuments + '\'' +
						",tenantId = '" + tenantId + '\'' +
						",startTime = '" + startTime + '\'' +
						",id = '" + id + '\'' +
						",emergencyNote = '" + emergencyNote + '\'' +
						",bookingId = '" + bookingId + '\'' +
						",updatedAt = '" + updatedAt + '\'' +
						"}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeLong(createdAt);
		parcel.writeLong(resumeTime);
		parcel.writeString(reason);
		parcel.writeString(lastBookingStatusId);
		parcel.writeString(reasonId);
		// writeList tags each document with its type through writeValue, so the items are read
		// back with readList and the item class loader rather than a CREATOR.
		parcel.writeList(bookingEmergencieDocuments);
		parcel.writeString(tenantId);
		parcel.writeLong(startTime);
		parcel.writeString(id);
		parcel.writeString(emergencyNote);
		parcel.writeString(bookingId);
		parcel.writeLong(updatedAt);
	}

	public BookingEmergencieDetails() {
	}

	/**
	 * Reads the fields back in the same sequence writeToParcel used. For example, startTime is the
	 * eighth value, after tenantId and before id.
	 */
	public BookingEmergencieDetails(Parcel parcel) {
		createdAt = parcel.readLong();
		resumeTime = parcel.readLong();
		reason = parcel.readString();
		lastBookingStatusId = parcel.readString();
		reasonId = parcel.readString();
		// readList appends into the given list, so an empty one is made first. If the documents
		// list was null when written, it comes back as an empty list rather than null.
		bookingEmergencieDocuments = new ArrayList<>();
		parcel.readList(bookingEmergencieDocuments, BookingEmergencieDocumentsItem.class.getClassLoader());
		tenantId = parcel.readString();
		startTime = parcel.readLong();
		id = parcel.readString();
		emergencyNote = parcel.readString();
		bookingId = parcel.readString();
		updatedAt = parcel.readLong();
	}

	/**
	 * Parcel reads of this class, such as readParcelable in BookingDetailsOutputModel, build
	 * instances through createFromParcel. newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<BookingEmergencieDetails> CREATOR = new Parcelable.Creator<BookingEmergencieDetails>() {
		@Override
		public BookingEmergencieDetails createFromParcel(Parcel in) {
			return new BookingEmergencieDetails(in);
		}

		@Override
		public BookingEmergencieDetails[] newArray(int size) {
			return new BookingEmergencieDetails[size];
		}
	};
}
