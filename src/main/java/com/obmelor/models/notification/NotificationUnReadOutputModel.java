/*
 * Holds the unread notification count that getUnreadNotificationCount2 in ApiProxy returns, read
 * by Gson from the "unReadcount" key, and passes it between Android components as a Parcelable.
 * The only state is one int, which writeToParcel writes and the Parcel constructor reads back in
 * the same place.
 */
package com.obmelor.models.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * model class for unread notification count
 */
public class NotificationUnReadOutputModel implements Parcelable {

    /**
     * Gson matches this key exactly, with case, so a response that lacks it leaves the primitive
     * count at 0.
     */
    @SerializedName("unReadcount")
    public int unReadcount;

    /**
     * Gets un readcount.
     *
     * @return the un readcount
     */
    public int getUnReadcount() {
        return unReadcount;
    }

    /**
     * Sets un readcount.
     *
     * @param unReadcount the un readcount
     */
    public void setUnReadcount(int unReadcount) {
        this.unReadcount = unReadcount;
    }

    @Override
    public String toString(){
        return
                "NotificationUnReadOutputModel{" +
                        "unReadcount = '" + unReadcount + '\'' +
                        "}";
    }

    public NotificationUnReadOutputModel(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unReadcount);
    }

    public NotificationUnReadOutputModel(Parcel in) {
        // Reads the single int that writeToParcel wrote, so the two methods must change together.
        this.unReadcount = in.readInt();
    }

    public static final Creator<NotificationUnReadOutputModel> CREATOR = new Creator<NotificationUnReadOutputModel>() {
        @Override
        public NotificationUnReadOutputModel createFromParcel(Parcel source) {
            return new NotificationUnReadOutputModel(source);
        }

        @Override
        public NotificationUnReadOutputModel[] newArray(int size) {
            return new NotificationUnReadOutputModel[size];
        }
    };
}
