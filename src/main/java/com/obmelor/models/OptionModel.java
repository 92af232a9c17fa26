package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A name shown to the user and the value sent for it, e.g. an OTP option ("On pick up", "10").
 * Passed to the options sheet as a Parcelable and handed back as JSON.
 */
public class OptionModel implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    /**
     * Both values are kept as given. The value is a string even when numeric, like "10".
     */
    public OptionModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then value; the Parcel constructor reads them in that order.
        dest.writeString(name);
        dest.writeString(value);
    }

    public OptionModel(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public static final Parcelable.Creator<OptionModel> CREATOR = new Parcelable.Creator<OptionModel>() {
        @Override
        public OptionModel createFromParcel(Parcel source) {
            return new OptionModel(source);
        }

        @Override
        public OptionModel[] newArray(int size) {
            return new OptionModel[size];
        }
    };
}
