/*
 * Describes one emergency reason with its text, language, id and type, which Gson fills from the
 * keys reason, language, id and type into fields with an emergency prefix. The class also
 * implements Parcelable so a parsed reason can pass between Android components. writeToParcel
 * writes the four strings, the Parcel constructor reads them back, and CREATOR calls that
 * constructor.
 */
package com.obmelor.models.deliveryagent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmergencyReasonModel implements Parcelable {

    @SerializedName("reason")
    public String emergencyReason;
    @SerializedName("language")
    public String emergencyLanguage;
    @SerializedName("id")
    public String emergencyId;
    @SerializedName("type")
    public String emergencyType;


    /**
     * Gson uses this no-argument constructor when it creates instances during parsing.
     */
    public EmergencyReasonModel() {
    }

    public String getEmergencyId() {
        return emergencyId;
    }

    public String getEmergencyLanguage() {
        return emergencyLanguage;
    }

    public String getEmergencyReason() {
        return emergencyReason;
    }

    public String getEmergencyType() {
        return emergencyType;
    }

    public void setEmergencyId(String emergencyId) {
        this.emergencyId = emergencyId;
    }

    public void setEmergencyLanguage(String emergencyLanguage) {
        this.emergencyLanguage = emergencyLanguage;
    }

    public void setEmergencyReason(String emergencyReason) {
        this.emergencyReason = emergencyReason;
    }

    public void setEmergencyType(String emergencyType) {
        this.emergencyType = emergencyType;
    }

    @Override
    public String toString() {
        return "EmergencyReasonModel{" +
                ",emergencyReason = '" + emergencyReason + '\'' +
                ",emergencyLanguage = '" + emergencyLanguage + '\'' +
                ",id = '" + emergencyId + '\'' +
                ",type = '" + emergencyType + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order reason, language, id, type, and the Parcel constructor must
     * read them in that same order; reordering only one side would swap values between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.emergencyReason);
        dest.writeString(this.emergencyLanguage);
        dest.writeString(this.emergencyId);
        dest.writeString(this.emergencyType);
    }

    /**
     * readString returns null where a null string was written, so fields that were unset stay null
     * after the round trip.
     */
    public EmergencyReasonModel(Parcel in) {
        this.emergencyReason = in.readString();
        this.emergencyLanguage = in.readString();
        this.emergencyId = in.readString();
        this.emergencyType = in.readString();
    }

    public static final Parcelable.Creator<EmergencyReasonModel> CREATOR = new Parcelable.Creator<EmergencyReasonModel>() {
        @Override
        public EmergencyReasonModel createFromParcel(Parcel source) {
            return new EmergencyReasonModel(source);
        }

        @Override
        public EmergencyReasonModel[] newArray(int size) {
            return new EmergencyReasonModel[size];
        }
    };
}
