/*
 * Holds the amounts and details returned for a promo code: three doubles, the matching
 * PromoCodeModel, an EstimationFareDetails object, and a message and status string, all bound to
 * JSON keys through @SerializedName. The two nested objects are parcelled with writeParcelable,
 * which records their class name, and restored with readParcelable. Both nested types must
 * therefore themselves be Parcelable. toString prints every field, including the nested objects'
 * own toString output.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromocodeDataModel implements Parcelable {

	@SerializedName("discountedAmount")
	public double discountedAmount;
	@SerializedName("promoCodeDetails")
	public PromoCodeModel promoCodeDetails;
	@SerializedName("amount")
	public double amount;
	@SerializedName("estimationFare")
	public double estimationFare;
	@SerializedName("estimationFareDetails")
	public EstimationFareDetails estimationFareDetails;
	@SerializedName("message")
	public String message;
	@SerializedName("status")
	public String status;

	public PromocodeDataModel() {
	}

	public double getAmount() {
		return amount;
	}

	public double getDiscountedAmount() {
		return discountedAmount;
	}

	public double getEstimationFare() {
		return estimationFare;
	}

	public EstimationFareDetails getEstimationFareDetails() {
		return estimationFareDetails;
	}

	public String getMessage() {
		return message;
	}

	public PromoCodeModel getPromoCodeDetails() {
		return promoCodeDetails;
	}

	public String getStatus() {
		return status;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setDiscountedAmount(double discountedAmount) {
		this.discountedAmount = discountedAmount;
	}

	public void setEstimationFare(double estimationFare) {
		this.estimationFare = estimationFare;
	}

	public void setEstimationFareDetails(EstimationFareDetails estimationFareDetails) {
		this.estimationFareDetails = estimationFareDetails;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPromoCodeDetails(PromoCodeModel promoCodeDetails) {
		this.promoCodeDetails = promoCodeDetails;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * String concatenation calls toString on the nested objects, so their text appears inline. A
	 * null field prints as null.
	 */
	@Override
	public String toString(){
		return 
			"PromocodeDataModel{" + 
			"discountedAmount = '" + discountedAmount + '\'' + 
			",promoCodeDetails = '" + promoCodeDetails + '\'' + 
			",amount = '" + amount + '\'' + 
			",estimationFare = '" + estimationFare + '\'' + 
			",estimationFareDetails = '" + estimationFareDetails + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The nested objects are written between the doubles. writeParcelable writes a null marker for
	 * a null child, so a missing promoCodeDetails or estimationFareDetails comes back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(this.discountedAmount);
		dest.writeParcelable(this.promoCodeDetails, flags);
		dest.writeDouble(this.amount);
		dest.writeDouble(this.estimationFare);
		dest.writeParcelable(this.estimationFareDetails, flags);
		dest.writeString(this.message);
		dest.writeString(this.status);
	}

	/**
	 * Reads the values in the order writeToParcel wrote them. Each readParcelable call is given a
	 * class loader so that Android can resolve the class named in the parcel and find its CREATOR.
	 */
	public PromocodeDataModel(Parcel in) {
		this.discountedAmount = in.readDouble();
		this.promoCodeDetails = in.readParcelable(PromoCodeDetails.class.getClassLoader());
		this.amount = in.readDouble();
		this.estimationFare = in.readDouble();
		this.estimationFareDetails = in.readParcelable(EstimationFareDetails.class.getClassLoader());
		this.message = in.readString();
		this.status = in.readString();
	}

	public static final Creator<PromocodeDataModel> CREATOR = new Creator<PromocodeDataModel>() {
		@Override
		public PromocodeDataModel createFromParcel(Parcel source) {
			return new PromocodeDataModel(source);
		}

		@Override
		public PromocodeDataModel[] newArray(int size) {
			return new PromocodeDataModel[size];
		}
	};
}
