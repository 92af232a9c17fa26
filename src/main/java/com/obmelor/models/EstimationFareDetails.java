/*
 * The fields are written and read in a fixed interleaved order that mixes coordinates, timestamps
 * and strings, so the Parcel constructor and writeToParcel must stay in step field for field. A
 * toString prints every field for logging. The item list is declared as ArrayList, matching the
 * type that createTypedArrayList returns when it is read back.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmelor.models.customer.EstimationDetailsItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Fare quote with pickup and delivery coordinates, parsed by Gson and passed as a Parcelable. The
 * timestamps are long millisecond values, as in EstimationDetails.
 */
public class EstimationFareDetails implements Parcelable {

    /**
     * First field in both the read and write sequence; the four coordinate doubles are not grouped
     * together in the Parcel stream.
     */
    @SerializedName("deliveryLongitude")
    public double deliveryLongitude;

    @SerializedName("estimationDetails")
    public ArrayList<EstimationDetailsItem> estimationDetails;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("pickupDatetime")
    public long pickupDatetime;

    @SerializedName("pickupLongitude")
    public double pickupLongitude;

    @SerializedName("deliveryLatitude")
    public double deliveryLatitude;

    /**
     * A String held separately from the numeric estimateFare; setting one does not update the
     * other.
     */
    @SerializedName("estimateFareLabel")
    public String estimateFareLabel;

    @SerializedName("id")
    public String id;

    @SerializedName("estimateFare")
    public double estimateFare;

    @SerializedName("pickupLatitude")
    public double pickupLatitude;

    @SerializedName("updatedAt")
    public long updatedAt;

    /**
     * Only stored and carried here: nothing in this class subtracts it from estimateFare. It is
     * the last value in both Parcel methods.
     */
    @SerializedName("promoCodeDiscount")
    public double promoCodeDiscount;

    public double getPromoCodeDiscount() {
        return promoCodeDiscount;
    }

    public void setPromoCodeDiscount(double promoCodeDiscount) {
        this.promoCodeDiscount = promoCodeDiscount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public double getEstimateFare() {
        return estimateFare;
    }

    public String getEstimateFareLabel() {
        return estimateFareLabel;
    }

    public ArrayList<EstimationDetailsItem> getEstimationDetails() {
        return estimationDetails;
    }

    public String getId() {
        return id;
    }

    public long getPickupDatetime() {
        return pickupDatetime;
    }

    public double getPickupLatitude() {
        return pickupLatitude;
    }

    public double getPickupLongitude() {
        return pickupLongitude;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryLatitude(double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public void setDeliveryLongitude(double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public void setEstimateFare(double estimateFare) {
        this.estimateFare = estimateFare;
    }

    public void setEstimateFareLabel(String estimateFareLabel) {
        this.estimateFareLabel = estimateFareLabel;
    }

    public void setEstimationDetails(ArrayList<EstimationDetailsItem> estimationDetails) {
        this.estimationDetails = estimationDetails;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPickupDatetime(long pickupDatetime) {
        this.pickupDatetime = pickupDatetime;
    }

    public void setPickupLatitude(double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public void setPickupLongitude(double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Every value, numbers included, is wrapped in single quotes, and a null String prints as
     * null. The item list prints through the list's own toString, so the item text depends on
     * EstimationDetailsItem.toString.
     */
    @Override
    public String toString() {
        return
                "EstimationFareDetails{" +
                        "deliveryLongitude = '" + deliveryLongitude + '\'' +
                        ",estimationDetails = '" + estimationDetails + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",pickupDatetime = '" + pickupDatetime + '\'' +
                        ",pickupLongitude = '" + pickupLongitude + '\'' +
                        ",deliveryLatitude = '" + deliveryLatitude + '\'' +
                        ",estimateFareLabel = '" + estimateFareLabel + '\'' +
                        ",id = '" + id + '\'' +
                        ",estimateFare = '" + estimateFare + '\'' +
                        ",pickupLatitude = '" + pickupLatitude + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",promoCodeDiscount = '" + promoCodeDiscount + '\'' +
                        "}";
    }

    /**
     * Lets Gson create an instance; keys absent from the JSON leave fields at null or 0.
     */
    public EstimationFareDetails() { }

    /**
     * Order read: deliveryLongitude, list, createdAt, pickupDatetime, pickupLongitude,
     * deliveryLatitude, estimateFareLabel, id, estimateFare, pickupLatitude, updatedAt,
     * promoCodeDiscount. It must match writeToParcel exactly; swapping two doubles would not fail
     * but would silently swap their values.
     */
    public EstimationFareDetails(Parcel in) {
        deliveryLongitude = in.readDouble();
        // A length of -1 in the stream, produced from a null list, yields null here rather than an
        // empty list.
        estimationDetails = in.createTypedArrayList(EstimationDetailsItem.CREATOR);
        createdAt = in.readLong();
        pickupDatetime = in.readLong();
        pickupLongitude = in.readDouble();
        deliveryLatitude = in.readDouble();
        estimateFareLabel = in.readString();
        id = in.readString();
        estimateFare = in.readDouble();
        pickupLatitude = in.readDouble();
        updatedAt = in.readLong();
        promoCodeDiscount = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(deliveryLongitude);
        dest.writeTypedList(estimationDetails);
        dest.writeLong(createdAt);
        dest.writeLong(pickupDatetime);
        dest.writeDouble(pickupLongitude);
        dest.writeDouble(deliveryLatitude);
        dest.writeString(estimateFareLabel);
        dest.writeString(id);
        dest.writeDouble(estimateFare);
        dest.writeDouble(pickupLatitude);
        dest.writeLong(updatedAt);
        dest.writeDouble(promoCodeDiscount);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so zero is returned.
        return 0;
    }

    /**
     * Parcel looks up this public static field by the name CREATOR to rebuild instances and
     * arrays.
     */
    public static final Creator<EstimationFareDetails> CREATOR = new Creator<EstimationFareDetails>() {
        @Override
        public EstimationFareDetails createFromParcel(Parcel in) {
            return new EstimationFareDetails(in);
        }

        @Override
        public EstimationFareDetails[] newArray(int size) {
            return new EstimationFareDetails[size];
        }
    };

}
