/*
 * Wraps a list of strings that Gson reads from the "list" key and that can be passed between
 * Android components as a Parcelable. writeToParcel writes the list with writeStringList, and the
 * Parcel constructor rebuilds it with createStringArrayList. CREATOR is what Android calls to
 * unparcel an instance.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NestedListModel implements Parcelable {


    @SerializedName("list")
    public List<String> list;


    public List<String> getNestedList() {
        return list;
    }

    public void setNestedList(List<String> nestedIdsModels) {
        this.list = nestedIdsModels;
    }

    @Override
    public String toString() {
        return
                "NestedList{" +
                        "," +
                        "list = '" + list + '\'' +

                        "}";
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, and createStringArrayList then gives back null,
        // so null survives the round trip.
        dest.writeStringList(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public NestedListModel() {
    }

    public NestedListModel(Parcel in) {
        // The restored list is a new ArrayList, not the object that was written.
        this.list = in.createStringArrayList();
    }

    public static final Creator<NestedListModel> CREATOR = new Creator<NestedListModel>() {
        @Override
        public NestedListModel createFromParcel(Parcel source) {
            return new NestedListModel(source);
        }

        @Override
        public NestedListModel[] newArray(int size) {
            return new NestedListModel[size];
        }
    };

}
