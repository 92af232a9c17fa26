/*
 * Holds one promo code as read through Gson and lets Android pass it between components as a
 * Parcelable. writeToParcel emits the six fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Both lists must change together, or
 * values land in the wrong fields.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoCodeModel implements Parcelable {
    @SerializedName("description")
    public String description;

    @SerializedName("discount")
    public double discount;

    @SerializedName("promoCode")
    public String promoCode;

    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    @SerializedName("activated")
    public boolean activated;

    /**
     * The empty constructor leaves numbers at 0, strings null and activated false, for Gson or for
     * callers that fill the fields afterwards.
     */
    public PromoCodeModel() {
    }

    public PromoCodeModel(Parcel in) {
        description = in.readString();
        discount = in.readDouble();
        promoCode = in.readString();
        id = in.readLong();
        title = in.readString();
        // The flag comes back from a byte: writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads as true.
        activated = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<PromoCodeModel> CREATOR = new Creator<PromoCodeModel>() {
        @Override
        public PromoCodeModel createFromParcel(Parcel in) {
            return new PromoCodeModel(in);
        }

        @Override
        public PromoCodeModel[] newArray(int size) {
            return new PromoCodeModel[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public double getDiscount() {
        return discount;
    }

    public long getId() {
        return id;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, the numbers and the boolean included, and a null
        // string prints as null.
        return
                "PromoCodeModel{" +
                        "description = '" + description + '\'' +
                        ",discount = '" + discount + '\'' +
                        ",promoCode = '" + promoCode + '\'' +
                        ",id = '" + id + '\'' +
                        ",title = '" + title + '\'' +
                        ",activated = '" + activated + '\'' +
                        "}";
    }


    @Override
    public int describeContents() {
        // Zero signals that the parcelled data contains no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(description);
        parcel.writeDouble(discount);
        parcel.writeString(promoCode);
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeByte((byte) (activated ? 1 : 0));


    }
}
