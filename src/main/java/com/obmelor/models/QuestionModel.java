/*
 * Describes one rating question: its id, text, rating, order index and type, each bound to a JSON
 * key via @SerializedName and reached through plain getters and setters. writeToParcel and the
 * Parcel constructor move the five fields in the same order, with strings and ints interleaved.
 * RateQuestionsModel embeds this class through writeParcelable.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QuestionModel implements Parcelable {

	@SerializedName("questionId")
	public String questionId;
	@SerializedName("question")
	public String question;
	@SerializedName("rating")
	public int rating;
	/**
	 * orderIndex is only stored here; nothing in this class sorts by it.
	 */
	@SerializedName("orderIndex")
	public int orderIndex;
	@SerializedName("type")
	public String type;

	public QuestionModel() {
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public String getQuestion() {
		return question;
	}

	public String getQuestionId() {
		return questionId;
	}

	public int getRating() {
		return rating;
	}

	public String getType() {
		return type;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Wraps each value in quotes, including the two ints.
	 */
	@Override
	public String toString() {
		return "QuestionModel{" +
				"questionId = '" + questionId + '\'' +
				",question = '" + question + '\'' +
				",rating = '" + rating + '\'' +
				",orderIndex = '" + orderIndex + '\'' +
				",type = '" + type + '\'' +
				"}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order string, string, int, int, string must match the constructor below exactly. Reading
	 * an int where a string was written would shift every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.questionId);
		dest.writeString(this.question);
		dest.writeInt(this.rating);
		dest.writeInt(this.orderIndex);
		dest.writeString(this.type);
	}

	public QuestionModel(Parcel in) {
		this.questionId = in.readString();
		this.question = in.readString();
		this.rating = in.readInt();
		this.orderIndex = in.readInt();
		this.type = in.readString();
	}

	public static final Creator<QuestionModel> CREATOR = new Creator<QuestionModel>() {
		@Override
		public QuestionModel createFromParcel(Parcel source) {
			return new QuestionModel(source);
		}

		@Override
		public QuestionModel[] newArray(int size) {
			return new QuestionModel[size];
		}
	};
}
