/*
 * Groups one QuestionModel with its list of OptionsItemModel entries, taken from the JSON keys
 * question and options. Both are parcelled: the question as a single Parcelable and the options as
 * a typed list rebuilt with OptionsItemModel.CREATOR.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateQuestionsModel implements Parcelable{

	@SerializedName("question")
	public QuestionModel questionModel;
	@SerializedName("options")
	public List<OptionsItemModel> options;

	public RateQuestionsModel() {
	}

	public List<OptionsItemModel> getOptions() {
		return options;
	}

	public QuestionModel getQuestionModel() {
		return questionModel;
	}

	public void setOptions(List<OptionsItemModel> options) {
		this.options = options;
	}

	public void setQuestionModel(QuestionModel questionModel) {
		this.questionModel = questionModel;
	}

	@Override
	public String toString() {
		return "RateQuestionsModel{" +
				"questionModel = '" + questionModel + '\'' +
				",options = '" + options + '\'' +
				"}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The question is written before the list, and the constructor reads them in the same
		// order. A null question or a null list comes back as null.
		dest.writeParcelable(this.questionModel, flags);
		dest.writeTypedList(this.options);
	}

	public RateQuestionsModel(Parcel in) {
		// The class loader lets readParcelable resolve the QuestionModel class named in the
		// parcel.
		this.questionModel = in.readParcelable(QuestionModel.class.getClassLoader());
		this.options = in.createTypedArrayList(OptionsItemModel.CREATOR);
	}

	public static final Creator<RateQuestionsModel> CREATOR = new Creator<RateQuestionsModel>() {
		@Override
		public RateQuestionsModel createFromParcel(Parcel source) {
			return new RateQuestionsModel(source);
		}

		@Override
		public RateQuestionsModel[] newArray(int size) {
			return new RateQuestionsModel[size];
		}
	};
}
