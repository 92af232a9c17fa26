/*
 * Request body that Gson turns into JSON, with the booking details under the key bookingInfo and
 * the goods type ids as a string list under goodsTypesIdList; the class has no parceling.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstimationRequestModel {

    @SerializedName("bookingInfo")
    public EstimationBookingInfoModel estimationBookingInfoModel;

    @SerializedName("goodsTypesIdList")
    public List<String> goodsTypesIdList;

    public EstimationBookingInfoModel getEstimationBookingInfoModel() {
        return estimationBookingInfoModel;
    }

    public void setEstimationBookingInfoModel(EstimationBookingInfoModel estimationBookingInfoModel) {
        this.estimationBookingInfoModel = estimationBookingInfoModel;
    }

    public List<String> getGoodsTypesIdList() {
        return goodsTypesIdList;
    }

    public void setGoodsTypesIdList(List<String> goodsTypesIdList) {
        this.goodsTypesIdList = goodsTypesIdList;
    }

    @Override
    public String toString(){
        // The text includes only the booking info, through that object's own toString, and leaves
        // the id list out.
        return
                "EstimationRequestModel{" +
                        "estimationBookingInfoModel = '" + estimationBookingInfoModel + '\'' +
                        "}";
    }
}
