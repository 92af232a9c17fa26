/*
 * Holds the details of one booking as received from the booking-details API. Gson fills it from
 * JSON through each field's SerializedName key, and Android components pass it around as a
 * Parcelable. Gson builds instances through the no-argument constructor and writes the public
 * fields directly. The Parcel constructor and writeToParcel copy the same 67 fields in one fixed
 * sequence, so those two methods must change together. Each field also has a getter and setter
 * that simply read or assign it without checks, and because the fields are public, callers can
 * skip the accessors entirely.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * This class structure data from Api get booking Details.....
 */
public class BookingInfo implements Parcelable {
    /**
     * Gson matches JSON keys against the SerializedName string, not the Java field name, so a
     * field can be renamed freely but editing the annotation value changes which JSON key fills
     * it.
     */
    @SerializedName("customerId")
    public String customerId;
    /**
     * String fields stay null when their key is missing from the JSON, so readers of these fields
     * get null rather than an empty string.
     */
    @SerializedName("estimationId")
    public String estimationId;
    /**
     * Numeric fields such as this rating are primitives, so when the response omits the key Gson
     * leaves them at 0 rather than null, and an absent value cannot be told apart from a real
     * zero.
     */
    @SerializedName("customerRating")
    public double customerRating;
    @SerializedName("commentByCustomer")
    public String commentByCustomer;
    @SerializedName("bookingRating")
    public double bookingRating;
    @SerializedName("note")
    public String note;
    @SerializedName("deliveryLocationName")
    public String deliveryLocationName;
    @SerializedName("code")
    public String code;
    @SerializedName("customerImage")
    public String customerImage;
    @SerializedName("receiverPhoneNum")
    public String receiverPhoneNum;
    @SerializedName("goodsEstimatedValue")
    public double goodsEstimatedValue;
    /**
     * Timestamps such as createdAt are read into a long; this class applies no unit or time zone,
     * so whatever number the API sends is stored as is.
     */
    @SerializedName("createdAt")
    public long createdAt;
    @SerializedName("senderName")
    public String senderName;
    @SerializedName("itemDescription")
    public String itemDescription;
    @SerializedName("senderEmail")
    public String senderEmail;
    /**
     * The booking's own id is a long, while customerId and several other ids are kept as strings,
     * so comparing them needs a conversion on one side.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("estimateFare")
    public double estimateFare;
    /**
     * The JSON key here is senderNumCountryCode while the field and its accessors use
     * senderCountryCode, so searching the code by the JSON name will not find this field.
     */
    @SerializedName("senderNumCountryCode")
    public String senderCountryCode;
    @SerializedName("updatedAt")
    public long updatedAt;
    @SerializedName("pickupLocationName")
    public String pickupLocationName;
    /**
     * Coordinates default to 0.0 when absent, which is also a valid latitude and longitude, so a
     * missing pickup point looks like a location at 0,0.
     */
    @SerializedName("pickupLatitude")
    public double pickupLatitude;
    @SerializedName("pickupLongitude")
    public double pickupLongitude;
    @SerializedName("deliveryLatitude")
    public double deliveryLatitude;
    @SerializedName("deliveryLongitude")
    public double deliveryLongitude;
    @SerializedName("senderFlatNum")
    public String senderFlatNum;
    @SerializedName("updatedBy")
    public long updatedBy;
    @SerializedName("paymentMode")
    public String paymentMode;
    @SerializedName("paymentStatus")
    public String paymentStatus;
    /**
     * As with the sender, the JSON key receiverNumCountryCode maps to the shorter field name
     * receiverCountryCode.
     */
    @SerializedName("receiverNumCountryCode")
    public String receiverCountryCode;
    @SerializedName("receiverName")
    public String receiverName;
    /**
     * The weight, estimateFare and goodsEstimatedValue fields are doubles, so fractional amounts
     * keep their fraction but carry binary floating-point rounding.
     */
    @SerializedName("weight")
    public double weight;
    @SerializedName("promocodeId")
    public long promocodeId;
    @SerializedName("pickupLocation")
    public String pickupLocation;
    @SerializedName("receiverFlatNum")
    public String receiverFlatNum;
    /**
     * The JSON key pickupDatetime differs in case from the field pickupDateTime, while
     * deliveryDatetime below keeps the lowercase t in both places.
     */
    @SerializedName("pickupDatetime")
    public long pickupDateTime;
    @SerializedName("receiverLandmark")
    public String receiverLandmark;
    @SerializedName("senderPhoneNum")
    public String senderPhoneNum;
    @SerializedName("createdBy")
    public long createdBy;
    @SerializedName("tenantId")
    public String tenantId;
    @SerializedName("senderLandmark")
    public String senderLandmark;
    @SerializedName("receiverEmail")
    public String receiverEmail;
    @SerializedName("bookingStatus")
    public String bookingStatus;
    @SerializedName("bookingStatusId")
    public String bookingStatusId;
    /**
     * The deliveryDatetime field is a long like pickupDateTime, and both stay 0 when the response
     * leaves them out.
     */
    @SerializedName("deliveryDatetime")
    public long deliveryDatetime;
    /**
     * The categoryId, serviceId and other id fields from here down are strings, unlike the long
     * id, createdBy, updatedBy and promocodeId fields above.
     */
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("cancelComment")
    public String cancelComment;
    @SerializedName("cancelReason")
    public String cancelReason;
    /**
     * The JSON key is cancelBy but the field and its accessors are named cancelledBy.
     */
    @SerializedName("cancelBy")
    public String cancelledBy;
    @SerializedName("service")
    public String service;
    @SerializedName("serviceId")
    public String serviceId;
    @SerializedName("signature")
    public String signature;
    @SerializedName("commentToCustomer")
    public String commentToCustomer;
    @SerializedName("paymentTypeId")
    public String paymentTypeId;
    @SerializedName("favouritePickupLocationId")
    public String favouritePickupLocationId;
    @SerializedName("favouriteDeliveryLocationId")
    public String favouriteDeliveryLocationId;
    /**
     * Boolean flags stay false when their key is absent, and in the parcel each one travels as a
     * single byte.
     */
    @SerializedName("rePayment")
    public boolean rePayment;
    @SerializedName("roundTrip")
    public boolean roundTrip;
    @SerializedName("businessBooking")
    public boolean businessBooking;
    @SerializedName("goodsEstimatedValueCollectionRequest")
    public boolean goodsEstimatedValueCollectionRequest;
    /**
     * This field's accessors are getCreatorName and setCreatorName, not names built from
     * bookingCreatorName.
     */
    @SerializedName("bookingCreatorName")
    public String bookingCreatorName;
    /**
     * Its accessors are getCreatorPhoneNum and setCreatorPhoneNum.
     */
    @SerializedName("creatorPhoneNumber")
    public String creatorPhoneNumber;
    @SerializedName("otpTypeName")
    public String otpTypeName;
    @SerializedName("bookingPaymentOrderStatus")
    public String bookingPaymentOrderStatus;
    /**
     * The otpTypeId field is the only int field; it is written with writeInt and must be read with
     * readInt at the same place in the sequence.
     */
    @SerializedName("otpTypeId")
    public int otpTypeId;
    @SerializedName("collectedValue")
    public double collectedValue;
    @SerializedName("collectedValueConflict")
    public boolean collectedValueConflict;
    @SerializedName("collectedValueApproved")
    public boolean collectedValueApproved;

    /**
     * Gson calls this no-argument constructor before filling fields, so every field starts at
     * null, 0 or false and keeps that value if the JSON lacks its key.
     */
    public BookingInfo() {

    }

    /**
     * Rebuilds an instance from a parcel by reading values in exactly the order, and with exactly
     * the types, that writeToParcel wrote them. A parcel carries no field names, so each read
     * simply takes the next value. If a field is added, removed or moved in only one of the two
     * methods, every later read shifts. For example, if writeToParcel dropped estimationId, the
     * readString for estimationId would consume the bytes of customerRating, and every field after
     * it would be misaligned.
     */
    public BookingInfo(Parcel in) {
        // Strings written as null by writeString come back as null from readString, so null text
        // fields survive the round trip.
        customerId = in.readString();
        estimationId = in.readString();
        customerRating = in.readDouble();
        commentByCustomer = in.readString();
        bookingRating = in.readDouble();
        note = in.readString();
        deliveryLocationName = in.readString();
        code = in.readString();
        customerImage = in.readString();
        receiverPhoneNum = in.readString();
        goodsEstimatedValue = in.readDouble();
        createdAt = in.readLong();
        senderName = in.readString();
        itemDescription = in.readString();
        senderEmail = in.readString();
        id = in.readLong();
        estimateFare = in.readDouble();
        senderCountryCode = in.readString();
        updatedAt = in.readLong();
        pickupLocationName = in.readString();
        pickupLatitude = in.readDouble();
        pickupLongitude = in.readDouble();
        deliveryLatitude = in.readDouble();
        deliveryLongitude = in.readDouble();
        senderFlatNum = in.readString();
        updatedBy = in.readLong();
        paymentMode = in.readString();
        paymentStatus = in.readString();
        receiverCountryCode = in.readString();
        receiverName = in.readString();
        weight = in.readDouble();
        promocodeId = in.readLong();
        pickupLocation = in.readString();
        receiverFlatNum = in.readString();
        pickupDateTime = in.readLong();
        receiverLandmark = in.readString();
        senderPhoneNum = in.readString();
        createdBy = in.readLong();
        tenantId = in.readString();
        senderLandmark = in.readString();
        receiverEmail = in.readString();
        bookingStatus = in.readString();
        bookingStatusId = in.readString();
        deliveryDatetime = in.readLong();
        categoryId = in.readString();
        cancelComment = in.readString();
        cancelReason = in.readString();
        cancelledBy = in.readString();
        service = in.readString();
        serviceId = in.readString();
        signature = in.readString();
        commentToCustomer = in.readString();
        paymentTypeId = in.readString();
        favouritePickupLocationId = in.readString();
        favouriteDeliveryLocationId = in.readString();
        // Each boolean is rebuilt from one byte: writeToParcel stores 1 for true and 0 for false,
        // and any nonzero byte reads back as true.
        rePayment = in.readByte() != 0;
        roundTrip = in.readByte() != 0;
        businessBooking = in.readByte() != 0;
        goodsEstimatedValueCollectionRequest = in.readByte() != 0;
        bookingCreatorName = in.readString();
        creatorPhoneNumber = in.readString();
        otpTypeName = in.readString();
        bookingPaymentOrderStatus = in.readString();
        otpTypeId = in.readInt();
        // The last three reads match the last three writes; a field added at the same point in
        // both methods, such as after collectedValueApproved, keeps every earlier position
        // unchanged.
        collectedValue = in.readDouble();
        collectedValueConflict = in.readByte() != 0;
        collectedValueApproved = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named exactly that; createFromParcel just delegates to the Parcel
     * constructor.
     */
    public static final Creator<BookingInfo> CREATOR = new Creator<BookingInfo>() {
        @Override
        public BookingInfo createFromParcel(Parcel in) {
            return new BookingInfo(in);
        }

        @Override
        public BookingInfo[] newArray(int size) {
            return new BookingInfo[size];
        }
    };

    /**
     * The getters and setters from here on only return or assign the matching field, with no
     * validation, so a setter accepts null, negative or out-of-range values as given.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getEstimationId() {
        return estimationId;
    }

    public void setEstimationId(String estimationId) {
        this.estimationId = estimationId;
    }

    public double getCustomerRating() {
        return customerRating;
    }

    public void setCustomerRating(double customerRating) {
        this.customerRating = customerRating;
    }

    public String getCommentByCustomer() {
        return commentByCustomer;
    }

    public void setCommentByCustomer(String commentByCustomer) {
        this.commentByCustomer = commentByCustomer;
    }

    public double getBookingRating() {
        return bookingRating;
    }

    public void setBookingRating(double bookingRating) {
        this.bookingRating = bookingRating;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDeliveryLocationName() {
        return deliveryLocationName;
    }

    public void setDeliveryLocationName(String deliveryLocationName) {
        this.deliveryLocationName = deliveryLocationName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCustomerImage() {
        return customerImage;
    }

    public void setCustomerImage(String customerImage) {
        this.customerImage = customerImage;
    }

    public String getReceiverPhoneNum() {
        return receiverPhoneNum;
    }

    public void setReceiverPhoneNum(String receiverPhoneNum) {
        this.receiverPhoneNum = receiverPhoneNum;
    }

    public double getGoodsEstimatedValue() {
        return goodsEstimatedValue;
    }

    public void setGoodsEstimatedValue(double goodsEstimatedValue) {
        this.goodsEstimatedValue = goodsEstimatedValue;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    /**
     * Returns the long parsed from the JSON id key, or 0 when that key was absent.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getEstimateFare() {
        return estimateFare;
    }

    public void setEstimateFare(double estimateFare) {
        this.estimateFare = estimateFare;
    }

    public String getSenderCountryCode() {
        return senderCountryCode;
    }

    public void setSenderCountryCode(String senderCountryCode) {
        this.senderCountryCode = senderCountryCode;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPickupLocationName() {
        return pickupLocationName;
    }

    public void setPickupLocationName(String pickupLocationName) {
        this.pickupLocationName = pickupLocationName;
    }

    /**
     * Returns the coordinate as received, or 0.0 when the key was missing.
     */
    public double getPickupLatitude() {
        return pickupLatitude;
    }

    public void setPickupLatitude(double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public double getPickupLongitude() {
        return pickupLongitude;
    }

    public void setPickupLongitude(double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public void setDeliveryLatitude(double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public void setDeliveryLongitude(double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public String getSenderFlatNum() {
        return senderFlatNum;
    }

    public void setSenderFlatNum(String senderFlatNum) {
        this.senderFlatNum = senderFlatNum;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getReceiverCountryCode() {
        return receiverCountryCode;
    }

    public void setReceiverCountryCode(String receiverCountryCode) {
        this.receiverCountryCode = receiverCountryCode;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getPromocodeId() {
        return promocodeId;
    }

    public void setPromocodeId(long promocodeId) {
        this.promocodeId = promocodeId;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public String getReceiverFlatNum() {
        return receiverFlatNum;
    }

    public void setReceiverFlatNum(String receiverFlatNum) {
        this.receiverFlatNum = receiverFlatNum;
    }

    public long getPickupDateTime() {
        return pickupDateTime;
    }

    public void setPickupDateTime(long pickupDateTime) {
        this.pickupDateTime = pickupDateTime;
    }

    public String getReceiverLandmark() {
        return receiverLandmark;
    }

    public void setReceiverLandmark(String receiverLandmark) {
        this.receiverLandmark = receiverLandmark;
    }

    public String getSenderPhoneNum() {
        return senderPhoneNum;
    }

    public void setSenderPhoneNum(String senderPhoneNum) {
        this.senderPhoneNum = senderPhoneNum;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSenderLandmark() {
        return senderLandmark;
    }

    public void setSenderLandmark(String senderLandmark) {
        this.senderLandmark = senderLandmark;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getBookingStatusId() {
        return bookingStatusId;
    }

    public void setBookingStatusId(String bookingStatusId) {
        this.bookingStatusId = bookingStatusId;
    }

    public long getDeliveryDatetime() {
        return deliveryDatetime;
    }

    public void setDeliveryDatetime(long deliveryDatetime) {
        this.deliveryDatetime = deliveryDatetime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCancelComment() {
        return cancelComment;
    }

    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public void setCancelledBy(String cancelledBy) {
        this.cancelledBy = cancelledBy;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCommentToCustomer() {
        return commentToCustomer;
    }

    public void setCommentToCustomer(String commentToCustomer) {
        this.commentToCustomer = commentToCustomer;
    }

    public String getPaymentTypeId() {
        return paymentTypeId;
    }

    public void setPaymentTypeId(String paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    public String getFavouritePickupLocationId() {
        return favouritePickupLocationId;
    }

    public void setFavouritePickupLocationId(String favouritePickupLocationId) {
        this.favouritePickupLocationId = favouritePickupLocationId;
    }

    public String getFavouriteDeliveryLocationId() {
        return favouriteDeliveryLocationId;
    }

    public void setFavouriteDeliveryLocationId(String favouriteDeliveryLocationId) {
        this.favouriteDeliveryLocationId = favouriteDeliveryLocationId;
    }

    /**
     * The isRePayment and isRoundTrip methods use the is prefix, while the next two boolean
     * getters use get, so the accessor name cannot be inferred from the field type alone.
     */
    public boolean isRePayment() {
        return rePayment;
    }

    public void setRePayment(boolean rePayment) {
        this.rePayment = rePayment;
    }

    public boolean isRoundTrip() {
        return roundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public boolean getBusinessBooking() {
        return businessBooking;
    }

    public void setBusinessBooking(boolean businessBooking) {
        this.businessBooking = businessBooking;
    }

    public boolean getGoodsEstimatedValueCollectionRequest() {
        return goodsEstimatedValueCollectionRequest;
    }

    public void setGoodsEstimatedValueCollectionRequest(boolean goodsEstimatedValueCollectionRequest) {
        this.goodsEstimatedValueCollectionRequest = goodsEstimatedValueCollectionRequest;
    }

    /**
     * Returns bookingCreatorName; the accessor name drops the booking prefix used by the field and
     * the JSON key.
     */
    public String getCreatorName() {
        return bookingCreatorName;
    }

    public void setCreatorName(String bookingCreatorName) {
        this.bookingCreatorName = bookingCreatorName;
    }

    /**
     * Returns creatorPhoneNumber under the shorter name getCreatorPhoneNum, matching the Num style
     * of senderPhoneNum rather than the field name.
     */
    public String getCreatorPhoneNum() {
        return creatorPhoneNumber;
    }

    public void setCreatorPhoneNum(String creatorPhoneNumber) {
        this.creatorPhoneNumber = creatorPhoneNumber;
    }

    public String getOtpTypeName() {
        return otpTypeName;
    }

    public void setOtpTypeName(String otpTypeName) {
        this.otpTypeName = otpTypeName;
    }

    /**
     * Returns 0 when the otpTypeId key was missing, since the field is an int primitive.
     */
    public int getOtpTypeId() {
        return otpTypeId;
    }

    public void setOtpTypeId(int otpTypeId) {
        this.otpTypeId = otpTypeId;
    }

    public String getBookingPaymentOrderStatus() {
        return bookingPaymentOrderStatus;
    }

    public void setBookingPaymentOrderStatus(String bookingPaymentOrderStatus) {
        this.bookingPaymentOrderStatus = bookingPaymentOrderStatus;
    }

    /**
     * The collectedValue field is independent of goodsEstimatedValue in this class; nothing here
     * compares them or sets the conflict and approved flags.
     */
    public double getCollectedValue() {
        return collectedValue;
    }

    public void setCollectedValue(double collectedValue) {
        this.collectedValue = collectedValue;
    }

    public boolean isCollectedValueConflict() {
        return collectedValueConflict;
    }

    public void setCollectedValueConflict(boolean collectedValueConflict) {
        this.collectedValueConflict = collectedValueConflict;
    }

    public boolean isCollectedValueApproved() {
        return collectedValueApproved;
    }

    public void setCollectedValueApproved(boolean collectedValueApproved) {
        this.collectedValueApproved = collectedValueApproved;
    }

    /**
     * Static accessor that returns the same CREATOR instance the framework reads directly.
     */
    public static Creator<BookingInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because the parcel holds only strings and primitive values, with no file
     * descriptors that would need the CONTENTS_FILE_DESCRIPTOR bit.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writeString call accepts null, so absent text fields need no guard before being
        // written.
        dest.writeString(customerId);
        dest.writeString(estimationId);
        dest.writeDouble(customerRating);
        dest.writeString(commentByCustomer);
        dest.writeDouble(bookingRating);
        dest.writeString(note);
        dest.writeString(deliveryLocationName);
        dest.writeString(code);
        dest.writeString(customerImage);
        dest.writeString(receiverPhoneNum);
        dest.writeDouble(goodsEstimatedValue);
        // Timestamps and numeric ids go through writeLong to keep their full 64-bit range,
        // matching the readLong calls in the constructor.
        dest.writeLong(createdAt);
        dest.writeString(senderName);
        dest.writeString(itemDescription);
        dest.writeString(senderEmail);
        dest.writeLong(id);
        dest.writeDouble(estimateFare);
        // Strings and longs alternate here exactly as in the constructor; swapping
        // senderCountryCode and updatedAt in only one method would read a string's bytes as a
        // long.
        dest.writeString(senderCountryCode);
        dest.writeLong(updatedAt);
        dest.writeString(pickupLocationName);
        dest.writeDouble(pickupLatitude);
        dest.writeDouble(pickupLongitude);
        dest.writeDouble(deliveryLatitude);
        dest.writeDouble(deliveryLongitude);
        dest.writeString(senderFlatNum);
        dest.writeLong(updatedBy);
        dest.writeString(paymentMode);
        dest.writeString(paymentStatus);
        dest.writeString(receiverCountryCode);
        dest.writeString(receiverName);
        dest.writeDouble(weight);
        dest.writeLong(promocodeId);
        dest.writeString(pickupLocation);
        dest.writeString(receiverFlatNum);
        dest.writeLong(pickupDateTime);
        dest.writeString(receiverLandmark);
        dest.writeString(senderPhoneNum);
        dest.writeLong(createdBy);
        dest.writeString(tenantId);
        dest.writeString(senderLandmark);
        dest.writeString(receiverEmail);
        dest.writeString(bookingStatus);
        dest.writeString(bookingStatusId);
        dest.writeLong(deliveryDatetime);
        dest.writeString(categoryId);
        dest.writeString(cancelComment);
        dest.writeString(cancelReason);
        dest.writeString(cancelledBy);
        dest.writeString(service);
        dest.writeString(serviceId);
        dest.writeString(signature);
        dest.writeString(commentToCustomer);
        dest.writeString(paymentTypeId);
        dest.writeString(favouritePickupLocationId);
        dest.writeString(favouriteDeliveryLocationId);
        // A boolean becomes one byte through the ternary, true giving 1 and false giving 0, and
        // the constructor turns it back with a nonzero test.
        dest.writeByte((byte) (rePayment ? 1 : 0));
        dest.writeByte((byte) (roundTrip ? 1 : 0));
        dest.writeByte((byte) (businessBooking ? 1 : 0));
        dest.writeByte((byte) (goodsEstimatedValueCollectionRequest ? 1 : 0));
        dest.writeString(bookingCreatorName);
        dest.writeString(creatorPhoneNumber);
        dest.writeString(otpTypeName);
        dest.writeString(bookingPaymentOrderStatus);
        // The otpTypeId field is written with writeInt to match the single readInt in the
        // constructor at this same position.
        dest.writeInt(otpTypeId);
        dest.writeDouble(collectedValue);
        dest.writeByte((byte) (collectedValueConflict ? 1 : 0));
        // This is the final write, and the constructor's last read is collectedValueApproved too,
        // so both sequences end on the same field.
        dest.writeByte((byte) (collectedValueApproved ? 1 : 0));
    }
}
