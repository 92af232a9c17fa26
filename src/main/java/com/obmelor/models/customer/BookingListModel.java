/*
 * Holds the summary of one listed booking: id, tenant id, code, estimation, category, service and
 * status ids, a total amount and a list of BookingGoodsTypeModel entries. The fields are bound to
 * JSON keys through Gson, and the class is Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and the nested list is written and rebuilt through
 * BookingGoodsTypeModel's own CREATOR.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingListModel implements Parcelable {

    /**
     * The JSON key "id" fills bookingId and "code" fills bookingCode, so search by the annotation
     * key rather than the field name when matching server data.
     */
    @SerializedName("id")
    public String bookingId;
    @SerializedName("tenantId")
    public String tenantId;
    @SerializedName("code")
    public String bookingCode;
    @SerializedName("estimationId")
    public String estimationId;
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("serviceId")
    public String serviceId;
    @SerializedName("bookingStatusId")
    public String bookingStatusId;
    @SerializedName("totalAmount")
    public double totalAmount;
    /**
     * The JSON key is "bookingGoodTypeList", without the "s" of the field name; the annotation,
     * not the field name, decides which key Gson matches.
     */
    @SerializedName("bookingGoodTypeList")
    public List<BookingGoodsTypeModel> bookingGoodsTypeModelList;

    /**
     * No-arg constructor leaves the Strings and the list null and totalAmount at 0.0.
     */
    public BookingListModel() {

    }

    public String getBookingId() {
        return bookingId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getEstimationId() {
        return estimationId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getBookingStatusId() {
        return bookingStatusId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public List<BookingGoodsTypeModel> getBookingGoodsTypeModelList() {
        return bookingGoodsTypeModelList;
    }


    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setEstimationId(String estimationId) {
        this.estimationId = estimationId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setBookingStatusId(String bookingStatusId) {
        this.bookingStatusId = bookingStatusId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setBookingGoodsTypeModelList(List<BookingGoodsTypeModel> bookingGoodsTypeModelList) {
        this.bookingGoodsTypeModelList = bookingGoodsTypeModelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel format and must match the Parcel constructor read for
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookingId);
        dest.writeString(this.tenantId);
        dest.writeString(this.bookingCode);
        dest.writeString(this.estimationId);
        dest.writeString(this.categoryId);
        dest.writeString(this.serviceId);
        dest.writeString(this.bookingStatusId);
        dest.writeDouble(this.totalAmount);
        // writeTypedList writes a null marker when the list is null, and createTypedArrayList then
        // returns null, so a missing list stays null after the round trip rather than becoming
        // empty.
        dest.writeTypedList(this.bookingGoodsTypeModelList);
    }

    public BookingListModel(Parcel in) {
        this.bookingId = in.readString();
        this.tenantId = in.readString();
        this.bookingCode = in.readString();
        this.estimationId = in.readString();
        this.categoryId = in.readString();
        this.serviceId = in.readString();
        this.bookingStatusId = in.readString();
        this.totalAmount = in.readDouble();
        // Needs BookingGoodsTypeModel.CREATOR to build each element; the list that comes back is a
        // new ArrayList, not the instance that was written.
        this.bookingGoodsTypeModelList = in.createTypedArrayList(BookingGoodsTypeModel.CREATOR);
    }

    public static final Creator<BookingListModel> CREATOR = new Creator<BookingListModel>() {
        @Override
        public BookingListModel createFromParcel(Parcel source) {
            return new BookingListModel(source);
        }

        @Override
        public BookingListModel[] newArray(int size) {
            return new BookingListModel[size];
        }
    };
}
