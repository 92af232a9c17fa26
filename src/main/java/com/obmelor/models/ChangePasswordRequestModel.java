/*
 * Carries an old and a new password for a change-password request, with Gson mapping the JSON keys
 * oldPassword and newPassword onto the longer field names.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequestModel {

    @SerializedName("oldPassword")
    public String userOldPassword;

    @SerializedName("newPassword")
    public String userNewPassword;

    public String getUserNewPassword() {
        return userNewPassword;
    }

    public String getUserOldPassword() {
        return userOldPassword;
    }

    public void setUserNewPassword(String userNewPassword) {
        this.userNewPassword = userNewPassword;
    }

    public void setUserOldPassword(String userOldPassword) {
        this.userOldPassword = userOldPassword;
    }
}
