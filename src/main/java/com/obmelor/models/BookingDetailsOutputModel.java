/*
 * Bundles the data shown for one booking's details (estimate, invoice, statuses, documents, promo
 * code, emergency, goods and delivery agents) as received from JSON, and lets the whole graph
 * travel between Android components as a Parcelable. Gson fills the fields by their annotated
 * keys. writeToParcel then flattens them in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. Nested models are handed to their own
 * parcel code, so this class only decides how each field is framed.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obmelor.models.customer.BookingDocumentListItem;
import com.obmelor.models.customer.PromoCodeModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Both parceling methods must list the fields in exactly the same order, with matching write and
 * read calls. Inserting, removing or reordering a field on only one side shifts every later read
 * and breaks unparceling.
 */
public class BookingDetailsOutputModel implements Parcelable {


    /**
     * Gson fills this from the JSON key estimation, not estimationDetails.
     */
    @SerializedName("estimation")
    public EstimationDetails estimationDetails;

    @SerializedName("bookingInvoiceDetails")
    public List<EstimationInvoiceDetailsItem> bookingInvoiceDetails;

    @SerializedName("deliveryAgentRating")
    public double deliveryAgentRating;

    @SerializedName("bookingDocumentList")
    public List<BookingDocumentListItem> bookingDocumentList;

    /**
     * Gson fills this from the JSON key bookingInfo, which differs from the field name.
     */
    @SerializedName("bookingInfo")
    public BookingInfo bookingInfoModel;

    @SerializedName("bookingInvoice")
    public BookingInvoice bookingInvoice;

    @SerializedName("bookingStatuses")
    public List<BookingStatusesItem> bookingStatuses;

    @SerializedName("promoCodeModel")
    public PromoCodeModel promoCodeModel;


    @SerializedName("bookingEmergencieDetails")
    public BookingEmergencieDetails bookingEmergencieDetails;

    @SerializedName("goodsTypeIdList")
    public List<String> goodsTypeIdList;


    /**
     * The single agent and the agent list come from separate JSON keys and are parceled
     * separately, so either one may be set without the other.
     */
    @SerializedName("deliveryAgentDetails")
    public DeliveryAgentDetailsModel deliveryAgentDetails;

    @SerializedName("deliveryAgentDetailList")
    public List<DeliveryAgentDetailsModel> deliveryAgentDetailList;


    @SerializedName("bookingGoodTypeList")
    public List<GoodsTypeModel> bookingGoodTypeList;


    @SerializedName("bookingAdditionalChargeList")
    public List<AdditionalChargesModel> bookingAdditionalChargeList;

    public List<AdditionalChargesModel> getBookingAdditionalChargeList() {
        return bookingAdditionalChargeList;
    }

    public List<BookingDocumentListItem> getBookingDocumentList() {
        return bookingDocumentList;
    }

    public BookingEmergencieDetails getBookingEmergencieDetails() {
        return bookingEmergencieDetails;
    }

    public List<GoodsTypeModel> getBookingGoodTypeList() {
        return bookingGoodTypeList;
    }

    public BookingInfo getBookingInfoModel() {
        return bookingInfoModel;
    }

    public BookingInvoice getBookingInvoice() {
        return bookingInvoice;
    }

    public List<EstimationInvoiceDetailsItem> getBookingInvoiceDetails() {
        return bookingInvoiceDetails;
    }

    public List<BookingStatusesItem> getBookingStatuses() {
        return bookingStatuses;
    }

    public List<DeliveryAgentDetailsModel> getDeliveryAgentDetailList() {
        return deliveryAgentDetailList;
    }

    public DeliveryAgentDetailsModel getDeliveryAgentDetails() {
        return deliveryAgentDetails;
    }

    public double getDeliveryAgentRating() {
        return deliveryAgentRating;
    }

    public EstimationDetails getEstimationDetails() {
        return estimationDetails;
    }

    public List<String> getGoodsTypeIdList() {
        return goodsTypeIdList;
    }

    public PromoCodeModel getPromoCodeModel() {
        return promoCodeModel;
    }

    public void setBookingAdditionalChargeList(List<AdditionalChargesModel> bookingAdditionalChargeList) {
        this.bookingAdditionalChargeList = bookingAdditionalChargeList;
    }

    public void setBookingDocumentList(List<BookingDocumentListItem> bookingDocumentList) {
        this.bookingDocumentList = bookingDocumentList;
    }

    public void setBookingEmergencieDetails(BookingEmergencieDetails bookingEmergencieDetails) {
        this.bookingEmergencieDetails = bookingEmergencieDetails;
    }

    public void setBookingGoodTypeList(List<GoodsTypeModel> bookingGoodTypeList) {
        this.bookingGoodTypeList = bookingGoodTypeList;
    }

    public void setBookingInfoModel(BookingInfo bookingInfoModel) {
        this.bookingInfoModel = bookingInfoModel;
    }

    public void setBookingInvoice(BookingInvoice bookingInvoice) {
        this.bookingInvoice = bookingInvoice;
    }

    public void setBookingInvoiceDetails(List<EstimationInvoiceDetailsItem> bookingInvoiceDetails) {
        this.bookingInvoiceDetails = bookingInvoiceDetails;
    }

    public void setBookingStatuses(List<BookingStatusesItem> bookingStatuses) {
        this.bookingStatuses = bookingStatuses;
    }

    public void setDeliveryAgentDetailList(List<DeliveryAgentDetailsModel> deliveryAgentDetailList) {
        this.deliveryAgentDetailList = deliveryAgentDetailList;
    }

    public void setDeliveryAgentDetails(DeliveryAgentDetailsModel deliveryAgentDetails) {
        this.deliveryAgentDetails = deliveryAgentDetails;
    }

    public void setDeliveryAgentRating(double deliveryAgentRating) {
        this.deliveryAgentRating = deliveryAgentRating;
    }

    public void setEstimationDetails(EstimationDetails estimationDetails) {
        this.estimationDetails = estimationDetails;
    }

    public void setGoodsTypeIdList(List<String> goodsTypeIdList) {
        this.goodsTypeIdList = goodsTypeIdList;
    }

    public void setPromoCodeModel(PromoCodeModel promoCodeModel) {
        this.promoCodeModel = promoCodeModel;
    }


    /**
     * Static accessor for the same CREATOR instance that Android looks up by reflection. It adds
     * no behavior of its own.
     */
    public static Parcelable.Creator<BookingDetailsOutputModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the object's class name ahead of its data and writes a null
        // marker for a null field, which is why the constructor reads it back with a class loader.
        parcel.writeParcelable(estimationDetails, i);
        // writeTypedList writes the size and then each element without its class name, so the
        // reader must supply the element CREATOR. A null list is written as -1 and reads back as
        // null.
        parcel.writeTypedList(bookingInvoiceDetails);
        parcel.writeDouble(deliveryAgentRating);
        parcel.writeTypedList(bookingDocumentList);
        parcel.writeParcelable(bookingInfoModel, i);
        parcel.writeParcelable(bookingInvoice, i);
        parcel.writeTypedList(bookingStatuses);
        parcel.writeParcelable(promoCodeModel, i);
        parcel.writeParcelable(bookingEmergencieDetails, i);
        parcel.writeStringList(goodsTypeIdList);
        parcel.writeParcelable(deliveryAgentDetails, i);
        parcel.writeTypedList(deliveryAgentDetailList);
        parcel.writeTypedList(bookingGoodTypeList);
        // Only this list uses writeList, which tags each element with its type through writeValue,
        // so it is read back with readList instead of a CREATOR.
        parcel.writeList(bookingAdditionalChargeList);
    }

    public BookingDetailsOutputModel() {
    }

    /**
     * Restores the fields in the order writeToParcel wrote them. For example, deliveryAgentRating
     * is read third because it was written third, between the invoice details list and the
     * document list.
     */
    public BookingDetailsOutputModel(Parcel parcel) {
        estimationDetails = parcel.readParcelable(EstimationDetails.class.getClassLoader());
        bookingInvoiceDetails = parcel.createTypedArrayList(EstimationInvoiceDetailsItem.CREATOR);
        deliveryAgentRating = parcel.readDouble();
        bookingDocumentList = parcel.createTypedArrayList(BookingDocumentListItem.CREATOR);
        bookingInfoModel = parcel.readParcelable(BookingInfo.class.getClassLoader());
        bookingInvoice = parcel.readParcelable(BookingInvoice.class.getClassLoader());
        bookingStatuses = parcel.createTypedArrayList(BookingStatusesItem.CREATOR);
        promoCodeModel = parcel.readParcelable(PromoCodeModel.class.getClassLoader());
        bookingEmergencieDetails = parcel.readParcelable(BookingEmergencieDetails.class.getClassLoader());
        goodsTypeIdList = parcel.createStringArrayList();
        deliveryAgentDetails = parcel.readParcelable(DeliveryAgentDetailsModel.class.getClassLoader());
        deliveryAgentDetailList = parcel.createTypedArrayList(DeliveryAgentDetailsModel.CREATOR);
        bookingGoodTypeList = parcel.createTypedArrayList(GoodsTypeModel.CREATOR);
        // readList adds into an existing list, so one is created first. A list written as null
        // therefore comes back empty instead of null, unlike the typed lists above.
        bookingAdditionalChargeList = new ArrayList<>();
        parcel.readList(bookingAdditionalChargeList, AdditionalChargesModel.class.getClassLoader());
    }

    /**
     * Parcel.readParcelable and typed-list reads of this class build instances through
     * createFromParcel. newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<BookingDetailsOutputModel> CREATOR = new Parcelable.Creator<BookingDetailsOutputModel>() {
        @Override
        public BookingDetailsOutputModel createFromParcel(Parcel in) {
            return new BookingDetailsOutputModel(in);
        }

        @Override
        public BookingDetailsOutputModel[] newArray(int size) {
            return new BookingDetailsOutputModel[size];
        }
    };
}
