/*
 * Holds one address component, its list of type tags and its short and long names, parsed by Gson
 * from the types, short_name and long_name keys and passed through Parcels.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressComponentsItem implements Parcelable {

    @SerializedName("types")
    public List<String> types;

    @SerializedName("short_name")
    public String shortName;

    @SerializedName("long_name")
    public String longName;

    public AddressComponentsItem() {
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names short_name and long_name rather than the Java field names.
        return
                "AddressComponentsItem{" +
                        "types = '" + types + '\'' +
                        ",short_name = '" + shortName + '\'' +
                        ",long_name = '" + longName + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList pairs with createStringArrayList: a null list comes back as null,
        // otherwise as a new ArrayList with the same strings.
        dest.writeStringList(this.types);
        dest.writeString(this.shortName);
        dest.writeString(this.longName);
    }

    /**
     * Must read the list first and then the two strings, mirroring writeToParcel.
     */
    public AddressComponentsItem(Parcel in) {
        this.types = in.createStringArrayList();
        this.shortName = in.readString();
        this.longName = in.readString();
    }

    public static final Parcelable.Creator<AddressComponentsItem> CREATOR = new Parcelable.Creator<AddressComponentsItem>() {
        @Override
        public AddressComponentsItem createFromParcel(Parcel source) {
            return new AddressComponentsItem(source);
        }

        @Override
        public AddressComponentsItem[] newArray(int size) {
            return new AddressComponentsItem[size];
        }
    };
}
