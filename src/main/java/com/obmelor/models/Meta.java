/*
 * Holds the shared fields of a geocoder result: geometry, formatted address, place id and address
 * parts. It is not Parcelable itself; it only supplies writeToParcel and a Parcel constructor, so
 * the four fields always travel in one fixed order ahead of a subclass's own fields.
 */
package com.obmelor.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The part of a geocoder result that ResultsItem builds on: its geometry. Subclasses write
 * these fields first (super.writeToParcel) and read them first (super(in)).
 */
public class Meta {

    @SerializedName("geometry")
    public Geometry geometry;

    @SerializedName("formatted_address")
    public String formattedAddress;

    @SerializedName("place_id")
    public String placeId;

    @SerializedName("address_components")
    public List<AddressComponentsItem> addressComponents;

    public Meta() {
    }

    /**
     * The reads mirror writeToParcel field for field; geometry uses Geometry's class loader and
     * the address parts are rebuilt through AddressComponentsItem.CREATOR.
     */
    public Meta(Parcel in) {
        geometry = in.readParcelable(Geometry.class.getClassLoader());
        formattedAddress = in.readString();
        placeId = in.readString();
        addressComponents = in.createTypedArrayList(AddressComponentsItem.CREATOR);
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<AddressComponentsItem> getAddressComponents() {
        return addressComponents;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(geometry, flags);
        dest.writeString(formattedAddress);
        dest.writeString(placeId);
        // writeTypedList writes a marker for a null list and createTypedArrayList turns it back
        // into null, so a missing list stays missing after a round trip.
        dest.writeTypedList(addressComponents);
    }
}
