/*
 * Holds one saved user address as the server returns it: ids and audit values as numbers, the
 * address text in parts, and coordinates as strings. Gson fills the annotated fields from JSON,
 * and two unannotated flags, isSelected and isFavourite, keep per-address state next to the server
 * data. Because the class is Parcelable, an address can travel in an Intent or Bundle with both
 * flags. writeToParcel and the Parcel constructor must keep all twenty-five fields in the same
 * order. Three static int constants supply the distinct values 0, 1 and 2.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetUserAddressOutputModel implements Parcelable {


    /**
     * updatedBy and createdBy are longs here, while the estimation models hold them as strings, so
     * Gson needs a JSON number or a numeric string for them.
     */
    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("zipCode")
    public String zipCode;

    /**
     * cityId is an int, and Gson rejects a JSON number outside the int range instead of wrapping
     * it.
     */
    @SerializedName("cityId")
    public int cityId;

    @SerializedName("userId")
    public long userId;

    @SerializedName("poBox")
    public String poBox;

    @SerializedName("createdBy")
    public long createdBy;

    @SerializedName("addressNickname")
    public String addressNickname;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("locationName")
    public String locationName;

    @SerializedName("addressLocation")
    public String addressLocation;

    @SerializedName("addressLine1")
    public String addressLine1;

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("addressLine2")
    public String addressLine2;

    @SerializedName("stateCode")
    public String stateCode;

    @SerializedName("streetNum")
    public String streetNum;

    @SerializedName("id")
    public long id;

    @SerializedName("landmark")
    public String landmark;

    @SerializedName("flatNum")
    public String flatNum;

    @SerializedName("updatedAt")
    public long updatedAt;


    /**
     * Latitude and longitude are kept as strings, so callers must parse them before using them as
     * numbers; null or non-numeric text passes through Gson and parceling unchanged.
     */
    @SerializedName("addressLatitude")
    public String addressLatitude;

    @SerializedName("addressLongitude")
    public String addressLongitude;

    @SerializedName("placeId")
    public String placeId;

    /**
     * Neither flag is annotated or static, so Gson still reads and writes them under the keys
     * isSelected and isFavourite, and each stays false when its key is absent.
     */
    public boolean isSelected;

    public boolean isFavourite;


    /**
     * Gson can use this no-arg constructor; missing keys leave numbers at 0, strings at null and
     * both flags false.
     */
    public GetUserAddressOutputModel() {
    }

    public long getUpdatedBy(){
        return updatedBy;
    }

    public String getZipCode(){
        return zipCode;
    }

    public int getCityId(){
        return cityId;
    }

    public long getUserId(){
        return userId;
    }

    public String getPoBox(){
        return poBox;
    }

    public long getCreatedBy(){
        return createdBy;
    }

    public String getAddressNickname(){
        return addressNickname;
    }

    public String getCountryCode(){
        return countryCode;
    }

    public String getTenantId(){
        return tenantId;
    }

    public String getLocationName(){
        return locationName;
    }

    public String getAddressLocation(){
        return addressLocation;
    }

    public String getAddressLine1(){
        return addressLine1;
    }

    public long getCreatedAt(){
        return createdAt;
    }

    public String getAddressLine2(){
        return addressLine2;
    }

    public String getStateCode(){
        return stateCode;
    }

    public String getStreetNum(){
        return streetNum;
    }

    public long getId(){
        return id;
    }

    public String getLandmark(){
        return landmark;
    }

    public String getFlatNum(){
        return flatNum;
    }

    public long getUpdatedAt(){
        return updatedAt;
    }


    public String getAddressLatitude() {
        return addressLatitude;
    }

    public String getAddressLongitude() {
        return addressLongitude;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setUpdatedBy(long updatedBy){
        this.updatedBy = updatedBy;
    }

    public void setZipCode(String zipCode){
        this.zipCode = zipCode;
    }

    public void setCityId(int cityId){
        this.cityId = cityId;
    }

    public void setUserId(long userId){
        this.userId = userId;
    }

    public void setPoBox(String poBox){
        this.poBox = poBox;
    }

    public void setCreatedBy(long createdBy){
        this.createdBy = createdBy;
    }

    public void setAddressNickname(String addressNickname){
        this.addressNickname = addressNickname;
    }

    public void setCountryCode(String countryCode){
        this.countryCode = countryCode;
    }

    public void  setTenantId(String tenantId){
        this.tenantId = tenantId;
    }

    public void setLocationName(String locationName){
        this.locationName = locationName;
    }

    public void setAddressLocation(String addressLocation){
        this.addressLocation = addressLocation;
    }

    public void setAddressLine1(String addressLine1){
        this.addressLine1 = addressLine1;
    }

    public void setCreatedAt(long createdAt){
        this.createdAt = createdAt;
    }

    public void setAddressLine2(String addressLine2){
        this.addressLine2 = addressLine2;
    }

    public void setStateCode(String stateCode){
        this.stateCode = stateCode;
    }

    public void setStreetNum(String streetNum){
        this.streetNum = streetNum;
    }

    public void setId(long id){
        this.id = id;
    }

    public void setLandmark(String landmark){
        this.landmark = landmark;
    }

    public void setFlatNum(String flatNum){
        this.flatNum = flatNum;
    }

    public void setUpdatedAt(long updatedAt){
        this.updatedAt = updatedAt;
    }

    public void setAddressLatitude(String addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public void setAddressLongitude(String addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * The boolean accessors drop the field's is prefix in their setters: setSelected writes
     * isSelected and setFavourite writes isFavourite.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    @Override
    public String toString(){
        // The text lists the server fields from zipCode to updatedAt but leaves out the
        // coordinates, placeId and both flags, so two addresses that differ only in those print
        // the same.
        return
                "GetUserAddressOutputModel{" +
                        "zipCode = '" + zipCode + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",locationName = '" + locationName + '\'' +
                        ",streetNum = '" + streetNum + '\'' +
                        ",cityId = '" + cityId + '\'' +
                        ",userId = '" + userId + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",poBox = '" + poBox + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",addressNickname = '" + addressNickname + '\'' +
                        ",countryCode = '" + countryCode + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",addressLocation = '" + addressLocation + '\'' +
                        ",addressLine1 = '" + addressLine1 + '\'' +
                        ",addressLine2 = '" + addressLine2 + '\'' +
                        ",stateCode = '" + stateCode + '\'' +
                        ",id = '" + id + '\'' +
                        ",landmark = '" + landmark + '\'' +
                        ",flatNum = '" + flatNum + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. Each flag arrives as a single byte,
     * and any non-zero byte counts as true, so 1 gives true and 0 gives false.
     */
    public GetUserAddressOutputModel(Parcel in) {
        updatedBy = in.readLong();
        zipCode = in.readString();
        cityId = in.readInt();
        userId = in.readLong();
        poBox = in.readString();
        createdBy = in.readLong();
        addressNickname = in.readString();
        countryCode = in.readString();
        tenantId = in.readString();
        locationName = in.readString();
        addressLocation = in.readString();
        addressLine1 = in.readString();
        createdAt = in.readLong();
        addressLine2 = in.readString();
        stateCode = in.readString();
        streetNum = in.readString();
        id = in.readLong();
        landmark = in.readString();
        flatNum = in.readString();
        updatedAt = in.readLong();
        addressLatitude = in.readString();
        addressLongitude = in.readString();
        placeId = in.readString();
        isSelected = in.readByte() != 0;
        isFavourite = in.readByte() != 0;
    }

    /**
     * Parcel code finds this field by the name CREATOR to rebuild addresses; newArray gives an
     * array of nulls of the requested size.
     */
    public static final Creator<GetUserAddressOutputModel> CREATOR = new Creator<GetUserAddressOutputModel>() {
        @Override
        public GetUserAddressOutputModel createFromParcel(Parcel in) {
            return new GetUserAddressOutputModel(in);
        }

        @Override
        public GetUserAddressOutputModel[] newArray(int size) {
            return new GetUserAddressOutputModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks the flattened address as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order with writeLong, writeInt and writeString, and
        // the Parcel constructor must read them back with matching calls in the same order.
        dest.writeLong(updatedBy);
        dest.writeString(zipCode);
        dest.writeInt(cityId);
        dest.writeLong(userId);
        dest.writeString(poBox);
        dest.writeLong(createdBy);
        dest.writeString(addressNickname);
        dest.writeString(countryCode);
        dest.writeString(tenantId);
        dest.writeString(locationName);
        dest.writeString(addressLocation);
        dest.writeString(addressLine1);
        dest.writeLong(createdAt);
        dest.writeString(addressLine2);
        dest.writeString(stateCode);
        dest.writeString(streetNum);
        dest.writeLong(id);
        dest.writeString(landmark);
        dest.writeString(flatNum);
        dest.writeLong(updatedAt);
        dest.writeString(addressLatitude);
        dest.writeString(addressLongitude);
        dest.writeString(placeId);
        // Parcel stores each flag as one byte, 1 for true and 0 for false; the flags are written
        // last, so the constructor must also read them last.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isFavourite ? 1 : 0));
    }

    /**
     * These constants are static, so they are neither parceled nor serialized by Gson, and every
     * instance shares the three distinct values.
     */
    public final static int MAIN_LIST=0;
    public final static int FOOTER=1;
    public final static int MAIN_LIST_FAV_ADDRESS=2;

}
