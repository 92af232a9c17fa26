/*
 * Carries a buy-on-behalf booking request: the delivery point, the receiver's contact details,
 * payment and OTP type ids, a note, the item list and a list of document strings. The public
 * fields carry Gson names for JSON, and the class implements Parcelable so it can travel in a
 * Bundle or Intent. writeToParcel and the Parcel constructor must list the fields in exactly the
 * same order and with matching types, because a Parcel holds raw values in sequence without field
 * names. A new field has to be added at the same position in both.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyMeBookingRequestModel implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel: createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<BuyMeBookingRequestModel> CREATOR = new Creator<BuyMeBookingRequestModel>() {
        @Override
        public BuyMeBookingRequestModel createFromParcel(Parcel in) {
            return new BuyMeBookingRequestModel(in);
        }

        @Override
        public BuyMeBookingRequestModel[] newArray(int size) {
            return new BuyMeBookingRequestModel[size];
        }
    };

    /**
     * Stays null unless set, and a null list is written and read back as null rather than as an
     * empty list.
     */
    @SerializedName("bookingDocumentList")
    public List<String> bookingDocumentList;

    @SerializedName("deliveryLatitude")
    public double deliveryLatitude;

    @SerializedName("deliveryLocationName")
    public String deliveryLocationName;

    @SerializedName("deliveryLongitude")
    public double deliveryLongitude;

    /**
     * Each element is flattened through its own writeToParcel and rebuilt with
     * BuyMeAddItem.CREATOR, so that class's parcel layout becomes part of this one.
     */
    @SerializedName("itemsList")
    public List<BuyMeAddItem> itemsList;

    @SerializedName("note")
    public String note;

    @SerializedName("otpTypeId")
    public String otpTypeId;

    @SerializedName("paymentTypeId")
    public String paymentTypeId;

    @SerializedName("receiverEmail")
    public String receiverEmail;

    @SerializedName("receiverFlatNum")
    public String receiverFlatNum;

    @SerializedName("receiverLandmark")
    public String receiverLandmark;

    @SerializedName("receiverName")
    public String receiverName;

    @SerializedName("receiverNumCountryCode")
    public String receiverNumCountryCode;

    @SerializedName("receiverPhoneNum")
    public String receiverPhoneNum;

    @SerializedName("serviceId")
    public String serviceId;

    /**
     * Reads values in the order writeToParcel wrote them: two doubles, eight strings, the item
     * list, the note, the document list, then the service and OTP type ids. Reading any field out
     * of order shifts every later field onto the wrong bytes.
     */
    public BuyMeBookingRequestModel(Parcel in) {
        deliveryLatitude = in.readDouble();
        deliveryLongitude = in.readDouble();
        deliveryLocationName = in.readString();
        receiverName = in.readString();
        receiverPhoneNum = in.readString();
        receiverNumCountryCode = in.readString();
        receiverEmail = in.readString();
        receiverFlatNum = in.readString();
        receiverLandmark = in.readString();
        paymentTypeId = in.readString();
        itemsList = in.createTypedArrayList(BuyMeAddItem.CREATOR);
        note = in.readString();
        bookingDocumentList = in.createStringArrayList();
        serviceId = in.readString();
        otpTypeId = in.readString();
    }

    /**
     * Leaves both coordinates at 0.0 and every reference field null until setters or Gson fill
     * them.
     */
    public BuyMeBookingRequestModel() {
    }

    public static Creator<BuyMeBookingRequestModel> getCREATOR() {
        return CREATOR;
    }

    public List<String> getBookingDocumentList() {
        return bookingDocumentList;
    }

    /**
     * Boxes the primitive field, so this never returns null, and an unset value comes back as 0.0.
     */
    public Double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public String getDeliveryLocationName() {
        return deliveryLocationName;
    }

    public Double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public List<BuyMeAddItem> getItemsList() {
        return itemsList;
    }

    public String getNote() {
        return note;
    }

    public String getOtpTypeId() {
        return otpTypeId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public String getReceiverFlatNum() {
        return receiverFlatNum;
    }

    public String getReceiverLandmark() {
        return receiverLandmark;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverNumCountryCode() {
        return receiverNumCountryCode;
    }

    public String getReceiverPhoneNum() {
        return receiverPhoneNum;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setBookingDocumentList(List<String> bookingDocumentList) {
        this.bookingDocumentList = bookingDocumentList;
    }

    /**
     * Unboxes the argument into a primitive field, so passing null throws NullPointerException, as
     * does setDeliveryLongitude.
     */
    public void setDeliveryLatitude(Double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public void setDeliveryLocationName(String deliveryLocationName) {
        this.deliveryLocationName = deliveryLocationName;
    }

    public void setDeliveryLongitude(Double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public void setItemsList(List<BuyMeAddItem> itemsList) {
        this.itemsList = itemsList;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOtpTypeId(String otpTypeId) {
        this.otpTypeId = otpTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public void setReceiverFlatNum(String receiverFlatNum) {
        this.receiverFlatNum = receiverFlatNum;
    }

    public void setReceiverLandmark(String receiverLandmark) {
        this.receiverLandmark = receiverLandmark;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverNumCountryCode(String receiverNumCountryCode) {
        this.receiverNumCountryCode = receiverNumCountryCode;
    }

    public void setReceiverPhoneNum(String receiverPhoneNum) {
        this.receiverPhoneNum = receiverPhoneNum;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(deliveryLatitude);
        dest.writeDouble(deliveryLongitude);
        dest.writeString(deliveryLocationName);
        dest.writeString(receiverName);
        dest.writeString(receiverPhoneNum);
        dest.writeString(receiverNumCountryCode);
        dest.writeString(receiverEmail);
        dest.writeString(receiverFlatNum);
        dest.writeString(receiverLandmark);
        dest.writeString(paymentTypeId);
        dest.writeTypedList(itemsList);
        dest.writeString(note);
        dest.writeStringList(bookingDocumentList);
        dest.writeString(serviceId);
        dest.writeString(otpTypeId);
    }
}
