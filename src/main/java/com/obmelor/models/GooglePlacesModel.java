/*
 * Maps a places autocomplete response, keeping only the predictions array as a list of
 * PredictionsModel. The list is null if that key is absent.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GooglePlacesModel {

    @SerializedName("predictions")
    public List<PredictionsModel> predictionsModels;

    public GooglePlacesModel() {
    }

    public List<PredictionsModel> getPredictionsModels() {
        return predictionsModels;
    }

    public void setPredictionsModels(List<PredictionsModel> predictionsModels) {
        this.predictionsModels = predictionsModels;
    }
}
