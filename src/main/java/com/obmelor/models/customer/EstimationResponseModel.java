/*
 * Carries a fare estimate from the server: pickup and delivery places with their names, the pickup
 * time, fares, audit values, and a per-item breakdown as a list of EstimationDetailsItem. Gson
 * fills the fields from the annotated JSON keys, and several Java names add an estimateResponse
 * prefix while their keys stay plain. As a Parcelable, the whole estimate, item list included, can
 * move between components. The nested list uses EstimationDetailsItem's own parceling, so the read
 * and write orders of both classes must stay matched.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EstimationResponseModel implements Parcelable {

    @SerializedName("additionalFare")
    public double additionalFare;

    @SerializedName("pickupLocationName")
    public String pickupLocationName;

    @SerializedName("deliveryLocationName")
    public String deliveryLocationName;

    @SerializedName("updatedBy")
    public String updatedBy;

    @SerializedName("pickupDatetime")
    public long pickupDatetime;

    @SerializedName("deliveryLocation")
    public String deliveryLocation;


    @SerializedName("pickupLocation")
    public String pickupLocation;


    /**
     * Gson fills this ArrayList with one EstimationDetailsItem per element of the
     * estimationDetails array; if the key is absent the list stays null.
     */
    @SerializedName("estimationDetails")
    public ArrayList<EstimationDetailsItem> estimationDetails;


    @SerializedName("createdAt")
    public long createdAt;


    @SerializedName("createdBy")
    public String createdBy;


    /**
     * From this field on, the Java names differ from the JSON keys: accessors use the prefixed
     * names, while JSON still uses tenantId, id, serviceId, estimateFare, categoryId and
     * updatedAt.
     */
    @SerializedName("tenantId")
    public String estimateResponseTenantId;


    @SerializedName("id")
    public String estimateResponseId;


    @SerializedName("serviceId")
    public String estimateResponseServiceId;


    @SerializedName("estimateFare")
    public double estimateResponseEstimateFare;


    @SerializedName("categoryId")
    public String estimateResponseCategoryId;


    @SerializedName("updatedAt")
    public long  estimateResponseUpdatedAt;


    /**
     * Gson can use this no-arg constructor; keys missing from the JSON leave numbers at 0 and
     * references at null.
     */
    public EstimationResponseModel() {
    }

    public double getAdditionalFare(){
        return additionalFare;
    }

    public long getCreatedAt(){
        return createdAt;
    }

    public String getCreatedBy(){
        return createdBy;
    }

    public String getDeliveryLocation(){
        return deliveryLocation;
    }

    public String getDeliveryLocationName(){
        return deliveryLocationName;
    }

    public String getEstimateResponseCategoryId(){
        return estimateResponseCategoryId;
    }

    public  double getEstimateResponseEstimateFare(){
        return estimateResponseEstimateFare;
    }

    public  String getEstimateResponseId(){
        return estimateResponseId;
    }

    public  String getEstimateResponseServiceId(){
        return estimateResponseServiceId;
    }

    public  String getEstimateResponseTenantId(){
        return estimateResponseTenantId;
    }

    public  long getEstimateResponseUpdatedAt(){
        return estimateResponseUpdatedAt;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show up in this object and in any
     * later parceling.
     */
    public  ArrayList<EstimationDetailsItem> getEstimationDetails(){
        return estimationDetails;
    }

    public  long getPickupDatetime(){
        return pickupDatetime;
    }

    public  String getPickupLocation(){
        return pickupLocation;
    }

    public  String  getPickupLocationName(){
        return pickupLocationName;
    }

    public  String  getUpdatedBy(){
        return updatedBy;
    }



    public void setAdditionalFare(double additionalFare){
        this.additionalFare = additionalFare;
    }

    public void setCreatedAt(long createdAt){
        this.createdAt = createdAt;
    }

    public void  setCreatedBy(String createdBy){
        this.createdBy = createdBy;
    }

    public void setDeliveryLocation(String deliveryLocation){
        this.deliveryLocation = deliveryLocation;
    }

    public void setDeliveryLocationName(String deliveryLocationName){
        this.deliveryLocationName = deliveryLocationName;
    }

    public void setEstimateResponseCategoryId(String estimateResponseCategoryId){
        this.estimateResponseCategoryId = estimateResponseCategoryId;
    }


    public void setEstimateResponseEstimateFare(double estimateResponseEstimateFare){
        this.estimateResponseEstimateFare = estimateResponseEstimateFare;
    }


    public void setEstimateResponseId(String estimateResponseId){
        this.estimateResponseId = estimateResponseId;
    }

    public void setEstimateResponseServiceId(String estimateResponseServiceId){
        this.estimateResponseServiceId = estimateResponseServiceId;
    }


    public void setEstimateResponseTenantId(String estimateResponseTenantId){
        this.estimateResponseTenantId = estimateResponseTenantId;
    }

    public void setEstimateResponseUpdatedAt(long estimateResponseUpdatedAt){
        this.estimateResponseUpdatedAt = estimateResponseUpdatedAt;
    }


    public void setEstimationDetails(ArrayList<EstimationDetailsItem> estimationDetails){
        this.estimationDetails = estimationDetails;
    }

    public void setPickupDatetime(long pickupDatetime){
        this.pickupDatetime = pickupDatetime;
    }

    public void  setPickupLocation(String pickupLocation){
        this.pickupLocation = pickupLocation;
    }

    public void setPickupLocationName(String pickupLocationName){
        this.pickupLocationName = pickupLocationName;
    }

    public void setUpdatedBy(String updatedBy){
        this.updatedBy = updatedBy;
    }

    /**
     * Reads fields back in the same order writeToParcel wrote them; a mismatch in type or position
     * shifts every field read after it.
     */
    public EstimationResponseModel(Parcel in) {
        additionalFare = in.readDouble();
        pickupLocationName = in.readString();
        deliveryLocationName = in.readString();
        updatedBy = in.readString();
        pickupDatetime = in.readLong();
        deliveryLocation = in.readString();
        pickupLocation = in.readString();
        // createTypedArrayList builds each element through EstimationDetailsItem.CREATOR. When a
        // null list was written, writeTypedList stored a length of -1 and this call returns null,
        // so null survives the round trip.
        estimationDetails = in.createTypedArrayList(EstimationDetailsItem.CREATOR);
        createdAt = in.readLong();
        createdBy = in.readString();
        estimateResponseTenantId = in.readString();
        estimateResponseId = in.readString();
        estimateResponseServiceId = in.readString();
        estimateResponseEstimateFare = in.readDouble();
        estimateResponseCategoryId = in.readString();
        estimateResponseUpdatedAt = in.readLong();
    }

    /**
     * Parcel code finds this field by the name CREATOR and calls createFromParcel to rebuild an
     * estimate; newArray gives an array of nulls of the requested size.
     */
    public static final Creator<EstimationResponseModel> CREATOR = new Creator<EstimationResponseModel>() {
        @Override
        public EstimationResponseModel createFromParcel(Parcel in) {
            return new EstimationResponseModel(in);
        }

        @Override
        public EstimationResponseModel[] newArray(int size) {
            return new EstimationResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened estimate, nested items included, holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the Parcel format and must mirror the Parcel
        // constructor field for field.
        dest.writeDouble(additionalFare);
        dest.writeString(pickupLocationName);
        dest.writeString(deliveryLocationName);
        dest.writeString(updatedBy);
        dest.writeLong(pickupDatetime);
        dest.writeString(deliveryLocation);
        dest.writeString(pickupLocation);
        // writeTypedList writes the size and then each item through its own writeToParcel, so an
        // empty list comes back empty and not null.
        dest.writeTypedList(estimationDetails);
        dest.writeLong(createdAt);
        dest.writeString(createdBy);
        dest.writeString(estimateResponseTenantId);
        dest.writeString(estimateResponseId);
        dest.writeString(estimateResponseServiceId);
        dest.writeDouble(estimateResponseEstimateFare);
        dest.writeString(estimateResponseCategoryId);
        dest.writeLong(estimateResponseUpdatedAt);
    }
}
