/*
 * Unwraps the JSON array "bookingChats" into a list of ChatRequestModel messages, which stays null
 * when the key is absent.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatResponseModel {
    @SerializedName("bookingChats")
    public List<ChatRequestModel> chatRequestModels;

    public List<ChatRequestModel> getChatRequestModels() {
        return chatRequestModels;
    }

    public void setChatRequestModels(List<ChatRequestModel> chatRequestModels) {
        this.chatRequestModels = chatRequestModels;
    }
}
