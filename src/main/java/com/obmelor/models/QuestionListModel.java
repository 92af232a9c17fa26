/*
 * Pairs a question identifier with a list of option identifiers under the JSON keys questionId and
 * optionIdList. It does not implement Parcelable, so it cannot be put in a Parcel as it is.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionListModel {
    @SerializedName("questionId")
    public String questionId;
    /**
     * The field name differs from its JSON key. Gson follows the annotation, so renaming the field
     * leaves the JSON unchanged.
     */
    @SerializedName("optionIdList")
    public List<String> optionListModelList;

    public List<String> getOptionListModelList() {
        return optionListModelList;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setOptionListModelList(List<String> optionListModelList) {
        this.optionListModelList = optionListModelList;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public String toString() {
        return "QuestionListModel{" +
                "questionId='" + questionId + '\'' +
                ", optionListModelList=" + optionListModelList +
                '}';
    }
}
