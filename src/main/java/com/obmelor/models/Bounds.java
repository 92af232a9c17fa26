/*
 * Pairs two Location values, read by Gson from the southwest and northeast JSON keys. Both can be
 * parceled as nested Parcelables.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bounds implements Parcelable{

	@SerializedName("southwest")
	public Location southwest;

	@SerializedName("northeast")
	public Location northeast;

	public Bounds(){

	}

	public Location getNortheast(){
		return northeast;
	}

	public Location getSouthwest(){
		return southwest;
	}

	public void setNortheast(Location northeast){
		this.northeast = northeast;
	}

	public void setSouthwest(Location southwest){
		this.southwest = southwest;
	}

	@Override
 	public String toString(){
		return 
			"Bounds{" +
			"southwest = '" + southwest + '\'' + 
			",northeast = '" + northeast + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each corner is written as a nested Parcelable. The constructor reads them back in the
		// same southwest-then-northeast order using Location's class loader. A null corner is
		// written as a null marker and read back as null.
		dest.writeParcelable(this.southwest, flags);
		dest.writeParcelable(this.northeast, flags);
	}

	public Bounds(Parcel in) {
		this.southwest = in.readParcelable(Location.class.getClassLoader());
		this.northeast = in.readParcelable(Location.class.getClassLoader());
	}

	public static final Parcelable.Creator<Bounds> CREATOR = new Parcelable.Creator<Bounds>() {
		@Override
		public Bounds createFromParcel(Parcel source) {
			return new Bounds(source);
		}

		@Override
		public Bounds[] newArray(int size) {
			return new Bounds[size];
		}
	};
}
