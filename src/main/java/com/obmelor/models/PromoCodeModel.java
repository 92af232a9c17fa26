/*
 * Holds one promo code read from JSON. Each public field is bound to a JSON key through Gson's
 * @SerializedName, and the getters and setters read and write those same fields with no checks.
 * The object can also be passed in an Android Parcel. writeToParcel flattens the twenty fields in
 * a fixed sequence. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must always change together.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoCodeModel implements Parcelable{

    /**
     * Gson fills each field from the JSON key named in its annotation. A key absent from the
     * response leaves the Java default: null for strings, 0 for numbers and false for activated.
     */
    @SerializedName("id")
    public String promoCodeId;
    @SerializedName("promoCode")
    public String promoCode;
    @SerializedName("description")
    public String description;
    @SerializedName("serviceAreaId")
    public String serviceAreaId;
    @SerializedName("serviceId")
    public String serviceId;
    @SerializedName("categoryId")
    public String categoryId;
    /**
     * usageLimit, perUserUsageLimit and consumedCount are primitive ints, so a missing key reads
     * as 0 and cannot be told apart from an explicit zero.
     */
    @SerializedName("usageLimit")
    public int usageLimit;
    @SerializedName("perUserUsageLimit")
    public int perUserUsageLimit;
    @SerializedName("usageType")
    public String usageType;
    @SerializedName("consumedCount")
    public int consumedCount;
    @SerializedName("promoCodeNature")
    public String promoCodeNature;
    @SerializedName("discount")
    public int discount;
    @SerializedName("maxDiscount")
    public int maxDiscount;
    /**
     * startDate and endDate are longs stored exactly as they arrive; this class does no unit or
     * time zone conversion on them.
     */
    @SerializedName("startDate")
    public long startDate;
    @SerializedName("endDate")
    public long endDate;
    @SerializedName("title")
    public String title;
    @SerializedName("termsAndConditions")
    public String termsAndConditions;
    @SerializedName("activated")
    public boolean activated;
    @SerializedName("category")
    public String category;
    @SerializedName("service")
    public String service;

    /**
     * The no-argument constructor leaves every field at its default. Gson uses this constructor
     * when it creates instances during deserialisation.
     */
    public PromoCodeModel() {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getConsumedCount() {
        return consumedCount;
    }

    public void setConsumedCount(int consumedCount) {
        this.consumedCount = consumedCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public int getPerUserUsageLimit() {
        return perUserUsageLimit;
    }

    public void setPerUserUsageLimit(int perUserUsageLimit) {
        this.perUserUsageLimit = perUserUsageLimit;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getPromoCodeId() {
        return promoCodeId;
    }

    public void setPromoCodeId(String promoCodeId) {
        this.promoCodeId = promoCodeId;
    }

    public String getPromoCodeNature() {
        return promoCodeNature;
    }

    public void setPromoCodeNature(String promoCodeNature) {
        this.promoCodeNature = promoCodeNature;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceAreaId() {
        return serviceAreaId;
    }

    public void setServiceAreaId(String serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUsageLimit() {
        return usageLimit;
    }

    public void setUsageLimit(int usageLimit) {
        this.usageLimit = usageLimit;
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
     * Returns 0 because none of the values written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. A Parcel stores values without names, so
     * reading any field back depends on every earlier write having the same type and position. A
     * new field must be added at the same place in both this method and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promoCodeId);
        dest.writeString(this.promoCode);
        dest.writeString(this.description);
        dest.writeString(this.serviceAreaId);
        dest.writeString(this.serviceId);
        dest.writeString(this.categoryId);
        dest.writeInt(this.usageLimit);
        dest.writeInt(this.perUserUsageLimit);
        dest.writeString(this.usageType);
        dest.writeInt(this.consumedCount);
        dest.writeString(this.promoCodeNature);
        dest.writeInt(this.discount);
        dest.writeInt(this.maxDiscount);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeString(this.title);
        dest.writeString(this.termsAndConditions);
        // activated is stored as a single byte: 1 for true and 0 for false.
        dest.writeByte(this.activated ? (byte) 1 : (byte) 0);
        dest.writeString(this.category);
        dest.writeString(this.service);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. For
     * example, swapping the two readLong calls would silently exchange startDate and endDate.
     */
    public PromoCodeModel(Parcel in) {
        this.promoCodeId = in.readString();
        this.promoCode = in.readString();
        this.description = in.readString();
        this.serviceAreaId = in.readString();
        this.serviceId = in.readString();
        this.categoryId = in.readString();
        this.usageLimit = in.readInt();
        this.perUserUsageLimit = in.readInt();
        this.usageType = in.readString();
        this.consumedCount = in.readInt();
        this.promoCodeNature = in.readString();
        this.discount = in.readInt();
        this.maxDiscount = in.readInt();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.title = in.readString();
        this.termsAndConditions = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        this.activated = in.readByte() != 0;
        this.category = in.readString();
        this.service = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray supplies typed arrays when promo codes are
     * parcelled in arrays or lists.
     */
    public static final Parcelable.Creator<PromoCodeModel> CREATOR = new Parcelable.Creator<PromoCodeModel>() {
        @Override
        public PromoCodeModel createFromParcel(Parcel source) {
            return new PromoCodeModel(source);
        }

        @Override
        public PromoCodeModel[] newArray(int size) {
            return new PromoCodeModel[size];
        }
    };
}
