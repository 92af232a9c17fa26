/*
 * Target for Gson when decoding four string keys of a notification payload, with plain getters and
 * setters. It is not Parcelable, unlike the other models here. extraParams is kept as raw text,
 * and this class does no further parsing of it.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class FcmNotificationModel {

    /**
     * Any structure inside this value stays a single String until a caller parses it.
     */
    @SerializedName("extraParams")
    public String extraParams;

    @SerializedName("message")
    public String message;

    @SerializedName("notificationId")
    public String notificationId;

    @SerializedName("sound")
    public String sound;

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getSound() {
        return sound;
    }

}
