package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 * The "userDetails" part of a user: id, business service id, duty status and profile image file
 * id.
 */
public class UserDetailsModel {

    @SerializedName("userId")
    public String userId;

    @SerializedName("serviceId")
    public String serviceId;

    /**
     * A missing key reads as false.
     */
    @SerializedName("dutyStatus")
    public boolean dutyStatus;

    @SerializedName("profileImage")
    public String profileImage;

    public String getUserId() {
        return userId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public boolean isDutyStatus() {
        return dutyStatus;
    }

    public String getProfileImage() {
        return profileImage;
    }

    /**
     * This is the only setter. The image id can be replaced after parsing, while the other fields
     * keep what the server sent.
     */
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
