/*
 * Profile of a delivery agent: names, phone and country codes, address, city, zipcode, email,
 * profile image, reference number and three ratings. Gson fills it from JSON, and it can pass
 * between Android components as a Parcelable. The Parcel constructor must read exactly what
 * writeToParcel writes, in the same order: 15 values made of 12 strings, one int and two doubles.
 * Adding a field means adding a write and a read at the same position in both methods.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryAgentDetailsModel implements Parcelable {
    @SerializedName("lastName")
    public String lastName;

    /**
     * The single rating is an int, while passengerRating and driverRating are doubles. All three
     * stay 0 when their keys are missing.
     */
    @SerializedName("rating")
    public int rating;

    @SerializedName("phoneNum")
    public String phoneNum;


    @SerializedName("profileImage")
    public String profileImage;

    @SerializedName("cityId")
    public String cityId;

    @SerializedName("numCountryCode")
    public String numCountryCode;

    @SerializedName("passengerRating")
    public double passengerRating;

    @SerializedName("zipcode")
    public String zipcode;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("referrenceNumber")
    public String referrenceNumber;

    @SerializedName("addressLine1")
    public String addressLine1;

    @SerializedName("addressLine2")
    public String addressLine2;

    @SerializedName("driverRating")
    public double driverRating;

    @SerializedName("email")
    public String email;

    /**
     * A Parcel stores no field names, only a sequence of values, so each read takes whatever sits
     * at the current position. Swapping the two readDouble lines, for example, would exchange
     * passengerRating and driverRating with no error. A string read placed where an int was
     * written shifts every later field.
     */
    public DeliveryAgentDetailsModel(Parcel in) {
        lastName = in.readString();
        // The second value written is the int rating, so readInt must sit between the first two
        // readString calls.
        rating = in.readInt();
        phoneNum = in.readString();
        profileImage = in.readString();
        cityId = in.readString();
        numCountryCode = in.readString();
        // passengerRating is the first double, the seventh value overall. driverRating, read
        // later, is the fourteenth.
        passengerRating = in.readDouble();
        zipcode = in.readString();
        firstName = in.readString();
        countryCode = in.readString();
        referrenceNumber = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        driverRating = in.readDouble();
        // email is written last, so it must be read last.
        email = in.readString();
    }

    /**
     * No-argument constructor for building an empty instance. Every field keeps its default (null,
     * 0 or 0.0) until set or filled by deserialization.
     */
    public DeliveryAgentDetailsModel() {
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds the object from a Parcel.
     * createFromParcel hands off to the Parcel constructor, and newArray returns a typed array
     * whose entries are all null.
     */
    public static final Creator<DeliveryAgentDetailsModel> CREATOR = new Creator<DeliveryAgentDetailsModel>() {
        @Override
        public DeliveryAgentDetailsModel createFromParcel(Parcel in) {
            return new DeliveryAgentDetailsModel(in);
        }

        @Override
        public DeliveryAgentDetailsModel[] newArray(int size) {
            return new DeliveryAgentDetailsModel[size];
        }
    };

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public double getDriverRating() {
        return driverRating;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNumCountryCode() {
        return numCountryCode;
    }

    public double getPassengerRating() {
        return passengerRating;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public int getRating() {
        return rating;
    }

    public String getReferrenceNumber() {
        return referrenceNumber;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDriverRating(double driverRating) {
        this.driverRating = driverRating;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNumCountryCode(String numCountryCode) {
        this.numCountryCode = numCountryCode;
    }

    public void setPassengerRating(double passengerRating) {
        this.passengerRating = passengerRating;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setReferrenceNumber(String referrenceNumber) {
        this.referrenceNumber = referrenceNumber;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Builds a one-line dump of all 15 fields in declaration order, each wrapped in single quotes.
     * A null string prints as null.
     */
    @Override
    public String toString() {
        return
                "DeliveryAgentDetailsModel{" +
                        "lastName = '" + lastName + '\'' +
                        ",rating = '" + rating + '\'' +
                        ",phoneNum = '" + phoneNum + '\'' +
                        ",profileImage = '" + profileImage + '\'' +
                        ",cityId = '" + cityId + '\'' +
                        ",numCountryCode = '" + numCountryCode + '\'' +
                        ",passengerRating = '" + passengerRating + '\'' +
                        ",zipcode = '" + zipcode + '\'' +
                        ",firstName = '" + firstName + '\'' +
                        ",countryCode = '" + countryCode + '\'' +
                        ",referrenceNumber = '" + referrenceNumber + '\'' +
                        ",addressLine1 = '" + addressLine1 + '\'' +
                        ",addressLine2 = '" + addressLine2 + '\'' +
                        ",driverRating = '" + driverRating + '\'' +
                        ",email = '" + email + '\'' +
                        "}";
    }

    /**
     * Returns 0 because only strings and numbers are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 15 values in the order the Parcel constructor reads them. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastName);
        dest.writeInt(rating);
        dest.writeString(phoneNum);
        dest.writeString(profileImage);
        dest.writeString(cityId);
        dest.writeString(numCountryCode);
        dest.writeDouble(passengerRating);
        dest.writeString(zipcode);
        dest.writeString(firstName);
        dest.writeString(countryCode);
        dest.writeString(referrenceNumber);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeDouble(driverRating);
        dest.writeString(email);
    }
}
