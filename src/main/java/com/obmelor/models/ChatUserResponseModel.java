/*
 * Unwraps the JSON array "bookingChatUsers" into a list of ChatUserModel entries, which stays null
 * when the key is absent.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatUserResponseModel {
    @SerializedName("bookingChatUsers")
    public List<ChatUserModel> chatUserModelList;

    public List<ChatUserModel> getChatUserModelList() {
        return chatUserModelList;
    }

    public void setChatUserModelList(List<ChatUserModel> chatUserModelList) {
        this.chatUserModelList = chatUserModelList;
    }
}
