/*
 * Wraps a booking request: the BookingInfoModel details under the JSON key "bookingInfo", lists of
 * goods type ids and booking document strings, and a warning message. It is Parcelable. The
 * booking info is nested as its own Parcelable, and the two string lists and the message are
 * written in a fixed order that the Parcel constructor reads back.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingRequestModel implements Parcelable {
    @SerializedName("bookingInfo")
    public BookingInfoModel bookingInfoModel;
    @SerializedName("goodsTypesIdList")
    public List<String> goodsTypesList;
    @SerializedName("bookingDocumentList")
    public List<String> bookingDocumentList;
    @SerializedName("warningMessage")
    public String warningMessage;


    public BookingRequestModel() {

    }

    public BookingInfoModel getBookingInfoModel() {
        return bookingInfoModel;
    }

    public List<String> getGoodsTypesList() {
        return goodsTypesList;
    }

    public List<String> getBookingDocumentList() {
        return bookingDocumentList;
    }

    public String getWarningMessage() {
        return warningMessage;
    }

    public void setBookingInfoModel(BookingInfoModel bookingInfoModel) {
        this.bookingInfoModel = bookingInfoModel;
    }

    public void setGoodsTypesList(List<String> goodsTypesList) {
        this.goodsTypesList = goodsTypesList;
    }

    public void setBookingDocumentList(List<String> bookingDocumentList) {
        this.bookingDocumentList = bookingDocumentList;
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields, or a null marker, so
        // a missing bookingInfoModel survives the round trip as null.
        dest.writeParcelable(this.bookingInfoModel, flags);
        dest.writeStringList(this.goodsTypesList);
        dest.writeStringList(this.bookingDocumentList);
        dest.writeString(this.warningMessage);
    }

    public BookingRequestModel(Parcel in) {
        // Uses BookingInfoModel's class loader so the class name written above can be resolved,
        // then rebuilds the object through BookingInfoModel.CREATOR.
        this.bookingInfoModel = in.readParcelable(BookingInfoModel.class.getClassLoader());
        // createStringArrayList returns null when writeStringList was given null, so unset lists
        // come back null rather than empty.
        this.goodsTypesList = in.createStringArrayList();
        this.bookingDocumentList = in.createStringArrayList();
        this.warningMessage = in.readString();
    }

    public static final Creator<BookingRequestModel> CREATOR = new Creator<BookingRequestModel>() {
        @Override
        public BookingRequestModel createFromParcel(Parcel source) {
            return new BookingRequestModel(source);
        }

        @Override
        public BookingRequestModel[] newArray(int size) {
            return new BookingRequestModel[size];
        }
    };
}
