/*
 * Unwraps the JSON array "general" into a list of ErrorResponseModel entries. getGeneral and
 * setGeneral read and write that same list, which is null when the key is absent.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorModel {

    @SerializedName("general")
    public List<ErrorResponseModel> generalErrorModel;

    public List<ErrorResponseModel> getGeneral() {
        return generalErrorModel;
    }

    public void setGeneral(List<ErrorResponseModel> generalErrorModel) {
        this.generalErrorModel = generalErrorModel;
    }
}
