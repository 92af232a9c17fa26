/*
 * Gson fills the text shown for a suggestion and its place id; each stays null when its key is
 * missing, and nothing changes them afterwards.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 * One place suggestion of the autocomplete answer ("predictions").
 */
public class PredictionsModel {

    @SerializedName("description")
    public String description;

    @SerializedName("place_id")
    public String placeId;

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }
}
