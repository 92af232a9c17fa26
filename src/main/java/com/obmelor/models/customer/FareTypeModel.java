/*
 * Pairs a fare type with its value, both kept as JSON strings, together with an int viewType; Gson
 * maps the two annotated fields by their keys.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class FareTypeModel {

    @SerializedName(value = "fareType")
    public String fareType;

    @SerializedName(value = "fareValue")
    public String fareValue;

    public String getFareType(){
        return fareType;
    }

    public String  getFareValue(){
        return fareValue;
    }

    public void setFareType(String fareType){
        this.fareType = fareType;
    }

    public void setFareValue(String fareValue){
        this.fareValue = fareValue;
    }

    public int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
