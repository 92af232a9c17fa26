/*
 * Holds one category as described by JSON: its id, name, code, description, image name, language,
 * order index, service area, tenant, audit fields and the ServiceModel entries it offers. Two
 * Integer fields have no @SerializedName key and hold a background colour and an image resource.
 * Being Integer, they are null until assigned. Every other member is a plain get or set.
 */
package com.obmelor.models.customer;

import com.obmelor.models.ServiceModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {

    @SerializedName("activated")
    public boolean isActivated;

    @SerializedName("category")
    public String category;

    // for UI
    public Integer categoryBgColor;
    /**
     * The JSON key is id, not categoryId.
     */
    @SerializedName("id")
    public String categoryId;
    // for UI
    public Integer categoryImageResource;

    @SerializedName("categoryName")
    public String categoryName;

    @SerializedName("code")
    public String code;

    /**
     * Gson fills this with the raw number from the JSON, and a missing key leaves 0, as it does
     * for updatedAt.
     */
    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("description")
    public String description;

    @SerializedName("imageName")
    public String imageName;

    @SerializedName("language")
    public String language;

    /**
     * A primitive int, so a category whose JSON lacks orderIndex reads as 0.
     */
    @SerializedName("orderIndex")
    public int orderIndex;

    @SerializedName("serviceAreaId")
    public String serviceAreaId;

    /**
     * Null when the JSON has no serviceModels key, and getServiceModels hands out this same list
     * object.
     */
    @SerializedName("serviceModels")
    public List<ServiceModel> serviceModels;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("updatedAt")
    public long updatedAt;

    @SerializedName("updatedBy")
    public String updatedBy;

    public String getCategory() {
        return category;
    }

    /**
     * Returns null if no colour was set, so unboxing the result into an int throws
     * NullPointerException; the same applies to getCategoryImageResource.
     */
    public Integer getCategoryBgColor() {
        return categoryBgColor;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Integer getCategoryImageResource() {
        return categoryImageResource;
    }

    public String getCategoryName() {
        return categoryName;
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

    public String getImageName() {
        return imageName;
    }

    public String getLanguage() {
        return language;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getServiceAreaId() {
        return serviceAreaId;
    }

    public List<ServiceModel> getServiceModels() {
        return serviceModels;
    }

    public String getTenantId() {
        return tenantId;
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

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryBgColor(Integer categoryBgColor) {
        this.categoryBgColor = categoryBgColor;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImageResource(Integer categoryImageResource) {
        this.categoryImageResource = categoryImageResource;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setServiceAreaId(String serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
    }

    public void setServiceModels(List<ServiceModel> serviceModels) {
        this.serviceModels = serviceModels;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
