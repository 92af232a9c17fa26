/*
 * Wraps one Location so Gson can map the nested "geometry" object, and passes it on as a
 * Parcelable by handing the location to Location's own parceling.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "geometry" of a geocoder result: the place's location.
 */
public class Geometry implements Parcelable {

    @SerializedName("location")
    public Location location;

    public Geometry() {
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "Geometry{location = '" + location + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The location is written as a nested Parcelable; a null location is written as null and
        // read back as null.
        dest.writeParcelable(location, flags);
    }

    public Geometry(Parcel in) {
        // Location's class loader is given so the nested object can be created when the parcel is
        // read back.
        location = in.readParcelable(Location.class.getClassLoader());
    }

    public static final Parcelable.Creator<Geometry> CREATOR = new Parcelable.Creator<Geometry>() {
        @Override
        public Geometry createFromParcel(Parcel source) {
            return new Geometry(source);
        }

        @Override
        public Geometry[] newArray(int size) {
            return new Geometry[size];
        }
    };
}
