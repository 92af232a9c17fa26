/*
 * Describes one emergency document linked to a booking. Gson fills it from JSON through the
 * @SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor share one fixed order of eight fields, and CREATOR rebuilds objects
 * through that constructor. Here the booking reference is a long, read from the lowercase key
 * bookingid.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookingEmergencieDocumentsItem implements Parcelable {

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("createdBy")
    public long createdBy;

    @SerializedName("tenantId")
    public String tenantId;

    /**
     * The JSON key is all lowercase and the value is a long. A payload that sends camel-case
     * bookingId leaves this field at 0.
     */
    @SerializedName("bookingid")
    public long bookingid;

    @SerializedName("id")
    public String id;

    @SerializedName("updatedAt")
    public long updatedAt;

    @SerializedName("documentFile")
    public String documentFile;


    public BookingEmergencieDocumentsItem() {
    }

    /**
     * Reads longs and strings in the order writeToParcel writes them: createdAt, updatedBy,
     * createdBy, tenantId, bookingid, id, updatedAt, documentFile. A wrong type or position at any
     * step corrupts every field after it.
     */
    public BookingEmergencieDocumentsItem(Parcel in) {
        createdAt = in.readLong();
        updatedBy = in.readLong();
        createdBy = in.readLong();
        tenantId = in.readString();
        bookingid = in.readLong();
        id = in.readString();
        updatedAt = in.readLong();
        documentFile = in.readString();
    }

    /**
     * Android uses this to unparcel objects. createFromParcel calls the Parcel constructor, and
     * newArray only allocates, leaving null slots.
     */
    public static final Creator<BookingEmergencieDocumentsItem> CREATOR = new Creator<BookingEmergencieDocumentsItem>() {
        @Override
        public BookingEmergencieDocumentsItem createFromParcel(Parcel in) {
            return new BookingEmergencieDocumentsItem(in);
        }

        @Override
        public BookingEmergencieDocumentsItem[] newArray(int size) {
            return new BookingEmergencieDocumentsItem[size];
        }
    };


    public long getBookingid() {
        return bookingid;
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

    public void setBookingid(long bookingid) {
        this.bookingid = bookingid;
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

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        // Lists documentFile before updatedAt, the reverse of their parcel order, because this
        // string layout has nothing to do with the parcel layout. Every value, numeric or not, is
        // wrapped in single quotes.
        return
                "BookingEmergencieDocumentsItem{" +
                        "createdAt = '" + createdAt + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",bookingid = '" + bookingid + '\'' +
                        ",id = '" + id + '\'' +
                        ",documentFile = '" + documentFile + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the parcel layout that the Parcel constructor mirrors. The flags argument is
        // ignored, and describeContents returns 0 because no file descriptors are written.
        dest.writeLong(createdAt);
        dest.writeLong(updatedBy);
        dest.writeLong(createdBy);
        dest.writeString(tenantId);
        dest.writeLong(bookingid);
        dest.writeString(id);
        dest.writeLong(updatedAt);
        dest.writeString(documentFile);

    }
}
