package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 * One server message: a code the app can branch on and the text shown to the user. Also the
 * response of calls whose body only carries messages.
 */
public class CommonMessageModel {

    /**
     * Either field is null when its key is missing from the message.
     */
    @SerializedName("messageCode")
    public String messageCode;

    @SerializedName("message")
    public String message;

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }
}
