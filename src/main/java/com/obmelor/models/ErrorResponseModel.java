/*
 * Holds one server error entry, a code from "messageCode" and text from "message", and can travel
 * between Android components as a Parcelable. A lazily created shared instance lives in a public
 * static field. getErrorResponseModel creates it on the first call and returns that same object on
 * later calls. Any setter call made through one reference is therefore seen by every holder of the
 * shared instance.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ErrorResponseModel implements Parcelable {
    /**
     * Shared instance that stays null until the first getErrorResponseModel call or until some
     * code assigns it directly, since the field is public and not final.
     */
    public static ErrorResponseModel errorResponseModel = null;


    @SerializedName("messageCode")
    public String errorMessageCode;

    @SerializedName("message")
    public String errorMessage;

    public ErrorResponseModel() {
    }

    /**
     * Reads the message first and then the code, which is the reverse of the field declarations.
     * It must stay in step with writeToParcel, or the two strings trade places.
     */
    public ErrorResponseModel(Parcel in) {
        errorMessage = in.readString();
        errorMessageCode = in.readString();
    }

    public static final Creator<ErrorResponseModel> CREATOR = new Creator<ErrorResponseModel>() {
        @Override
        public ErrorResponseModel createFromParcel(Parcel in) {
            return new ErrorResponseModel(in);
        }

        @Override
        public ErrorResponseModel[] newArray(int size) {
            return new ErrorResponseModel[size];
        }
    };

    /**
     * Returns one shared, initially empty instance. If some code resets the field to null, the
     * next call creates a fresh empty object, and earlier holders keep the old one.
     */
    public static ErrorResponseModel getErrorResponseModel() {

        if (errorResponseModel == null)
            errorResponseModel = new ErrorResponseModel();
        return errorResponseModel;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorMessageCode() {
        return errorMessageCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorMessageCode(String errorMessageCode) {
        this.errorMessageCode = errorMessageCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the message and then the code, the exact order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorMessage);
        dest.writeString(errorMessageCode);
    }
}
