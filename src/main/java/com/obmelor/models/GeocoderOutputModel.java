/*
 * Receives a geocoding response that Gson parses from the keys plus_code, results and status. It
 * can also be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order (plus code, results list, then
 * status), because a Parcel is read back by position. The plus code travels as a Serializable
 * object, while each result is written and rebuilt by ResultsItem's own parcel logic through
 * ResultsItem.CREATOR.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/* **************************************************************
 *
 *
 * Class Documentation:- All the google geocoding service response are mapped to this model
 *
 *
 **************************************************************/
public class GeocoderOutputModel implements Parcelable {

    /*
        The below is the declaration for multiple entity for example plusCode model, resultsitem model..etc
    */
    @SerializedName("plus_code")
    public PlusCode plusCode;

    @SerializedName("results")
    public List<ResultsItem> results;

    /* Status is string may be entertain enum*/

    @SerializedName("status")
    public String status;

    public GeocoderOutputModel() {
    }

    public PlusCode getPlusCode() {
        return plusCode;
    }

    public List<ResultsItem> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setPlusCode(PlusCode plusCode) {
        this.plusCode = plusCode;
    }

    public void setResults(List<ResultsItem> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "GeocoderOutputModel{" +
                "plus_code = '" + plusCode + '\'' +
                ",results = '" + results + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing plusCode with writeSerializable requires PlusCode to implement Serializable. The
        // Parcel constructor reads it back from the same position and casts it.
        parcel.writeSerializable(plusCode);
        parcel.writeTypedList(results);
        parcel.writeString(status);
    }

    public static final long serialVersionUID = 1230808695904372495L;

    public static final Parcelable.Creator<GeocoderOutputModel> CREATOR = new
            Parcelable.Creator<GeocoderOutputModel>() {
                @Override
                public GeocoderOutputModel createFromParcel(Parcel in) {
                    return new GeocoderOutputModel(in);
                }

                @Override
                public GeocoderOutputModel[] newArray(int size) {
                    return new GeocoderOutputModel[size];
                }
            };

    public GeocoderOutputModel(Parcel in) {

        this.plusCode = (PlusCode) in.readSerializable();
        // createTypedArrayList rebuilds the list that writeTypedList wrote, using
        // ResultsItem.CREATOR for each element. A null list written there comes back as null.
        this.results = in.createTypedArrayList(ResultsItem.CREATOR);
        this.status = in.readString();
    }
}
