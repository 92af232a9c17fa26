/*
 * Carries a social login request: device details, a token, and two account ids under the keys
 * facebookId and googleId, sent as JSON through Gson. It is also Parcelable, so the request can be
 * passed between Android components. The parcel layout is device details, facebookId, googleId,
 * then token, which differs from the declaration order. writeToParcel and the Parcel constructor
 * must keep that same sequence.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoginInputFacebookModel implements Parcelable {

    @SerializedName("deviceDetails")
    public DeviceDetailModel deviceDetailModel;

    @SerializedName("token")
    public String token;

    @SerializedName("facebookId")
    public String facebookId;

    @SerializedName("googleId")
    public String googleId;

    public LoginInputFacebookModel() {
    }

    public DeviceDetailModel getDeviceDetailModel() {
        return deviceDetailModel;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceDetailModel(DeviceDetailModel deviceDetailModel) {
        this.deviceDetailModel = deviceDetailModel;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the class name along with the data, so DeviceDetailModel must be
        // Parcelable. A null value is allowed and reads back as null.
        parcel.writeParcelable(deviceDetailModel, i);
        parcel.writeString(facebookId);
        parcel.writeString(googleId);
        parcel.writeString(token);
    }

    public static final Parcelable.Creator<LoginInputFacebookModel> CREATOR = new
            Parcelable.Creator<LoginInputFacebookModel>() {
                @Override
                public LoginInputFacebookModel createFromParcel(Parcel in) {
                    return new LoginInputFacebookModel(in);
                }

                @Override
                public LoginInputFacebookModel[] newArray(int size) {
                    return new LoginInputFacebookModel[size];
                }
            };

    public LoginInputFacebookModel(Parcel in) {

        // Passing DeviceDetailModel's class loader lets the Parcel find that class while reading
        // back the object written first.
        this.deviceDetailModel = in.readParcelable(DeviceDetailModel.class.getClassLoader());
        this.facebookId = in.readString();
        this.googleId = in.readString();
        this.token = in.readString();
    }
}
