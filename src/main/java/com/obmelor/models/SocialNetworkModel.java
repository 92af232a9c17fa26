/*
 * Carries a social profile from sign-in on to sign-up. Gson fills email, first and last name and
 * the Facebook id from the Graph keys; the Google id has no key in that answer and is set through
 * setGoogleId. The object moves between screens as a Parcelable, with writeToParcel and the Parcel
 * constructor keeping the five strings in one order.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Profile taken from a Facebook or Google sign-in and handed on to sign-up. Gson reads it from the
 * Graph "me" answer (fields id, email, first_name, last_name).
 */
public class SocialNetworkModel implements Parcelable {

    @SerializedName("email")
    public String email;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    /**
     * Mapped from "id", so a Graph answer fills facebookId directly; if the object is written back
     * to JSON, the field is also written as "id".
     */
    @SerializedName("id")
    public String facebookId;

    @SerializedName("googleId")
    public String googleId;

    public SocialNetworkModel() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order email, first name, last name, Facebook id, Google id must match the
        // constructor below; all are strings, so a mismatch would silently swap values.
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(facebookId);
        dest.writeString(googleId);
    }

    /**
     * A field written as null comes back as null, so a profile without an email still has none
     * after being passed on.
     */
    public SocialNetworkModel(Parcel in) {
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        facebookId = in.readString();
        googleId = in.readString();
    }

    public static final Parcelable.Creator<SocialNetworkModel> CREATOR = new Parcelable.Creator<SocialNetworkModel>() {
        @Override
        public SocialNetworkModel createFromParcel(Parcel source) {
            return new SocialNetworkModel(source);
        }

        @Override
        public SocialNetworkModel[] newArray(int size) {
            return new SocialNetworkModel[size];
        }
    };
}
