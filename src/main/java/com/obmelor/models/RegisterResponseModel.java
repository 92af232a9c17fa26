/*
 * Holds a session token and a UserModel read from the JSON keys sessionToken and user.
 */
package com.obmelor.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import app.storage.PreferenceStore;

public class RegisterResponseModel {
    @SerializedName("sessionToken")
    public String sessionToken;
    @SerializedName("user")
    public UserModel user;
    /**
     * Static helper that passes the response's token to PreferenceStore.setString under the key
     * Authorization. A null registerResponseModel throws NullPointerException before anything is
     * stored.
     */
    public static void putSessionToken(final RegisterResponseModel registerResponseModel, final Context context) {
        PreferenceStore.setString(context, "Authorization", registerResponseModel.getSessionToken());
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public UserModel getUser() {
        return user;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
