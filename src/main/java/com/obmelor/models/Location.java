/*
 * Gson sets lat and lng from the keys "lat" and "lng". Both are primitives, so a missing key
 * leaves 0.0, which cannot be told apart from a real zero coordinate; the values also travel as a
 * Parcelable.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A point of the geocoder JSON ({"lat":..,"lng":..}), passed between components as a Parcelable.
 */
public class Location implements Parcelable {

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    public Location() {
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return "Location{lat = '" + lat + "',lng = '" + lng + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude goes first and longitude second; the Parcel constructor reads them in that
        // order, so swapping either side would swap the coordinates.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public Location(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
