package com.obmelor.models.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the notification list; the entries are under "records", as in the other paged
 * lists. Null when the key is absent.
 */
public class NotificationResponseModel {

    @SerializedName("records")
    public List<NotificationModel> notificationModels;

    /**
     * Returns the parsed list itself, not a copy.
     */
    public List<NotificationModel> getNotificationModels() {
        return notificationModels;
    }
}
