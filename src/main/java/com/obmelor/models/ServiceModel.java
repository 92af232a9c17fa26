/*
 * Holds a service's catalogue data together with provider, amount and status fields, filled from
 * JSON through Gson keys and carried between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move 31 values in one fixed order that differs from the field
 * declaration order, so the two lists must be changed together. Getters and setters only read and
 * write the public fields, so the fields can also be set directly.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceModel implements Parcelable {
    /**
     * SerializedName fixes the JSON key; unannotated fields such as service or baseFare below use
     * their own names as keys under Gson's default naming.
     */
    @SerializedName("id")
    public String id;

    public String service;
    public double baseFare;
    public int orderIndex;

    public String code;
    public String categoryId;

    /**
     * createdAt and updatedAt are longs, while createdBy and updatedBy are strings; the parcel
     * writes the two longs before the two strings.
     */
    public long createdAt;
    public long updatedAt;
    public String createdBy;
    public String updatedBy;
    public String tenantId;

    /**
     * The JSON key is popular, without the is prefix; removing the annotation would make Gson look
     * for isPopular instead.
     */
    @SerializedName("popular")
    public boolean isPopular;

    @SerializedName("activated")
    public boolean isActivated;

    public String language;
    public String description;


    @SerializedName("cashOnDelivery")
    public boolean cashOnDelivery;

    @SerializedName("documentRequired")
    public boolean isDocumentRequired;

    /**
     * Held as a long like createdAt and updatedAt; this class does no conversion, so the unit is
     * whatever the source supplies.
     */
    @SerializedName("serviceDatetime")
    public long serviceDatetime;

    public String providerFirstName;
    public String providerLastName;
    public String providerProfileImage;

    /**
     * totalAmount and baseFare are independent values here; neither is computed from the other in
     * this class.
     */
    public double totalAmount;
    public String serviceProviderId;
    public String statusName;
    public String serviceStatusId;

    @SerializedName("imageName")
    public String imageName;

    @SerializedName("categoryImageName")
    public String categoryImageName;

    @SerializedName("serviceImageName")
    public String serviceImageName;


    @SerializedName("includeGoodsValue")
    public boolean includeGoodsValue;

    /**
     * Two plain int values with no annotation; they are parcelled with the rest, so a value set
     * locally survives passing the object through a parcel.
     */
    public int serviceImageResource;
    public int serviceBgColor;


    /**
     * Reads the 31 values in the exact order writeToParcel writes them. Each boolean arrives as a
     * byte and any nonzero byte counts as true, so a written 1 reads back as true and 0 as false.
     */
    public ServiceModel(Parcel in) {
        id = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        createdBy = in.readString();
        updatedBy = in.readString();
        tenantId = in.readString();
        categoryId = in.readString();
        orderIndex = in.readInt();
        code = in.readString();
        baseFare = in.readDouble();
        // The four flags sit as single bytes between baseFare and service; moving one of them here
        // without moving its write would shift every later read.
        isPopular = in.readByte() != 0;
        isActivated = in.readByte() != 0;
        cashOnDelivery = in.readByte() != 0;
        isDocumentRequired = in.readByte() != 0;
        service = in.readString();
        language = in.readString();
        description = in.readString();
        serviceDatetime = in.readLong();
        providerFirstName = in.readString();
        providerLastName = in.readString();
        providerProfileImage = in.readString();
        totalAmount = in.readDouble();
        serviceProviderId = in.readString();
        statusName = in.readString();
        serviceStatusId = in.readString();
        imageName = in.readString();
        categoryImageName = in.readString();
        serviceImageName = in.readString();
        includeGoodsValue = in.readByte() != 0;
        serviceImageResource = in.readInt();
        serviceBgColor = in.readInt();
    }

    /**
     * Leaves numbers at 0, booleans false and strings null, for Gson or callers to fill.
     */
    public ServiceModel() {
    }

    /**
     * Rebuilds single instances, and ServiceResponseOuterModel passes it to createTypedArrayList
     * to rebuild whole lists.
     */
    public static final Creator<ServiceModel> CREATOR = new Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel in) {
            return new ServiceModel(in);
        }

        @Override
        public ServiceModel[] newArray(int size) {
            return new ServiceModel[size];
        }
    };

    public double getBaseFare() {
        return baseFare;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImageName() {
        return categoryImageName;
    }

    public String getCode() {
        return code;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getLanguage() {
        return language;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getProviderFirstName() {
        return providerFirstName;
    }

    public String getProviderLastName() {
        return providerLastName;
    }

    public String getProviderProfileImage() {
        return providerProfileImage;
    }

    public String getService() {
        return service;
    }

    public int getServiceBgColor() {
        return serviceBgColor;
    }

    public long getServiceDatetime() {
        return serviceDatetime;
    }

    public String getServiceImageName() {
        return serviceImageName;
    }

    public int getServiceImageResource() {
        return serviceImageResource;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getServiceStatusId() {
        return serviceStatusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public boolean isActivated() {
        return isActivated;
    }

    /**
     * The field has no is prefix, yet the getter adds one, matching isPopular and the other flags.
     */
    public boolean isCashOnDelivery() {
        return cashOnDelivery;
    }

    public boolean isDocumentRequired() {
        return isDocumentRequired;
    }

    public boolean isIncludeGoodsValue() {
        return includeGoodsValue;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    /**
     * Setters assign without checks, so negative amounts, empty strings or null references are
     * stored as given and written to a parcel unchanged.
     */
    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public void setCashOnDelivery(boolean cashOnDelivery) {
        this.cashOnDelivery = cashOnDelivery;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImageName(String categoryImageName) {
        this.categoryImageName = categoryImageName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocumentRequired(boolean documentRequired) {
        isDocumentRequired = documentRequired;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIncludeGoodsValue(boolean includeGoodsValue) {
        this.includeGoodsValue = includeGoodsValue;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPopular(boolean popular) {
        isPopular = popular;
    }

    public void setProviderFirstName(String providerFirstName) {
        this.providerFirstName = providerFirstName;
    }

    public void setProviderLastName(String providerLastName) {
        this.providerLastName = providerLastName;
    }

    public void setProviderProfileImage(String providerProfileImage) {
        this.providerProfileImage = providerProfileImage;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServiceBgColor(int serviceBgColor) {
        this.serviceBgColor = serviceBgColor;
    }

    public void setServiceDatetime(long serviceDatetime) {
        this.serviceDatetime = serviceDatetime;
    }

    public void setServiceImageName(String serviceImageName) {
        this.serviceImageName = serviceImageName;
    }

    public void setServiceImageResource(int serviceImageResource) {
        this.serviceImageResource = serviceImageResource;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    public void setServiceStatusId(String serviceStatusId) {
        this.serviceStatusId = serviceStatusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id and audit data, then category, ordering and fare, the four flags, text fields,
     * provider data, amount and status, image names, and finally one flag and two ints; every step
     * has a matching read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeString(createdBy);
        dest.writeString(updatedBy);
        dest.writeString(tenantId);
        dest.writeString(categoryId);
        dest.writeInt(orderIndex);
        dest.writeString(code);
        dest.writeDouble(baseFare);
        // Each flag becomes the byte 1 or 0, which the constructor turns back into a boolean with
        // != 0.
        dest.writeByte((byte) (isPopular ? 1 : 0));
        dest.writeByte((byte) (isActivated ? 1 : 0));
        dest.writeByte((byte) (cashOnDelivery ? 1 : 0));
        dest.writeByte((byte) (isDocumentRequired ? 1 : 0));
        dest.writeString(service);
        dest.writeString(language);
        dest.writeString(description);
        dest.writeLong(serviceDatetime);
        dest.writeString(providerFirstName);
        dest.writeString(providerLastName);
        dest.writeString(providerProfileImage);
        dest.writeDouble(totalAmount);
        dest.writeString(serviceProviderId);
        dest.writeString(statusName);
        dest.writeString(serviceStatusId);
        dest.writeString(imageName);
        dest.writeString(categoryImageName);
        dest.writeString(serviceImageName);
        // includeGoodsValue is written apart from the other four flags, after the image names, and
        // must keep that position on both sides.
        dest.writeByte((byte) (includeGoodsValue ? 1 : 0));
        dest.writeInt(serviceImageResource);
        dest.writeInt(serviceBgColor);
    }
}
