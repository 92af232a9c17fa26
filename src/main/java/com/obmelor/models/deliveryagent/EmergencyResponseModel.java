/*
 * Holds the server's reply for an emergency on a booking: reason, note, start and resume times,
 * the last booking status id and the attached documents. Gson fills the public fields from the
 * annotated keys. The class also implements Parcelable so the whole reply, documents included, can
 * pass between Android components. writeToParcel and the Parcel constructor must stay in step, and
 * CREATOR sends unparceling through that constructor.
 */
package com.obmelor.models.deliveryagent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmergencyResponseModel implements Parcelable {

    /**
     * Gson fills this field only while the annotation matches the key lastBookinStatusId exactly
     * as spelled.
     */
    @SerializedName("lastBookinStatusId")
    public String lastBookinStatusId;
    @SerializedName("reason")
    public String reason;
    /**
     * Start and resume times stay as the strings sent in the JSON; nothing here parses them into
     * dates.
     */
    @SerializedName("resumeTime")
    public String resumeTime;
    @SerializedName("reasonId")
    public String reasonId;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("emergencyNote")
    public String emergencyNote;
    @SerializedName("bookingId")
    public String bookingId;
    /**
     * If the key is absent from the JSON, Gson leaves this list null.
     */
    @SerializedName("emergenciesDocuments")
    public List<EmergenciesDocumentsItem> emergenciesDocuments;

    public EmergencyResponseModel() {
    }

    public String getBookingId() {
        return bookingId;
    }

    public List<EmergenciesDocumentsItem> getEmergenciesDocuments() {
        return emergenciesDocuments;
    }

    public String getEmergencyNote() {
        return emergencyNote;
    }

    public String getLastBookinStatusId() {
        return lastBookinStatusId;
    }

    public String getReason() {
        return reason;
    }

    public String getReasonId() {
        return reasonId;
    }

    public String getResumeTime() {
        return resumeTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setEmergenciesDocuments(List<EmergenciesDocumentsItem> emergenciesDocuments) {
        this.emergenciesDocuments = emergenciesDocuments;
    }

    public void setEmergencyNote(String emergencyNote) {
        this.emergencyNote = emergencyNote;
    }

    public void setLastBookinStatusId(String lastBookinStatusId) {
        this.lastBookinStatusId = lastBookinStatusId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setResumeTime(String resumeTime) {
        this.resumeTime = resumeTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "EmergencyResponseModel{" +
                "lastBookinStatusId = '" + lastBookinStatusId + '\'' +
                ",reason = '" + reason + '\'' +
                ",resumeTime = '" + resumeTime + '\'' +
                ",reasonId = '" + reasonId + '\'' +
                ",startTime = '" + startTime + '\'' +
                ",emergencyNote = '" + emergencyNote + '\'' +
                ",bookingId = '" + bookingId + '\'' +
                ",emergenciesDocuments = '" + emergenciesDocuments + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Seven strings are written in a fixed order and the list comes last. writeList stores each
     * EmergenciesDocumentsItem through Parcel's Serializable support, which is why that class
     * implements Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lastBookinStatusId);
        dest.writeString(this.reason);
        dest.writeString(this.resumeTime);
        dest.writeString(this.reasonId);
        dest.writeString(this.startTime);
        dest.writeString(this.emergencyNote);
        dest.writeString(this.bookingId);
        dest.writeList(this.emergenciesDocuments);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote: seven strings, then the list. Moving a
     * write without moving its matching read would shift every later value into the wrong field.
     */
    public EmergencyResponseModel(Parcel in) {
        this.lastBookinStatusId = in.readString();
        this.reason = in.readString();
        this.resumeTime = in.readString();
        this.reasonId = in.readString();
        this.startTime = in.readString();
        this.emergencyNote = in.readString();
        this.bookingId = in.readString();
        // The field is assigned a new ArrayList first because readList adds into an existing list,
        // so after this constructor the field holds a list, not null. The class loader lets the
        // items' class be resolved.
        this.emergenciesDocuments = new ArrayList<>();
        in.readList(this.emergenciesDocuments, EmergenciesDocumentsItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<EmergencyResponseModel> CREATOR = new Parcelable.Creator<EmergencyResponseModel>() {
        @Override
        public EmergencyResponseModel createFromParcel(Parcel source) {
            return new EmergencyResponseModel(source);
        }

        @Override
        public EmergencyResponseModel[] newArray(int size) {
            return new EmergencyResponseModel[size];
        }
    };
}
