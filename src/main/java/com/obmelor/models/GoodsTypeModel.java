/*
 * Describes one goods type returned by the server. Gson fills the id, name, language and unit
 * type, and the class adds a local selection flag. The class is Parcelable so goods can be handed
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order, which puts unitType before language even though the fields are declared the other way
 * round.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/* **************************************************************
 *
 *
 * Class Documentation:- Used to Map each Goods Model returned from Get Goods Type Api
 *
 *
 **************************************************************/
public class GoodsTypeModel implements Parcelable {

    @SerializedName("id")
    public String goodsId;
    @SerializedName("goodsTypeName")
    public String goodsTypeName;
    @SerializedName("language")
    public String language;
    @SerializedName("unitType")
    public String unitType;
    /**
     * This field has no SerializedName, so Gson uses the field name isGoodsSelected as its key.
     * When that key is absent from the JSON, the flag stays false.
     */
    public boolean isGoodsSelected;

    public GoodsTypeModel() {
    }

    public String getGoodsId() {
        return goodsId;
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

    public boolean isGoodsSelected() {
        return isGoodsSelected;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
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

    public void setGoodsSelected(boolean goodsSelected) {
        isGoodsSelected = goodsSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(goodsId);
        parcel.writeString(goodsTypeName);
        parcel.writeString(unitType);
        parcel.writeString(language);
        // The flag travels as one byte, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true.
        parcel.writeByte((byte) ((isGoodsSelected) ? 1 : 0));
    }

    public static final long serialVersionUID = -487153994821796384L;

    public static final Parcelable.Creator<GoodsTypeModel> CREATOR = new
            Parcelable.Creator<GoodsTypeModel>() {
                @Override
                public GoodsTypeModel createFromParcel(Parcel in) {
                    return new GoodsTypeModel(in);
                }

                @Override
                public GoodsTypeModel[] newArray(int size) {
                    return new GoodsTypeModel[size];
                }
            };

    public GoodsTypeModel(Parcel in) {

        this.goodsId = in.readString();
        this.goodsTypeName = in.readString();
        // Reading unitType before language mirrors the write order. Swapping either side alone
        // would put the unit text into language and the language text into unitType.
        this.unitType = in.readString();
        this.language = in.readString();
        this.isGoodsSelected = in.readByte() != 0;
    }


}
