/*
 * Holds the phone and app details sent to the server under "deviceDetails": the caller fills it
 * through the setters and Gson writes the fields under their serialized names. It can also pass
 * between components as a Parcelable, for which writeToParcel and the Parcel constructor must keep
 * the same seven strings in the same order.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Device details sent with login and registration ("deviceDetails").
 */
public class DeviceDetailModel implements Parcelable {

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("deviceType")
    public String deviceType;

    @SerializedName("notificationToken")
    public String notificationToken;

    @SerializedName("os")
    public String os;

    @SerializedName("osVersion")
    public String osVersion;

    @SerializedName("deviceName")
    public String deviceName;

    /**
     * Gson and callers start from this constructor, with every field null until its setter is
     * called.
     */
    public DeviceDetailModel() {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Written in field order; the Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appVersion);
        dest.writeString(deviceId);
        dest.writeString(deviceType);
        dest.writeString(notificationToken);
        dest.writeString(os);
        dest.writeString(osVersion);
        dest.writeString(deviceName);
    }

    /**
     * Reads must follow writeToParcel exactly; all seven values are strings, so a change of order
     * on one side would put values in the wrong fields without any error. A string written as null
     * is read back as null.
     */
    public DeviceDetailModel(Parcel in) {
        appVersion = in.readString();
        deviceId = in.readString();
        deviceType = in.readString();
        notificationToken = in.readString();
        os = in.readString();
        osVersion = in.readString();
        deviceName = in.readString();
    }

    /**
     * Lets Android rebuild single instances and arrays of them when a parcel is unpacked.
     */
    public static final Parcelable.Creator<DeviceDetailModel> CREATOR = new Parcelable.Creator<DeviceDetailModel>() {
        @Override
        public DeviceDetailModel createFromParcel(Parcel source) {
            return new DeviceDetailModel(source);
        }

        @Override
        public DeviceDetailModel[] newArray(int size) {
            return new DeviceDetailModel[size];
        }
    };
}
