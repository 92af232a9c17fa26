/*
 * Holds the details of a single booking: estimation and booking ids, pickup time, weight, pickup
 * and delivery coordinates, sender and receiver contact fields, goods value, and payment and OTP
 * settings. Each field is bound to a JSON key through Gson's SerializedName. The object can be
 * passed between Android components as a Parcelable: writeToParcel flattens every field in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. Plain getters and setters wrap the public fields, so callers may use either the field or
 * the accessor.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookingInfoModel implements Parcelable {
    /**
     * Gson matches JSON by the key in each SerializedName annotation, not by the Java field name,
     * so renaming a field is harmless but editing an annotation changes which JSON key is read and
     * written.
     */
    @SerializedName("estimationId")
    public String estimationId;
    /**
     * The JSON key "id" fills bookingId, so the wire name and the Java name differ here.
     */
    @SerializedName("id")
    public String bookingId;
    /**
     * The promo code id is a long while the other identifiers are Strings, so when it is unset it
     * holds 0 rather than null.
     */
    @SerializedName("promoCodeId")
    public long promoCodeId;
    /**
     * Held as a plain long; nothing in this class converts it or checks its range.
     */
    @SerializedName("pickupDatetime")
    public long pickupDatetime;
    @SerializedName("weight")
    public double weight;
    @SerializedName("pickupLatitude")
    public double pickupLatitude;
    @SerializedName("pickupLongitude")
    public double pickupLongitude;
    @SerializedName("deliveryLatitude")
    public double deliveryLatitude;
    @SerializedName("deliveryLongitude")
    public double deliveryLongitude;
    @SerializedName("note")
    public String note;
    @SerializedName("paymentMode")
    public String paymentMode;
    /**
     * The JSON key "payedById" is bound to a boolean, so Gson reads and writes it as true or false
     * under that key.
     */
    @SerializedName("payedById")
    public boolean isPayedByMe;
    @SerializedName("pickupLocationName")
    public String pickupLocationName;
    @SerializedName("senderName")
    public String senderName;
    @SerializedName("senderPhoneNum")
    public String senderPhoneNum;
    @SerializedName("senderNumCountryCode")
    public String senderNumCountryCode;
    @SerializedName("senderFlatNum")
    public String senderFlatNum;
    @SerializedName("senderLandmark")
    public String senderLandmark;
    @SerializedName("deliveryLocationName")
    public String deliveryLocationName;
    @SerializedName("receiverName")
    public String receiverName;
    @SerializedName("receiverPhoneNum")
    public String receiverPhoneNum;
    @SerializedName("receiverNumCountryCode")
    public String receiverNumCountryCode;
    @SerializedName("receiverFlatNum")
    public String receiverFlatNum;
    @SerializedName("receiverLandmark")
    public String receiverLandmark;
    /**
     * Stored as a double like the weight and coordinates, so it stays 0.0 when never set.
     */
    @SerializedName("goodsEstimatedValue")
    public double goodsEstimatedValue;
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("serviceId")
    public String serviceId;
    @SerializedName("paymentTypeId")
    public String paymentTypeId;
    @SerializedName("favouritePickupLocationId")
    public String favouritePickupLocationId;
    @SerializedName("favouriteDeliveryLocationId")
    public String favouriteDeliveryLocationId;
    @SerializedName("rePayment")
    public boolean rePayment;
    @SerializedName("otpTypeId")
    public String otpTypeId;
    @SerializedName("goodsEstimatedValueCollectionRequest")
    public boolean goodsEstimatedValueCollectionRequest;
    @SerializedName("businessBooking")
    public boolean businessBooking;

    /**
     * No-arg constructor for building a booking field by field; every String starts null, numbers
     * start at 0 and booleans start at false until set.
     */
    public BookingInfoModel() {

    }




    public String getBookingId() {
        return bookingId;
    }

    /**
     * Boolean accessor named with a get prefix, unlike isPayedByMe and isRePayment.
     */
    public boolean getBusinessBooking() {
        return businessBooking;
    }

    public void setBusinessBooking(boolean businessBooking) {
        this.businessBooking = businessBooking;
    }

    public String getEstimationId() {
        return estimationId;
    }

    public long getPromoCodeId() {
        return promoCodeId;
    }

    public long getPickupDatetime() {
        return pickupDatetime;
    }

    public double getWeight() {
        return weight;
    }

    public double getPickupLatitude() {
        return pickupLatitude;
    }

    public double getPickupLongitude() {
        return pickupLongitude;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public String getNote() {
        return note;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * Shares its name with the field it returns; the matching setter is setPayedByMe.
     */
    public boolean isPayedByMe() {
        return isPayedByMe;
    }

    public String getPickupLocationName() {
        return pickupLocationName;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhoneNum() {
        return senderPhoneNum;
    }

    public String getSenderNumCountryCode() {
        return senderNumCountryCode;
    }

    public String getSenderFlatNum() {
        return senderFlatNum;
    }

    public String getSenderLandmark() {
        return senderLandmark;
    }

    public String getDeliveryLocationName() {
        return deliveryLocationName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhoneNum() {
        return receiverPhoneNum;
    }

    public String getReceiverNumCountryCode() {
        return receiverNumCountryCode;
    }

    public String getReceiverFlatNum() {
        return receiverFlatNum;
    }

    public String getReceiverLandmark() {
        return receiverLandmark;
    }

    public double getGoodsEstimatedValue() {
        return goodsEstimatedValue;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public String getFavouritePickupLocationId() {
        return favouritePickupLocationId;
    }

    public String getFavouriteDeliveryLocationId() {
        return favouriteDeliveryLocationId;
    }

    public boolean isRePayment() {
        return rePayment;
    }

    public String getOtpTypeId() {
        return otpTypeId;
    }

    public boolean getGoodsEstimatedValueCollectionRequest() {
        return goodsEstimatedValueCollectionRequest;
    }


    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * Writes the isPayedByMe field; the parameter name drops the "is" prefix.
     */
    public void setPayedByMe(boolean payedByMe) {
        isPayedByMe = payedByMe;
    }

    public void setEstimationId(String estimationId) {
        this.estimationId = estimationId;
    }

    public void setPromoCodeId(long promoCodeId) {
        this.promoCodeId = promoCodeId;
    }

    public void setPickupDatetime(long pickupDatetime) {
        this.pickupDatetime = pickupDatetime;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setPickupLatitude(double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public void setPickupLongitude(double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public void setDeliveryLatitude(double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public void setDeliveryLongitude(double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPickupLocationName(String pickupLocationName) {
        this.pickupLocationName = pickupLocationName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhoneNum(String senderPhoneNum) {
        this.senderPhoneNum = senderPhoneNum;
    }

    public void setSenderNumCountryCode(String senderNumCountryCode) {
        this.senderNumCountryCode = senderNumCountryCode;
    }

    public void setSenderFlatNum(String senderFlatNum) {
        this.senderFlatNum = senderFlatNum;
    }

    public void setSenderLandmark(String senderLandmark) {
        this.senderLandmark = senderLandmark;
    }

    public void setDeliveryLocationName(String deliveryLocationName) {
        this.deliveryLocationName = deliveryLocationName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhoneNum(String receiverPhoneNum) {
        this.receiverPhoneNum = receiverPhoneNum;
    }

    public void setReceiverNumCountryCode(String receiverNumCountryCode) {
        this.receiverNumCountryCode = receiverNumCountryCode;
    }

    public void setReceiverFlatNum(String receiverFlatNum) {
        this.receiverFlatNum = receiverFlatNum;
    }

    public void setReceiverLandmark(String receiverLandmark) {
        this.receiverLandmark = receiverLandmark;
    }

    public void setGoodsEstimatedValue(double goodsEstimatedValue) {
        this.goodsEstimatedValue = goodsEstimatedValue;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public void setFavouritePickupLocationId(String favouritePickupLocationId) {
        this.favouritePickupLocationId = favouritePickupLocationId;
    }

    public void setFavouriteDeliveryLocationId(String favouriteDeliveryLocationId) {
        this.favouriteDeliveryLocationId = favouriteDeliveryLocationId;
    }

    public void setRePayment(boolean rePayment) {
        this.rePayment = rePayment;
    }

    public void setOtpTypeId(String otpTypeId) {
        this.otpTypeId = otpTypeId;
    }

    public void setGoodsEstimatedValueCollectionRequest(boolean goodsEstimatedValueCollectionRequest) {
        this.goodsEstimatedValueCollectionRequest = goodsEstimatedValueCollectionRequest;
    }


    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format. The Parcel constructor below reads the same
     * fields in the same order, so any field that is added, removed or reordered must be changed
     * in both places, or every later value is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so unset String fields come
        // back as null after the round trip.
        dest.writeString(this.estimationId);
        dest.writeString(this.bookingId);
        dest.writeLong(this.promoCodeId);
        dest.writeLong(this.pickupDatetime);
        dest.writeDouble(this.weight);
        dest.writeDouble(this.pickupLatitude);
        dest.writeDouble(this.pickupLongitude);
        dest.writeDouble(this.deliveryLatitude);
        dest.writeDouble(this.deliveryLongitude);
        dest.writeString(this.note);
        dest.writeString(this.paymentMode);
        // Each flag is stored as one byte, 1 for true and 0 for false, and is read back as true
        // for any non-zero byte.
        dest.writeByte(this.isPayedByMe ? (byte) 1 : (byte) 0);
        dest.writeString(this.pickupLocationName);
        dest.writeString(this.senderName);
        dest.writeString(this.senderPhoneNum);
        dest.writeString(this.senderNumCountryCode);
        dest.writeString(this.senderFlatNum);
        dest.writeString(this.senderLandmark);
        dest.writeString(this.deliveryLocationName);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhoneNum);
        dest.writeString(this.receiverNumCountryCode);
        dest.writeString(this.receiverFlatNum);
        dest.writeString(this.receiverLandmark);
        // goodsEstimatedValue sits between the receiver strings and categoryId in the stream, not
        // next to the other doubles, matching its position in the constructor.
        dest.writeDouble(this.goodsEstimatedValue);
        dest.writeString(this.categoryId);
        dest.writeString(this.serviceId);
        dest.writeString(this.paymentTypeId);
        dest.writeString(this.favouritePickupLocationId);
        dest.writeString(this.favouriteDeliveryLocationId);
        dest.writeByte(this.rePayment ? (byte) 1 : (byte) 0);
        dest.writeString(this.otpTypeId);
        dest.writeByte(this.goodsEstimatedValueCollectionRequest ? (byte) 1 : (byte) 0);
        // businessBooking is the last value written; any new field appended after it must also be
        // read after businessBooking in the constructor.
        dest.writeByte(this.businessBooking ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel with one read per write. For example, if the read of weight were moved
     * above pickupDatetime, the long's eight bytes would be taken as the double and every
     * following value would shift the same way.
     */
    public BookingInfoModel(Parcel in) {
        this.estimationId = in.readString();
        this.bookingId = in.readString();
        this.promoCodeId = in.readLong();
        this.pickupDatetime = in.readLong();
        this.weight = in.readDouble();
        this.pickupLatitude = in.readDouble();
        this.pickupLongitude = in.readDouble();
        this.deliveryLatitude = in.readDouble();
        this.deliveryLongitude = in.readDouble();
        this.note = in.readString();
        this.paymentMode = in.readString();
        // Turns the byte written as 1 or 0 back into a boolean; only 0 reads as false.
        this.isPayedByMe = in.readByte() != 0;
        this.pickupLocationName = in.readString();
        this.senderName = in.readString();
        this.senderPhoneNum = in.readString();
        this.senderNumCountryCode = in.readString();
        this.senderFlatNum = in.readString();
        this.senderLandmark = in.readString();
        this.deliveryLocationName = in.readString();
        this.receiverName = in.readString();
        this.receiverPhoneNum = in.readString();
        this.receiverNumCountryCode = in.readString();
        this.receiverFlatNum = in.readString();
        this.receiverLandmark = in.readString();
        this.goodsEstimatedValue = in.readDouble();
        this.categoryId = in.readString();
        this.serviceId = in.readString();
        this.paymentTypeId = in.readString();
        this.favouritePickupLocationId = in.readString();
        this.favouriteDeliveryLocationId = in.readString();
        this.rePayment = in.readByte() != 0;
        this.otpTypeId = in.readString();
        this.goodsEstimatedValueCollectionRequest = in.readByte() != 0;
        this.businessBooking = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a parcel,
     * including when BookingRequestModel reads its nested bookingInfoModel.
     */
    public static final Creator<BookingInfoModel> CREATOR = new Creator<BookingInfoModel>() {
        @Override
        public BookingInfoModel createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the fields in write order.
            return new BookingInfoModel(source);
        }

        @Override
        public BookingInfoModel[] newArray(int size) {
            return new BookingInfoModel[size];
        }
    };
}
