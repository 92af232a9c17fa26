/*
 * Holds the parts of a new address as strings. Gson maps them to and from JSON through the
 * @SerializedName keys, and Android passes the object between components as a Parcelable.
 * writeToParcel and the Parcel constructor carry all fifteen fields in one fixed order, and
 * CREATOR rebuilds objects through that constructor, so the two methods must always change
 * together. Coordinates, codes and ids are all kept as text, with no parsing or checks.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddAddressInputModel implements Parcelable {

    @SerializedName("zipCode")
    public String zipCode;

    @SerializedName("locationName")
    public String locationName;

    @SerializedName("streetNum")
    public String streetNum;

    @SerializedName("cityId")
    public String cityId;

    @SerializedName("addressLatitude")
    public String addressLatitude;

    @SerializedName("poBox")
    public String poBox;

    @SerializedName("addressLongitude")
    public String addressLongitude;

    @SerializedName("addressNickname")
    public String addressNickname;

    @SerializedName("countryCode")
    public String countryCode;

    /**
     * The JSON key is addressLine1 but the field is addressLineOne. Gson goes by the annotation,
     * so renaming the field keeps the wire name, while editing the key changes it.
     */
    @SerializedName("addressLine1")
    public String addressLineOne;

    @SerializedName("addressLine2")
    public String addressLineTwo;

    /**
     * On the wire this is stateCode; in Java it is addressStateCode, and the getter and setter
     * follow the Java name.
     */
    @SerializedName("stateCode")
    public String addressStateCode;

    @SerializedName("landmark")
    public String landmark;

    @SerializedName("flatNum")
    public String flatNum;

    @SerializedName("placeId")
    public String placeId;


    /**
     * Used by callers that fill the model through setters, and by Gson; every field starts as
     * null.
     */
    public AddAddressInputModel() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A Parcel carries no
     * field names, so a reordered read shifts values: swapping the fifth and sixth reads would put
     * the latitude into poBox and the PO box into addressLatitude. A field written as null comes
     * back as null.
     */
    public AddAddressInputModel(Parcel in) {
            zipCode = in.readString();
            locationName = in.readString();
            streetNum = in.readString();
            cityId = in.readString();
            addressLatitude = in.readString();
            poBox = in.readString();
            addressLongitude = in.readString();
            addressNickname = in.readString();
            countryCode = in.readString();
            addressLineOne = in.readString();
            addressLineTwo = in.readString();
            addressStateCode = in.readString();
            landmark = in.readString();
            flatNum = in.readString();
            placeId = in.readString();
        }

    /**
     * Android finds this static CREATOR to rebuild instances. createFromParcel hands off to the
     * Parcel constructor, and newArray only allocates an array of null slots.
     */
    public static final Creator<AddAddressInputModel> CREATOR = new Creator<AddAddressInputModel>() {
        @Override
        public AddAddressInputModel createFromParcel(Parcel in) {
            return new AddAddressInputModel(in);
        }

        @Override
        public AddAddressInputModel[] newArray(int size) {
            return new AddAddressInputModel[size];
        }
    };

    /**
     * Static accessor that returns the same shared CREATOR instance.
     */
    public static Creator<AddAddressInputModel> getCREATOR() {
        return CREATOR;
    }

    public String getAddressLatitude() {
        return addressLatitude;
    }

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public String getAddressNickname() {
        return addressNickname;
    }

    public String getAddressStateCode() {
        return addressStateCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryCode() {
        return countryCode;
    }
    public String getFlatNum() {
        return flatNum;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPoBox() {
        return poBox;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setAddressNickname(String addressNickname) {
        this.addressNickname = addressNickname;
    }

    public void setAddressStateCode(String addressStateCode) {
        this.addressStateCode = addressStateCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFlatNum(String flatNum) {
        this.flatNum = flatNum;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout that the Parcel constructor reads. A new
        // field must be added at the same position in both methods. The flags argument is not
        // used.
        dest.writeString(zipCode);
        dest.writeString(locationName);
        dest.writeString(streetNum);
        dest.writeString(cityId);
        dest.writeString(addressLatitude);
        dest.writeString(poBox);
        dest.writeString(addressLongitude);
        dest.writeString(addressNickname);
        dest.writeString(countryCode);
        dest.writeString(addressLineOne);
        dest.writeString(addressLineTwo);
        dest.writeString(addressStateCode);

        dest.writeString(landmark);
        dest.writeString(flatNum);
        dest.writeString(placeId);



    }
}
