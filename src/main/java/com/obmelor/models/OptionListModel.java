/*
 * Holds one option id read from the "optionId" JSON key.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class OptionListModel {


    @SerializedName("optionId")
    public String optionId;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

}
