/*
 * Holds the app version record returned by the server, parsed by Gson from JSON whose keys differ
 * from the Java field names. Each field's @SerializedName fixes its key, so the fields carry an
 * "app" prefix while some accessors, such as getCreatedAt and getId, drop it.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class VersionApiResponseModel {
    /**
     * Binding depends only on the annotation strings, so renaming a field like appCreatedAt leaves
     * parsing unchanged, whereas editing a key such as "createdAt" changes which JSON property
     * fills it.
     */
    @SerializedName("createdAt")
    public long appCreatedAt;
    @SerializedName("deviceType")
    public String appDeviceType;
    @SerializedName("id")
    public String appId;
    @SerializedName("appLink")
    public String appLink;
    /**
     * A response without "mandatory" leaves this false, so a missing key reads the same as an
     * explicit false.
     */
    @SerializedName("mandatory")
    public boolean appMandatory;
    @SerializedName("message")
    public String appMessage;
    @SerializedName("appName")
    public String appName;
    /**
     * The long timestamp fields stay 0 when their keys are missing, so a 0 here means the key was
     * absent or was sent as 0.
     */
    @SerializedName("releaseDate")
    public long appReleaseDate;
    @SerializedName("releaseNotes")
    public String appReleaseNotes;
    @SerializedName("removeSupportFrom")
    public long appRemoveSupportFrom;
    @SerializedName("tenantId")
    public String appTenantId;
    @SerializedName("updatedAt")
    public long appUpdatedAt;
    /**
     * upgrade and version arrive as Strings and are only stored and returned; nothing here
     * compares versions.
     */
    @SerializedName("upgrade")
    public String appUpgrade;
    @SerializedName("version")
    public String appVersion;

    public String getAppDeviceType() {
        return appDeviceType;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppMessage() {
        return appMessage;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppReleaseNotes() {
        return appReleaseNotes;
    }

    public String getAppTenantId() {
        return appTenantId;
    }

    public String getAppUpgrade() {
        return appUpgrade;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Returns appCreatedAt; the getter takes the JSON key's name rather than the field's.
     */
    public long getCreatedAt() {
        return appCreatedAt;
    }

    public String getId() {
        return appId;
    }

    public long getReleaseDate() {
        return appReleaseDate;
    }

    public long getRemoveSupportFrom() {
        return appRemoveSupportFrom;
    }

    public long getUpdatedAt() {
        return appUpdatedAt;
    }

    public boolean isAppMandatory() {
        return appMandatory;
    }




    public void setAppDeviceType(String appDeviceType) {
        this.appDeviceType = appDeviceType;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAppMandatory(boolean appMandatory) {
        this.appMandatory = appMandatory;
    }

    public void setAppMessage(String appMessage) {
        this.appMessage = appMessage;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppReleaseNotes(String appReleaseNotes) {
        this.appReleaseNotes = appReleaseNotes;
    }

    public void setAppTenantId(String appTenantId) {
        this.appTenantId = appTenantId;
    }

    public void setAppUpgrade(String appUpgrade) {
        this.appUpgrade = appUpgrade;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreatedAt(long appCreatedAt) {
        this.appCreatedAt = appCreatedAt;
    }

    public void setId(String appId) {
        this.appId = appId;
    }

    public void setReleaseDate(long appReleaseDate) {
        this.appReleaseDate = appReleaseDate;
    }

    public void setRemoveSupportFrom(long appRemoveSupportFrom) {
        this.appRemoveSupportFrom = appRemoveSupportFrom;
    }

    public void setUpdatedAt(long appUpdatedAt) {
        this.appUpdatedAt = appUpdatedAt;
    }
}
