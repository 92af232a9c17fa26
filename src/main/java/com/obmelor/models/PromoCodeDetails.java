/*
 * Holds the definition of one promo code, covering limits, discount amounts, a date window, scope
 * ids and an activation flag. Gson fills it from JSON and Android passes it as a Parcelable.
 * writeToParcel writes the 22 fields in a fixed order, and the Parcel constructor reached through
 * CREATOR reads them back in that same order, so both lists must change together. The class
 * computes nothing: limits, counts and dates are stored exactly as received, and each field is
 * reachable directly or through its getter and setter.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * No method here compares consumedCount with usageLimit or startDate with endDate; any such check
 * has to happen where these values are used.
 */
public class PromoCodeDetails implements Parcelable {

    @SerializedName("updatedBy")
    public String updatedBy;

    @SerializedName("endDate")
    public long endDate;

    /**
     * An int field, so Gson rejects a JSON value with a fraction or one outside the int range
     * instead of rounding it.
     */
    @SerializedName("usageLimit")
    public int usageLimit;

    /**
     * discount and maxDiscount are whole ints, so a JSON value such as 12.5 fails parsing rather
     * than being stored.
     */
    @SerializedName("discount")
    public int discount;

    @SerializedName("description")
    public String description;

    @SerializedName("perUserUsageLimit")
    public int perUserUsageLimit;

    @SerializedName("title")
    public String title;

    @SerializedName("maxDiscount")
    public int maxDiscount;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("promoCodeNature")
    public String promoCodeNature;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("promoCode")
    public String promoCode;

    @SerializedName("id")
    public String id;

    @SerializedName("serviceId")
    public String serviceId;

    @SerializedName("serviceAreaId")
    public String serviceAreaId;

    @SerializedName("consumedCount")
    public int consumedCount;

    @SerializedName("categoryId")
    public String categoryId;

    /**
     * startDate and endDate are the raw longs from JSON with no unit conversion; if the key is
     * absent the field stays 0.
     */
    @SerializedName("startDate")
    public long startDate;

    @SerializedName("updatedAt")
    public long updatedAt;

    @SerializedName("usageType")
    public String usageType;

    /**
     * Gson leaves this false when the key is missing, because the no-argument constructor gives
     * the field its Java default.
     */
    @SerializedName("activated")
    public boolean activated;

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getUsageLimit() {
        return usageLimit;
    }

    public void setUsageLimit(int usageLimit) {
        this.usageLimit = usageLimit;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPerUserUsageLimit() {
        return perUserUsageLimit;
    }

    public void setPerUserUsageLimit(int perUserUsageLimit) {
        this.perUserUsageLimit = perUserUsageLimit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPromoCodeNature() {
        return promoCodeNature;
    }

    public void setPromoCodeNature(String promoCodeNature) {
        this.promoCodeNature = promoCodeNature;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceAreaId() {
        return serviceAreaId;
    }

    public void setServiceAreaId(String serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
    }

    public int getConsumedCount() {
        return consumedCount;
    }

    public void setConsumedCount(int consumedCount) {
        this.consumedCount = consumedCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * Every value is quoted whatever its type, so usageLimit 5 prints as ",usageLimit = '5'" and a
     * null title prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "PromoCodeDetails{" +
                        "updatedBy = '" + updatedBy + '\'' +
                        ",endDate = '" + endDate + '\'' +
                        ",usageLimit = '" + usageLimit + '\'' +
                        ",discount = '" + discount + '\'' +
                        ",description = '" + description + '\'' +
                        ",perUserUsageLimit = '" + perUserUsageLimit + '\'' +
                        ",title = '" + title + '\'' +
                        ",maxDiscount = '" + maxDiscount + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",promoCodeNature = '" + promoCodeNature + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",promoCode = '" + promoCode + '\'' +
                        ",id = '" + id + '\'' +
                        ",serviceId = '" + serviceId + '\'' +
                        ",serviceAreaId = '" + serviceAreaId + '\'' +
                        ",consumedCount = '" + consumedCount + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",startDate = '" + startDate + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",usageType = '" + usageType + '\'' +
                        ",activated = '" + activated + '\'' +
                        "}";
    }

    /**
     * Used by Gson to create the object, so all fields start as null, 0 or false until matching
     * JSON keys set them.
     */
    public PromoCodeDetails(){

    }

    /**
     * Parcel stores values without names, so the types and order here must mirror writeToParcel
     * exactly. For example, reading discount before usageLimit would swap the two ints silently,
     * and a type mismatch would shift every later read.
     */
    public PromoCodeDetails(Parcel in) {
        updatedBy = in.readString();
        endDate = in.readLong();
        usageLimit = in.readInt();
        discount = in.readInt();
        description = in.readString();
        perUserUsageLimit = in.readInt();
        title = in.readString();
        maxDiscount = in.readInt();
        createdAt = in.readLong();
        createdBy = in.readString();
        promoCodeNature = in.readString();
        tenantId = in.readString();
        promoCode = in.readString();
        id = in.readString();
        serviceId = in.readString();
        serviceAreaId = in.readString();
        consumedCount = in.readInt();
        categoryId = in.readString();
        startDate = in.readLong();
        updatedAt = in.readLong();
        usageType = in.readString();
        // The boolean arrives as the last byte written; any non-zero value yields true, so 1 gives
        // true and 0 gives false.
        activated = in.readByte() != 0;
    }

    /**
     * Writes the primitives and strings in declaration order. The flags argument is not used, and
     * a null string is carried through writeString and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(updatedBy);
        dest.writeLong(endDate);
        dest.writeInt(usageLimit);
        dest.writeInt(discount);
        dest.writeString(description);
        dest.writeInt(perUserUsageLimit);
        dest.writeString(title);
        dest.writeInt(maxDiscount);
        dest.writeLong(createdAt);
        dest.writeString(createdBy);
        dest.writeString(promoCodeNature);
        dest.writeString(tenantId);
        dest.writeString(promoCode);
        dest.writeString(id);
        dest.writeString(serviceId);
        dest.writeString(serviceAreaId);
        dest.writeInt(consumedCount);
        dest.writeString(categoryId);
        dest.writeLong(startDate);
        dest.writeLong(updatedAt);
        dest.writeString(usageType);
        // Encodes activated as byte 1 or 0, the final entry in the format that the Parcel
        // constructor reads.
        dest.writeByte((byte) (activated ? 1 : 0));
    }

    /**
     * Android looks up this public static final field by the exact name CREATOR to rebuild
     * instances, which it does through the Parcel constructor.
     */
    public static final Creator<PromoCodeDetails> CREATOR = new Creator<PromoCodeDetails>() {
        @Override
        public PromoCodeDetails createFromParcel(Parcel in) {
            return new PromoCodeDetails(in);
        }

        @Override
        public PromoCodeDetails[] newArray(int size) {
            // Returns an array of the given length whose slots are all null, for Android to fill
            // when it unparcels arrays of this type.
            return new PromoCodeDetails[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are inside, which holds because every parceled
     * value is a primitive or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
