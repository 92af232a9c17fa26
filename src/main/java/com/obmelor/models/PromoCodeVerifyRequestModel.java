/*
 * Holds the fields of a promo-code check: pickup coordinates, service, category, estimation,
 * payment type and booking identifiers, plus a buyMeBooking flag. Each field is bound to a JSON
 * key through @SerializedName. The getters and setters read and write the public fields directly.
 * writeToParcel and the Parcel constructor, reached through CREATOR, flatten and restore the eight
 * fields in one fixed order.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoCodeVerifyRequestModel implements Parcelable {

    /**
     * The coordinates are primitive doubles, so an unset value is serialised as 0.0 rather than
     * left out of the JSON.
     */
    @SerializedName("sourceLatitude")
    public double sourceLatitude;
    @SerializedName("sourceLongitude")
    public double sourceLongitude;
    @SerializedName("serviceId")
    public String serviceId;
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("estimationId")
    public String estimationId;
    @SerializedName("paymentTypeId")
    public String paymentTypeId;
    @SerializedName("bookingId")
    public String bookingId;
    /**
     * buyMeBooking is a primitive, so it always appears in the serialised JSON and is false unless
     * set.
     */
    @SerializedName("buyMeBooking")
    public boolean buyMeBooking;

    public PromoCodeVerifyRequestModel() {
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * This getter uses the get prefix rather than is. That makes no difference to Gson, which
     * reads the fields directly.
     */
    public boolean getBuyMeBooking() {
        return buyMeBooking;
    }

    public void setBuyMeBooking(boolean buyMeBooking) {
        this.buyMeBooking = buyMeBooking;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getEstimationId() {
        return estimationId;
    }

    public void setEstimationId(String estimationId) {
        this.estimationId = estimationId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public double getSourceLatitude() {
        return sourceLatitude;
    }

    public void setSourceLatitude(double sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public double getSourceLongitude() {
        return sourceLongitude;
    }

    public void setSourceLongitude(double sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two doubles go first, then the five strings, then the flag as a 1 or 0 byte. The Parcel
     * constructor must read the same types in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.sourceLatitude);
        dest.writeDouble(this.sourceLongitude);
        dest.writeString(this.serviceId);
        dest.writeString(this.categoryId);
        dest.writeString(this.estimationId);
        dest.writeString(this.paymentTypeId);
        dest.writeString(this.bookingId);
        dest.writeByte(this.buyMeBooking ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step by step. A null string written there is read back as null here.
     */
    public PromoCodeVerifyRequestModel(Parcel in) {
        this.sourceLatitude = in.readDouble();
        this.sourceLongitude = in.readDouble();
        this.serviceId = in.readString();
        this.categoryId = in.readString();
        this.estimationId = in.readString();
        this.paymentTypeId = in.readString();
        this.bookingId = in.readString();
        this.buyMeBooking = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PromoCodeVerifyRequestModel> CREATOR = new Parcelable.Creator<PromoCodeVerifyRequestModel>() {
        @Override
        public PromoCodeVerifyRequestModel createFromParcel(Parcel source) {
            return new PromoCodeVerifyRequestModel(source);
        }

        @Override
        public PromoCodeVerifyRequestModel[] newArray(int size) {
            return new PromoCodeVerifyRequestModel[size];
        }
    };
}
