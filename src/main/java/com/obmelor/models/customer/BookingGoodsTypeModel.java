/*
 * Holds a goods type as four strings that Gson fills from JSON under the @SerializedName keys. The
 * object can travel through Java serialization, which needs no extra code here, or through Android
 * Parcels. writeToParcel and the Parcel constructor carry the fields in the order unitType,
 * goodsTypeId, goodsTypeName, language, and CREATOR rebuilds objects through that constructor.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookingGoodsTypeModel implements Serializable, Parcelable {

    @SerializedName("unitType")
    public String unitType;

    @SerializedName("goodsTypeId")
    public String goodsTypeId;

    @SerializedName("goodsTypeName")
    public String goodsTypeName;

    @SerializedName("language")
    public String language;

    public BookingGoodsTypeModel() {
    }

    /**
     * Must read in the same order as writeToParcel. All four values are strings, so a swap would
     * not fail; it would quietly put, for example, the name into goodsTypeId.
     */
    public BookingGoodsTypeModel(Parcel in) {
        unitType = in.readString();
        goodsTypeId = in.readString();
        goodsTypeName = in.readString();
        language = in.readString();
    }

    public static final Creator<BookingGoodsTypeModel> CREATOR = new Creator<BookingGoodsTypeModel>() {
        @Override
        public BookingGoodsTypeModel createFromParcel(Parcel in) {
            return new BookingGoodsTypeModel(in);
        }

        @Override
        public BookingGoodsTypeModel[] newArray(int size) {
            return new BookingGoodsTypeModel[size];
        }
    };

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getLanguage() {
        return language;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor.
        dest.writeString(unitType);
        dest.writeString(goodsTypeId);
        dest.writeString(goodsTypeName);
        dest.writeString(language);
    }
}
