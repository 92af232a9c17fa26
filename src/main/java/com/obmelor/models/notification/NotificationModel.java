package com.obmelor.models.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for notification
 */
public class NotificationModel implements Parcelable {

    @SerializedName("status")
    public int status;

    @SerializedName("extraParams")
    public String extraParams;

    /**
     * The JSON key is addedAt while the Java field is createdAt; renaming the field keeps working
     * only while this annotation stays.
     */
    @SerializedName("addedAt")
    public long createdAt;

    /**
     * A long with no null form, so an unread notification with no readAt in the JSON reads as 0.
     */
    @SerializedName("readAt")
    public long readAt;

    @SerializedName("notificationId")
    public String notificationId;

    /**
     * The server key is msg; the text lands in the field named notification.
     */
    @SerializedName("msg")
    public String notification;

    /**
     * Gets created at.
     *
     * @return the created at
     */
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Gets extra params.
     *
     * @return the extra params
     */
    public String getExtraParams() {
        return extraParams;
    }

    /**
     * Gets notification.
     *
     * @return the notification
     */
    public String getNotification() {
        return notification;
    }

    /**
     * Gets notification id.
     *
     * @return the notification id
     */
    public String getNotificationId() {
        return notificationId;
    }

    /**
     * Gets read at.
     *
     * @return the read at
     */
    public long getReadAt() {
        return readAt;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Sets created at.
     *
     * @param createdAt the created at
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Sets extra params.
     *
     * @param extraParams the extra params
     */
    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Sets notification.
     *
     * @param notification the notification
     */
    public void setNotification(String notification) {
        this.notification = notification;
    }

    /**
     * Sets notification id.
     *
     * @param notificationId the notification id
     */
    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Sets read at.
     *
     * @param readAt the read at
     */
    public void setReadAt(long readAt) {
        this.readAt = readAt;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Kept for Gson, since declaring the Parcel constructor removes the implicit default one.
     */
    public NotificationModel(){

    }


    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field; swapping two strings or two longs corrupts values silently instead of failing.
        dest.writeString(this.notificationId);
        dest.writeString(this.notification);
        dest.writeString(this.extraParams);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.readAt);
        dest.writeInt(this.status);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them: three strings, two longs,
     * one int.
     */
    public NotificationModel(Parcel in) {
        this.notificationId = in.readString();
        this.notification = in.readString();
        this.extraParams = in.readString();
        this.createdAt = in.readLong();
        this.readAt = in.readLong();
        this.status = in.readInt();
    }

    /**
     * Android requires this static field, named CREATOR, to rebuild instances from a Parcel;
     * removing or renaming it breaks unparcelling at runtime.
     */
    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel source) {
            return new NotificationModel(source);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
