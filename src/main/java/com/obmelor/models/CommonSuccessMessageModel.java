package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Success response of the form {"general":[{"messageCode":..,"message":..}]}. The list is null
 * when the key is absent.
 */
public class CommonSuccessMessageModel {

    @SerializedName("general")
    public List<CommonMessageModel> general;

    /**
     * Returns the parsed list itself, not a copy.
     */
    public List<CommonMessageModel> getGeneral() {
        return general;
    }
}
