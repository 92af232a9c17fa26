/*
 * Describes one selectable option with its order, id and text, filled by Gson and passed between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the
 * same order, and CREATOR rebuilds instances through that constructor. The selection flag exists
 * only for local UI state.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OptionsItemModel implements Parcelable {


    @SerializedName("orderIndex")
    public int orderIndex;

    /**
     * This field has no annotation, but Gson still maps it under its own name "isTypeSelected". It
     * is not written to the Parcel, so an unparcelled copy always starts unselected.
     */
    public boolean isTypeSelected;

    @SerializedName("optionId")
    public String optionId;

    @SerializedName("option")
    public String option;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public boolean isTypeSelected() {
        return isTypeSelected;
    }

    public void setTypeSelected(boolean typeSelected) {
        isTypeSelected = typeSelected;
    }

    @Override
    public String toString() {
        return
                "OptionsItemModel{" +
                        "orderIndex = '" + orderIndex + '\'' +
                        ",optionId = '" + optionId + '\'' +
                        ",option = '" + option + '\'' +
                        "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (int, then optionId, then option) must match the read order in the
        // Parcel constructor, or the fields will be restored in the wrong places.
        dest.writeInt(this.orderIndex);
        dest.writeString(this.optionId);
        dest.writeString(this.option);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public OptionsItemModel() {
    }

    public OptionsItemModel(Parcel in) {
        this.orderIndex = in.readInt();
        this.optionId = in.readString();
        this.option = in.readString();
    }

    public static final Creator<OptionsItemModel> CREATOR = new Creator<OptionsItemModel>() {
        @Override
        public OptionsItemModel createFromParcel(Parcel source) {
            return new OptionsItemModel(source);
        }

        @Override
        public OptionsItemModel[] newArray(int size) {
            return new OptionsItemModel[size];
        }
    };
}
