/*
 * Gson fills the four fields from the matching JSON keys and the getters only read them; nothing
 * sets them afterwards, so a key absent from the answer leaves its field null.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 * One participant of a booking's chat, as listed under "bookingChatUsers".
 */
public class ChatUserModel {

    @SerializedName("userId")
    public String userId;

    @SerializedName("userName")
    public String userName;

    @SerializedName("roleName")
    public String roleName;

    @SerializedName("profileImage")
    public String profileImage;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getProfileImage() {
        return profileImage;
    }
}
