/*
 * Holds one booking-tracking response parsed by Gson, which binds each JSON key named in
 * @SerializedName to the public field below it and does not use the accessor methods. Values can
 * be read or written directly through the public fields or through the getters and setters, which
 * only pass them through. Status entries arrive as a list of BookingRequestStatusList objects, and
 * toString renders most of the fields as text for logging.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The class declares no constructor, so Gson can use the implicit no-argument one, and any key
 * absent from the JSON leaves its field at the default: 0 for the longs, 0.0 for the coordinates
 * and rating, and null for the Strings and the list.
 */
public class TrackBookingResponseModel
{
    @SerializedName("deliveryAgentPhoneNum")
    public String deliveryAgentPhoneNum;

    /**
     * updatedBy and createdBy are held as long, unlike deliveryAgentId, which is a String; a
     * missing key reads as 0 rather than as an absent value.
     */
    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("code")
    public String code;

    /**
     * A response without agent coordinates yields 0.0 and 0.0 here, which callers cannot tell
     * apart from a real position at latitude 0, longitude 0.
     */
    @SerializedName("deliveryAgentLongitude")
    public double deliveryAgentLongitude;

    @SerializedName("deliveryAgentImage")
    public String deliveryAgentImage;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("deliveryAgentCountryCode")
    public String deliveryAgentCountryCode;

    @SerializedName("deliveryAgentRating")
    public double deliveryAgentRating;

    @SerializedName("createdBy")
    public long createdBy;

    /**
     * Null when the key is missing and empty when the JSON carries an empty array, so code that
     * iterates it has to handle both cases.
     */
    @SerializedName("bookingRequestStatusList")
    public List<BookingRequestStatusList> bookingRequestStatusList;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("deliveryAgentName")
    public String deliveryAgentName;

    @SerializedName("id")
    public long id;

    @SerializedName("updatedAt")
    public long updatedAt;

    @SerializedName("deliveryAgentLatitude")
    public double deliveryAgentLatitude;

    @SerializedName("serviceId")
    public String serviceId;

    /**
     * This field and the four coordinate fields after it are not printed by toString, so logged
     * instances show neither the agent id nor the pickup and drop positions.
     */
    @SerializedName("deliveryAgentId")
    public String deliveryAgentId;
    @SerializedName("pickupLocationLongitude")
    public double pickupLocationLongitude;
    @SerializedName("pickupLocationLatitude")
    public double pickupLocationLatitude;

    /**
     * Binding goes by the key string, which is spelled dropLocationtLatitude exactly like the
     * field; editing the annotation changes which response property fills this field, while
     * renaming only the field and its accessors leaves parsing as it is.
     */
    @SerializedName("dropLocationtLatitude")
    public double dropLocationtLatitude;
    @SerializedName("dropLocationLongitude")
    public double dropLocationLongitude;

    public String getDeliveryAgentPhoneNum() {
        return deliveryAgentPhoneNum;
    }

    /**
     * @Name : getPickupLocationLongitude.
     * @Desc : get LocationLongitude of Pickup .
     */
    public double getPickupLocationLongitude() {
        return pickupLocationLongitude;
    }

    /**
     * @Name : getPickupLocationLatitude.
     * @Desc : get LocationLatitude  of Pickup .
     */
    public double getPickupLocationLatitude() {
        return pickupLocationLatitude;
    }

    /**
     * @Name : getDropLocationtLatitude.
     * @Desc : get LocationtLatitude of DropLocation.
     */
    public double getDropLocationtLatitude() {
        return dropLocationtLatitude;
    }

    /**
     * @Name : getDropLocationLongitude.
     * @Desc : get LocationLongitude  of DropLocation.
     */
    public double getDropLocationLongitude() {
        return dropLocationLongitude;
    }

    public String getDeliveryAgentId(){
        return deliveryAgentId;
    }

    public long getUpdatedBy(){
        return updatedBy;
    }

    public String getCode(){
        return code;
    }

    public double getDeliveryAgentLongitude(){
        return deliveryAgentLongitude;
    }

    public String getDeliveryAgentImage(){
        return deliveryAgentImage;
    }

    public long getCreatedAt(){
        return createdAt;
    }

    public String getDeliveryAgentCountryCode(){
        return deliveryAgentCountryCode;
    }

    public double getDeliveryAgentRating(){
        return deliveryAgentRating;
    }

    public long getCreatedBy(){
        return createdBy;
    }

    public List<BookingRequestStatusList> getBookingRequestStatusList(){
        return bookingRequestStatusList;
    }

    public String getTenantId(){
        return tenantId;
    }

    public String getDeliveryAgentName(){
        return deliveryAgentName;
    }

    public long getId(){
        return id;
    }

    public long getUpdatedAt(){
        return updatedAt;
    }

    public double getDeliveryAgentLatitude(){
        return deliveryAgentLatitude;
    }

    public String getServiceId(){
        return serviceId;
    }

    /**
     * Setters only assign and check nothing, so a latitude outside -90 to 90 or a negative rating
     * is stored exactly as given.
     */
    public void setDeliveryAgentPhoneNum(String deliveryAgentPhoneNum)
    {
        this.deliveryAgentPhoneNum = deliveryAgentPhoneNum;
    }

    /**
     * @Name : setUpdatedAt.
     * @Desc : set updatedAt.
     */
    public void setUpdatedAt(long updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    /**
     * @Name : setUpdatedBy.
     * @Desc : set updatedBy.
     */
    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeliveryAgentLongitude(double deliveryAgentLongitude) {
        this.deliveryAgentLongitude = deliveryAgentLongitude;
    }

    public void setDeliveryAgentImage(String deliveryAgentImage) {
        this.deliveryAgentImage = deliveryAgentImage;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryAgentCountryCode(String deliveryAgentCountryCode) {
        this.deliveryAgentCountryCode = deliveryAgentCountryCode;
    }

    public void setDeliveryAgentRating(double deliveryAgentRating) {
        this.deliveryAgentRating = deliveryAgentRating;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setBookingRequestStatusList(List<BookingRequestStatusList> bookingRequestStatusList) {
        this.bookingRequestStatusList = bookingRequestStatusList;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setDeliveryAgentName(String deliveryAgentName) {
        this.deliveryAgentName = deliveryAgentName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDeliveryAgentLatitude(double deliveryAgentLatitude) {
        this.deliveryAgentLatitude = deliveryAgentLatitude;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setDeliveryAgentId(String deliveryAgentId) {
        this.deliveryAgentId = deliveryAgentId;
    }

    public void setPickupLocationLongitude(double pickupLocationLongitude) {
        this.pickupLocationLongitude = pickupLocationLongitude;
    }

    public void setPickupLocationLatitude(double pickupLocationLatitude) {
        this.pickupLocationLatitude = pickupLocationLatitude;
    }

    public void setDropLocationtLatitude(double dropLocationtLatitude) {
        this.dropLocationtLatitude = dropLocationtLatitude;
    }

    public void setDropLocationLongitude(double dropLocationLongitude) {
        this.dropLocationLongitude = dropLocationLongitude;
    }

    @Override
    public String toString() {
        // String concatenation wraps each value in single quotes, so a null String prints as
        // 'null', a long as its digits (id = '42'), and an unset double as '0.0'; the list is
        // rendered by its own toString.
        return "TrackBookingResponseModel{" +
                "deliveryAgentPhoneNum = '" + deliveryAgentPhoneNum + '\'' +
                ",updatedBy = '" + updatedBy + '\'' +
                ",code = '" + code + '\'' +
                ",deliveryAgentLongitude = '" + deliveryAgentLongitude + '\'' +
                ",deliveryAgentImage = '" + deliveryAgentImage + '\'' +
                ",createdAt = '" + createdAt + '\'' +
                ",deliveryAgentCountryCode = '" + deliveryAgentCountryCode + '\'' +
                ",deliveryAgentRating = '" + deliveryAgentRating + '\'' +
                ",createdBy = '" + createdBy + '\'' +
                ",bookingRequestStatusList = '" + bookingRequestStatusList + '\'' +
                ",tenantId = '" + tenantId + '\'' +
                ",deliveryAgentName = '" + deliveryAgentName + '\'' +
                ",id = '" + id + '\'' +
                ",updatedAt = '" + updatedAt + '\'' +
                ",deliveryAgentLatitude = '" + deliveryAgentLatitude + '\'' +
                ",serviceId = '" + serviceId + '\'' +
                "}";
    }
}
