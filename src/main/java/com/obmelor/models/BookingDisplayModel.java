/*
 * Carries three display strings for a booking (goods item, promo code and date-time) and parcels
 * them as strings in that fixed order so they can be passed between Android components.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BookingDisplayModel implements Parcelable {

	public String getDateTime() {
		return dateTime;
	}

	public String getGoodsItem() {
		return goodsItem;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setGoodsItem(String goodsItem) {
		this.goodsItem = goodsItem;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public String goodsItem, promoCode, dateTime;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(goodsItem);
		parcel.writeString(promoCode);
		parcel.writeString(dateTime);
	}

	public BookingDisplayModel() {
	}

	public BookingDisplayModel(Parcel parcel) {
		goodsItem = parcel.readString();
		promoCode = parcel.readString();
		dateTime = parcel.readString();
	}

	public static final Parcelable.Creator<BookingDisplayModel> CREATOR = new Parcelable.Creator<BookingDisplayModel>() {
		@Override
		public BookingDisplayModel createFromParcel(Parcel in) {
			return new BookingDisplayModel(in);
		}

		@Override
		public BookingDisplayModel[] newArray(int size) {
			return new BookingDisplayModel[size];
		}
	};
}
