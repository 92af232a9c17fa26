/*
 * Holds whether the agent's duty is active, parsed from the JSON key activated. It can also pass
 * between Android components as a Parcelable through CREATOR.
 */
package com.obmelor.models.deliveryagent;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DutyStatusModel implements Parcelable {

    @SerializedName("activated")
    public boolean activated;

    /**
     * isDutyStatus and setDutyStatus read and write the activated field despite their names.
     */
    public boolean isDutyStatus() { return activated; }

    public void setDutyStatus(boolean activated) { this.activated = activated; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as a single byte, 1 or 0, and the Parcel constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.activated ? (byte) 1 : (byte) 0);
    }

    public DutyStatusModel() { }

    private DutyStatusModel(Parcel in) {
        this.activated = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DutyStatusModel> CREATOR = new Parcelable.Creator<DutyStatusModel>() {
        @Override
        public DutyStatusModel createFromParcel(Parcel source) {
            return new DutyStatusModel(source);
        }

        @Override
        public DutyStatusModel[] newArray(int size) {
            return new DutyStatusModel[size];
        }
    };
}
