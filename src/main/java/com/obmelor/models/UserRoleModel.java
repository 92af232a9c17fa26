package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a user's "roles", e.g. code "Customer", name "Business Customer".
 */
public class UserRoleModel {

    /**
     * The field names differ from the JSON keys; the SerializedName values are what the server
     * sends.
     */
    @SerializedName("roleCode")
    public String userRoleCode;

    @SerializedName("roleName")
    public String userRoleName;

    public String getUserRoleCode() {
        return userRoleCode;
    }

    public String getUserRoleName() {
        return userRoleName;
    }
}
