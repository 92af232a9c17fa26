/*
 * Describes one document attached to a booking. Gson fills it from JSON under the @SerializedName
 * keys, and Android passes it between components as a Parcelable. writeToParcel and the Parcel
 * constructor carry the eight fields, a mix of longs and strings, in one fixed order, and CREATOR
 * rebuilds instances through that constructor. toString dumps every field for logging.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookingDocumentListItem implements Parcelable {

    /**
     * The timestamps and the createdBy/updatedBy values are longs, while id, tenantId and
     * bookingId are strings. If a key is missing from the JSON, its long stays at 0.
     */
    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("createdBy")
    public long createdBy;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("id")
    public String id;

    @SerializedName("documentFile")
    public String documentFile;

    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("updatedAt")
    public long updatedAt;


    public BookingDocumentListItem() {
    }

    /**
     * Must read with the same types and in the same order as writeToParcel: three longs, four
     * strings, then one long. Reading a string where a long was written throws off every field
     * after it.
     */
    public BookingDocumentListItem(Parcel in) {
        createdAt = in.readLong();
        updatedBy = in.readLong();
        createdBy = in.readLong();
        tenantId = in.readString();
        id = in.readString();
        documentFile = in.readString();
        bookingId = in.readString();
        updatedAt = in.readLong();
    }

    /**
     * Rebuilds items through the Parcel constructor. newArray returns an array whose slots are
     * null.
     */
    public static final Creator<BookingDocumentListItem> CREATOR = new Creator<BookingDocumentListItem>() {
        @Override
        public BookingDocumentListItem createFromParcel(Parcel in) {
            return new BookingDocumentListItem(in);
        }

        @Override
        public BookingDocumentListItem[] newArray(int size) {
            return new BookingDocumentListItem[size];
        }
    };



    public String getBookingId() {
        return bookingId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public String getDocumentFile() {
        return documentFile;
    }

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setDocumentFile(String documentFile) {
        this.documentFile = documentFile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout. A field added to one method but not the
        // other shifts everything after it: inserting a string before bookingId would make the
        // reader take that string as bookingId.
        dest.writeLong(createdAt);
        dest.writeLong(updatedBy);
        dest.writeLong(createdBy);
        dest.writeString(tenantId);
        dest.writeString(id);
        dest.writeString(documentFile);
        dest.writeString(bookingId);
        dest.writeLong(updatedAt);
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, the numeric ones included, so 0 prints as '0' and a
        // null string prints as 'null'.
        return
                "BookingDocumentListItem{" +
                        "createdAt = '" + createdAt + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",id = '" + id + '\'' +
                        ",documentFile = '" + documentFile + '\'' +
                        ",bookingId = '" + bookingId + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }
}
