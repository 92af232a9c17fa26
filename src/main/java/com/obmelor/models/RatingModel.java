/*
 * Holds a rating, a free-text comment and a list of QuestionListModel answers under the JSON keys
 * rating, comment and questionList. It is not Parcelable and declares no constructor, so Java
 * supplies the default no-argument one.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatingModel {
    /**
     * rating is a primitive int, so it is always written to JSON and is 0 when never set.
     */
    @SerializedName("rating")
    public int rating;
    @SerializedName("comment")
    public String comment;
    @SerializedName("questionList")
    public List<QuestionListModel> questionListModelList;

    public String getComment() {
        return comment;
    }

    public List<QuestionListModel> getQuestionListModelList() {
        return questionListModelList;
    }

    public int getRating() {
        return rating;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setQuestionListModelList(List<QuestionListModel> questionListModelList) {
        this.questionListModelList = questionListModelList;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        return "RatingModel{" +
                "rating=" + rating +
                ", comment='" + comment + '\'' +
                ", questionListModelList=" + questionListModelList +
                '}';
    }
}
