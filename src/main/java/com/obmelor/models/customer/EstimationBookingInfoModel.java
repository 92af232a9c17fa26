/*
 * Holds a booking estimate as exchanged in JSON: the booking id, category, customer, service,
 * payment type, estimated goods value, and pickup and delivery points, each given as latitude,
 * longitude and location name. Unlike BuyMeBookingRequestModel, it has no Parcel support, stores
 * paymentTypeId as an int and keeps the id as a long.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class EstimationBookingInfoModel {

    /**
     * The JSON key is id, and because this is a primitive long it reads 0 when the key is absent.
     */
    @SerializedName("id")
    public long bookingId;

    @SerializedName("categoryId")
    public String categoryId;

    @SerializedName("customerId")
    public String customerId;

    @SerializedName("deliveryLatitude")
    public double deliveryLatitude;

    @SerializedName("deliveryLocationName")
    public String deliveryLocationName;

    @SerializedName("deliveryLongitude")
    public double deliveryLongitude;

    /**
     * Gson writes primitives directly, so an unset value goes out as 0.0 rather than being
     * omitted.
     */
    @SerializedName("goodsEstimatedValue")
    public double goodsEstimatedValue;

    /**
     * An int here, while BuyMeBookingRequestModel keeps its paymentTypeId as a String, so moving a
     * value between them needs an explicit parse or format.
     */
    @SerializedName("paymentTypeId")
    public int paymentTypeId;

    /**
     * Pickup and delivery points each use a latitude, a longitude and a name, and their
     * coordinates default to 0.0 when not set.
     */
    @SerializedName("pickupLatitude")
    public double pickupLatitude;

    @SerializedName("pickupLocationName")
    public String pickupLocationName;

    @SerializedName("pickupLongitude")
    public double pickupLongitude;

    @SerializedName("serviceId")
    public String serviceId;

    public long getBookingId() {
        return bookingId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public String getDeliveryLocationName() {
        return deliveryLocationName;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public double getGoodsEstimatedValue() {
        return goodsEstimatedValue;
    }

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    public double getPickupLatitude() {
        return pickupLatitude;
    }

    public String getPickupLocationName() {
        return pickupLocationName;
    }

    public double getPickupLongitude() {
        return pickupLongitude;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setBookingId(long bookingId) {
        this.bookingId = bookingId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDeliveryLatitude(double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public void setDeliveryLocationName(String deliveryLocationName) {
        this.deliveryLocationName = deliveryLocationName;
    }

    public void setDeliveryLongitude(double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public void setGoodsEstimatedValue(double goodsEstimatedValue) {
        this.goodsEstimatedValue = goodsEstimatedValue;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setPickupLatitude(double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public void setPickupLocationName(String pickupLocationName) {
        this.pickupLocationName = pickupLocationName;
    }

    public void setPickupLongitude(double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
