/*
 * Wraps the list of promo codes found under the JSON key records and lets that list travel in a
 * Parcel. writeToParcel writes the list as a typed list. The Parcel constructor rebuilds it with
 * PromoCodeModel.CREATOR, so each element goes through PromoCodeModel's own writeToParcel and
 * Parcel constructor.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoCodeResponseModel implements Parcelable {
    @SerializedName("records")
    public List<PromoCodeModel> promoCodeModelList;

    public PromoCodeResponseModel() {
    }

    public List<PromoCodeModel> getPromoCodeModelList() {
        return promoCodeModelList;
    }

    public void setPromoCodeModelList(List<PromoCodeModel> promoCodeModelList) {
        this.promoCodeModelList = promoCodeModelList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and comes back from createTypedArrayList as
        // null, not as an empty list.
        dest.writeTypedList(this.promoCodeModelList);
    }

    public PromoCodeResponseModel(Parcel in) {
        this.promoCodeModelList = in.createTypedArrayList(PromoCodeModel.CREATOR);
    }

    public static final Parcelable.Creator<PromoCodeResponseModel> CREATOR = new Parcelable.Creator<PromoCodeResponseModel>() {
        @Override
        public PromoCodeResponseModel createFromParcel(Parcel source) {
            return new PromoCodeResponseModel(source);
        }

        @Override
        public PromoCodeResponseModel[] newArray(int size) {
            return new PromoCodeResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
