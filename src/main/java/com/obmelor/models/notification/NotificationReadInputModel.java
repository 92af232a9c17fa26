/*
 * Carries the list of notification ids that readNotification in ApiProxy sends as its request
 * body, with Gson mapping the list to the "notificationIdList" key, and lets the same object pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the list the same way: it is written with writeStringList and rebuilt with
 * createStringArrayList.
 */
package com.obmelor.models.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for notification READ api
 */
public class NotificationReadInputModel implements Parcelable {

    @SerializedName("notificationIdList")
    public List<String> notificationIdList;

    /**
     * Gets notification id list.
     *
     * @return the notification id list
     */
    public List<String> getNotificationIdList() {
        return notificationIdList;
    }

    /**
     * Sets notification id list.
     *
     * @param notificationIdList the notification id list
     */
    public void setNotificationIdList(List<String> notificationIdList) {
        this.notificationIdList = notificationIdList;
    }

    @Override
    public String toString(){
        // The list's own toString is placed inside the quotes, so ids a and b print as
        // notificationIdList = '[a, b]'.
        return
                "NotificationReadInputModel{" +
                        "notificationIdList = '" + notificationIdList + '\'' +
                        "}";
    }

    public NotificationReadInputModel(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.notificationIdList);
    }

    public NotificationReadInputModel(Parcel in) {
        // A null list written by writeToParcel is read back as null, not as an empty list.
        this.notificationIdList = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<NotificationReadInputModel> CREATOR = new Creator<NotificationReadInputModel>() {
        @Override
        public NotificationReadInputModel createFromParcel(Parcel source) {
            return new NotificationReadInputModel(source);
        }

        @Override
        public NotificationReadInputModel[] newArray(int size) {
            return new NotificationReadInputModel[size];
        }
    };
}
