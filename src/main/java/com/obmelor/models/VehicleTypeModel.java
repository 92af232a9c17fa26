/*
 * Holds one vehicle choice with its fare estimate; it is filled through its constructor and
 * setters, and no field carries a @SerializedName.
 */
package com.obmelor.models;

public class VehicleTypeModel {

    /**
     * All fields are public, so callers can also assign them directly, bypassing the setters,
     * which only assign anyway.
     */
    public String id;
    public String goodsTypeId;
    public String goodsTypeName;
    public int vehicleImage;
    public String estimateId;
    public double fareEstimate;

    /**
     * Sets four of the six fields; id and goodsTypeName stay null until their setters are called,
     * and since this is the only constructor, each new instance starts that way.
     */
    public VehicleTypeModel(String goodsTypeId, int vehicleImage,String estimateId,double fareEstimate){
        this.goodsTypeId = goodsTypeId;
        this.vehicleImage = vehicleImage;
        this.estimateId =estimateId;
        this.fareEstimate =fareEstimate;
    }

    public String getId() {
        return id;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public int getVehicleImage() {
        return vehicleImage;
    }

    public String getEstimateId() {
        return estimateId;
    }

    public double getFareEstimate() {
        return fareEstimate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public void setVehicleImage(int vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public void setEstimateId(String estimateId) {
        this.estimateId = estimateId;
    }

    public void setFareEstimate(double fareEstimate) {
        this.fareEstimate = fareEstimate;
    }
}
