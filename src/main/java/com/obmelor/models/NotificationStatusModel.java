/*
 * Carries a single activated flag from JSON and passes it through a Parcel as one byte. The Parcel
 * constructor reverses writeToParcel, and CREATOR uses that constructor.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationStatusModel implements Parcelable
{

    @SerializedName("activated")
    public boolean activated;


    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean configKey) {
        this.activated = configKey;
    }

    @Override
    public String toString()
    {
        return
                "NotificationStatusModel{" +
                        "activated = '" + activated + '\'' +
                        "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parcel has no boolean write method here, so true is stored as 1 and false as 0.
        dest.writeByte(this.activated ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NotificationStatusModel() {
    }

    public NotificationStatusModel(Parcel in) {

        // Any non-zero byte reads as true. For example, 1 gives true and 0 gives false.
        this.activated = in.readByte() != 0;
    }

    public static final Creator<NotificationStatusModel> CREATOR = new Creator<NotificationStatusModel>() {
        @Override
        public NotificationStatusModel createFromParcel(Parcel source) {
            return new NotificationStatusModel(source);
        }

        @Override
        public NotificationStatusModel[] newArray(int size) {
            return new NotificationStatusModel[size];
        }
    };

}
