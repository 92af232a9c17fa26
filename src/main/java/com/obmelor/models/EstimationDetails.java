/*
 * Holds one fare estimate decoded from JSON by Gson and passed between Android components as a
 * Parcelable. The SerializedName annotations set the wire keys, so "id", "tenantId" and
 * "serviceId" land in fields with an estimation prefix. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, because a Parcel is a flat stream with no field names.
 * The nested EstimationDetailsItem list is written item by item and rebuilt through that type's
 * own CREATOR.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmelor.models.customer.EstimationDetailsItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstimationDetails implements Parcelable {

    /**
     * When the JSON has no "estimationDetails" key, Gson leaves this null; a null list is written
     * to the Parcel as a length of -1 and read back as null, so callers must handle null as well
     * as an empty list.
     */
    @SerializedName("estimationDetails")
    public List<EstimationDetailsItem> estimationDetailsItems;

    /**
     * The long and double fields keep their Java default of 0 when the matching key is absent from
     * the JSON, so a zero here cannot be told apart from a missing value.
     */
    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("pickupDatetime")
    public long pickupDatetime;

    @SerializedName("createdBy")
    public long createdBy;

    @SerializedName("goodsTypeId")
    public String goodsTypeId;

    /**
     * The wire name comes from the annotation, not the field name: renaming the field leaves the
     * JSON key "tenantId" unchanged, while editing the annotation changes which key is read.
     */
    @SerializedName("tenantId")
    public String estimationTenantId;

    @SerializedName("id")
    public String estimationId;

    @SerializedName("serviceId")
    public String estimationServiceId;

    @SerializedName("estimateFare")
    public double estimateFare;

    @SerializedName("categoryId")
    public String categoryId;

    @SerializedName("updatedAt")
    public long updatedAt;

    public String getCategoryId() {
        return categoryId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public double getEstimateFare() {
        return estimateFare;
    }

    public List<EstimationDetailsItem> getEstimationDetailsItems() {
        return estimationDetailsItems;
    }

    public String getEstimationId() {
        return estimationId;
    }

    public String getEstimationServiceId() {
        return estimationServiceId;
    }

    public String getEstimationTenantId() {
        return estimationTenantId;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public long getPickupDatetime() {
        return pickupDatetime;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setEstimateFare(double estimateFare) {
        this.estimateFare = estimateFare;
    }

    public void setEstimationDetailsItems(List<EstimationDetailsItem> estimationDetailsItems) {
        this.estimationDetailsItems = estimationDetailsItems;
    }

    public void setEstimationId(String estimationId) {
        this.estimationId = estimationId;
    }

    public void setEstimationServiceId(String estimationServiceId) {
        this.estimationServiceId = estimationServiceId;
    }

    public void setEstimationTenantId(String estimationTenantId) {
        this.estimationTenantId = estimationTenantId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setPickupDatetime(long pickupDatetime) {
        this.pickupDatetime = pickupDatetime;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }


    /**
     * Gson can build instances through this no-arg constructor, so fields missing from the JSON
     * keep their defaults: null for String and List, 0 for long and double.
     */
    public EstimationDetails() { }

    /**
     * Reads in the exact order writeToParcel wrote: the list, four longs, four strings, the
     * double, one string, then the final long. Adding a field in only one of the two methods, or
     * at a different position, shifts every later read onto the wrong bytes.
     */
    public EstimationDetails(Parcel in) {
        estimationDetailsItems = in.createTypedArrayList(EstimationDetailsItem.CREATOR);
        createdAt = in.readLong();
        updatedBy = in.readLong();
        pickupDatetime = in.readLong();
        createdBy = in.readLong();
        goodsTypeId = in.readString();
        estimationTenantId = in.readString();
        estimationId = in.readString();
        estimationServiceId = in.readString();
        estimateFare = in.readDouble();
        categoryId = in.readString();
        updatedAt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size, then each element through its own writeToParcel.
        dest.writeTypedList(estimationDetailsItems);
        dest.writeLong(createdAt);
        dest.writeLong(updatedBy);
        dest.writeLong(pickupDatetime);
        dest.writeLong(createdBy);
        dest.writeString(goodsTypeId);
        dest.writeString(estimationTenantId);
        dest.writeString(estimationId);
        dest.writeString(estimationServiceId);
        dest.writeDouble(estimateFare);
        dest.writeString(categoryId);
        dest.writeLong(updatedAt);
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors needing special handling.
        return 0;
    }

    /**
     * Parcel finds the rebuild hook by this public static field named CREATOR; newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<EstimationDetails> CREATOR = new Creator<EstimationDetails>() {
        @Override
        public EstimationDetails createFromParcel(Parcel in) {
            return new EstimationDetails(in);
        }

        @Override
        public EstimationDetails[] newArray(int size) {
            return new EstimationDetails[size];
        }
    };

}
