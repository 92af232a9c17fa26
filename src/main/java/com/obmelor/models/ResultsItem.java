/*
 * Adds a plus_code field to the data Meta holds and carries both across Android parcels.
 * writeToParcel lets Meta write its part first and then appends the PlusCode as a Serializable,
 * and the Parcel constructor reads in that same order.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResultsItem extends Meta implements Parcelable {

    @SerializedName("plus_code")
    public PlusCode plusCode;

    public ResultsItem() {
    }

    public PlusCode getPlusCode() {
        return plusCode;
    }

    public void setPlusCode(PlusCode plusCode) {
        this.plusCode = plusCode;
    }


    @Override
    public String toString() {
        return "ResultsItem{" +
                "," +
                "plus_code = '" + plusCode + '\'' +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Meta's data must go first because the Parcel constructor calls super(in) before reading
        // plusCode; swapping these two steps would misalign every read.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.plusCode);
    }


    public ResultsItem(Parcel in) {
        super(in);
        this.plusCode = (PlusCode) in.readSerializable();
    }

    public static final Creator<ResultsItem> CREATOR = new Creator<ResultsItem>() {
        @Override
        public ResultsItem createFromParcel(Parcel source) {
            return new ResultsItem(source);
        }

        @Override
        public ResultsItem[] newArray(int size) {
            return new ResultsItem[size];
        }
    };
}
