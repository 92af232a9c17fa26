/*
 * Carries the full details of one booking as a mutable data holder with no behaviour of its own.
 * Scalar fields describe the receiver, the delivery point, amounts and payment, status,
 * cancellation and audit stamps, while nested lists and models hold agents, sub-bookings,
 * documents, goods types, a promo code and the BuyMeItem entries. Each accessor reads or writes
 * one field directly, with no checks, conversions or derived values, so what is stored is what is
 * read back. No call order is needed; unset primitives read as 0, 0.0 or false and unset
 * references as null. Lists and nested objects are stored and returned by reference, so anyone
 * holding them shares the same instances.
 */
package com.obmelor.models;

import com.obmelor.models.customer.BookingDocumentListItem;

import java.util.List;

/**
 * Because every field is public, code may assign fields directly and skip the setters; both routes
 * write the same storage, so a value set either way is what the getters return.
 */
public class BuyMeBookingDetailsOutputModel {

    /**
     * Identifiers are kept as plain strings; nothing here checks their format or emptiness, or
     * whether they refer to each other.
     */
    public String id;
    public String tenantId;
    public String serviceId;
    public String customerId;
    public String receiverName;
    public String receiverPhoneNum;
    public String receiverFlatNum;
    public String receiverLandmark;
    public String receiverEmail;
    public String roleId;
    /**
     * An int that reads 0 when never set, so a stored 0 cannot be told apart from an absent
     * payment type.
     */
    public int paymentTypeId;
    /**
     * Held independently of totalAmount: storing totalAmount 100.0 and discountAmount 15.0 keeps
     * both as given, and no method subtracts one from the other.
     */
    public double discountAmount;
    public double totalAmount;
    public boolean promoCodeApplied;
    public String paymentMode;
    public String deliveryLocation;
    public String deliveryLocationName;
    /**
     * Unset coordinates default to 0.0 and 0.0, which is itself a valid point, so a missing
     * location cannot be detected from these fields alone; neither value is range checked.
     */
    public double deliveryLatitude;
    public double deliveryLongitude;
    /**
     * Typed Object, so any value or null may be stored; readers must test its runtime type before
     * casting.
     */
    public Object deliveryAgentId;
    public String code;
    /**
     * Stored as an int, so a fractional distance cannot be kept: assigning 12.9 needs a cast,
     * which truncates it to 12.
     */
    public int distance;
    public String bookingStatusId;
    public String bookingStatus;
    public String paymentStatus;
    /**
     * False until set, so an unset flag and an explicit false look the same.
     */
    public boolean acknowledged;
    public Object acknowledgedBy;
    public String userAcceptanceStatus;
    public String updatedBy;
    /**
     * Timestamps are plain longs that read 0 when unset; this class fixes no unit or epoch for
     * them.
     */
    public long updatedAt;
    public String createdBy;
    public long createdAt;
    public String bookingOtp;
    public String cancelBy;
    /**
     * Stored as a String, while getCancelReasonId returns it typed as Object.
     */
    public String cancelReasonId;
    public String cancelReason;
    public String cancelComment;
    public String commentByCustomer;
    public String receiverNumCountryCode;

    public Object getAcknowledgedBy() {
        return acknowledgedBy;
    }

    /**
     * Returns the stored list reference itself, or null if none was set; changes made through it
     * are visible in this object.
     */
    public List<BookingDocumentListItem> getBookingDocumentList() {
        return bookingDocumentList;
    }

    public List<BookingDocumentListItem> getBookingDocumentListForDashboard() {
        return bookingDocumentListForDashboard;
    }

    public List<GoodsTypeModel> getBookingGoodTypeList() {
        return bookingGoodTypeList;
    }

    /**
     * Reads 0 until a count is stored; the class never increments it itself.
     */
    public int getBookingModifiedCount() {
        return bookingModifiedCount;
    }

    public String getBookingOtp() {
        return bookingOtp;
    }

    /**
     * No range is enforced, so any double, including a negative one, is returned as stored; 0.0
     * also stands for unset.
     */
    public double getBookingRating() {
        return bookingRating;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getBookingStatusId() {
        return bookingStatusId;
    }

    public String getCancelBy() {
        return cancelBy;
    }

    public Object getCancelByUserId() {
        return cancelByUserId;
    }

    public String getCancelComment() {
        return cancelComment;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * Declared as Object although the field and its setter use String, so callers must cast, e.g.
     * (String) getCancelReasonId(), which yields the same reference held in cancelReasonId.
     */
    public Object getCancelReasonId() {
        return cancelReasonId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public String getCommentByCustomer() {
        return commentByCustomer;
    }

    public String getCommentToCustomer() {
        return commentToCustomer;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Object getCustomerRatedByUserId() {
        return customerRatedByUserId;
    }

    public double getCustomerRating() {
        return customerRating;
    }

    /**
     * This list, the single deliveryAgentDetails object and deliveryAgentId are stored separately;
     * nothing keeps them consistent with one another.
     */
    public List<DeliveryAgentDetailsModel> getDeliveryAgentDetailList() {
        return deliveryAgentDetailList;
    }

    public DeliveryAgentDetailsModel getDeliveryAgentDetails() {
        return deliveryAgentDetails;
    }

    public Object getDeliveryAgentId() {
        return deliveryAgentId;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public String getDeliveryLocationName() {
        return deliveryLocationName;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    /**
     * deliveryPrice and deliveryPriceBeforeDiscount are independent values: storing 40.0 and 50.0
     * keeps both, and the 10.0 gap is never computed or checked here.
     */
    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public double getDeliveryPriceBeforeDiscount() {
        return deliveryPriceBeforeDiscount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    /**
     * Each element is a BuyMeItem; the list is returned as stored, not copied.
     */
    public List<BuyMeItem> getItemsList() {
        return itemsList;
    }

    public Object getNormalizedTrackingDataFile() {
        return normalizedTrackingDataFile;
    }

    public String getNote() {
        return note;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public int getPaymentTypeId() {
        return paymentTypeId;
    }

    /**
     * Independent of isPromoCodeApplied: the flag may read true while this returns null, or the
     * reverse, so check both.
     */
    public PromoCodeModel getPromoCodeDetail() {
        return promoCodeDetail;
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

    public String getRoleId() {
        return roleId;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Typed Object like the tracking file fields, so the stored value's runtime type must be
     * tested before use.
     */
    public Object getSignature() {
        return signature;
    }

    public String getStatusName() {
        return statusName;
    }

    public List<SubBookingsListModel> getSubBookingsList() {
        return subBookingsList;
    }

    public String getTenantId() {
        return tenantId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Not derived from totalAmount or the delivery prices; it returns whatever was last stored.
     */
    public double getTotalEstimateFare() {
        return totalEstimateFare;
    }

    public Object getTrackingDataFile() {
        return trackingDataFile;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getUserAcceptanceStatus() {
        return userAcceptanceStatus;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isPromoCodeApplied() {
        return promoCodeApplied;
    }

    /**
     * Reads false unless true was stored.
     */
    public boolean isRoundTrip() {
        return roundTrip;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setAcknowledgedBy(Object acknowledgedBy) {
        this.acknowledgedBy = acknowledgedBy;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through
     * getBookingDocumentList; passing null clears it.
     */
    public void setBookingDocumentList(List<BookingDocumentListItem> bookingDocumentList) {
        this.bookingDocumentList = bookingDocumentList;
    }

    public void setBookingDocumentListForDashboard(List<BookingDocumentListItem> bookingDocumentListForDashboard) {
        this.bookingDocumentListForDashboard = bookingDocumentListForDashboard;
    }

    public void setBookingGoodTypeList(List<GoodsTypeModel> bookingGoodTypeList) {
        this.bookingGoodTypeList = bookingGoodTypeList;
    }

    /**
     * Accepts any int, including negatives, with no comparison to the previous count.
     */
    public void setBookingModifiedCount(int bookingModifiedCount) {
        this.bookingModifiedCount = bookingModifiedCount;
    }

    public void setBookingOtp(String bookingOtp) {
        this.bookingOtp = bookingOtp;
    }

    public void setBookingRating(double bookingRating) {
        this.bookingRating = bookingRating;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setBookingStatusId(String bookingStatusId) {
        this.bookingStatusId = bookingStatusId;
    }

    public void setCancelBy(String cancelBy) {
        this.cancelBy = cancelBy;
    }

    public void setCancelByUserId(Object cancelByUserId) {
        this.cancelByUserId = cancelByUserId;
    }

    public void setCancelComment(String cancelComment) {
        this.cancelComment = cancelComment;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * Takes a String even though getCancelReasonId hands the value back typed as Object.
     */
    public void setCancelReasonId(String cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCommentByCustomer(String commentByCustomer) {
        this.commentByCustomer = commentByCustomer;
    }

    public void setCommentToCustomer(String commentToCustomer) {
        this.commentToCustomer = commentToCustomer;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerRatedByUserId(Object customerRatedByUserId) {
        this.customerRatedByUserId = customerRatedByUserId;
    }

    public void setCustomerRating(double customerRating) {
        this.customerRating = customerRating;
    }

    public void setDeliveryAgentDetailList(List<DeliveryAgentDetailsModel> deliveryAgentDetailList) {
        this.deliveryAgentDetailList = deliveryAgentDetailList;
    }

    public void setDeliveryAgentDetails(DeliveryAgentDetailsModel deliveryAgentDetails) {
        this.deliveryAgentDetails = deliveryAgentDetails;
    }

    /**
     * Accepts any object or null; no type check is made here.
     */
    public void setDeliveryAgentId(Object deliveryAgentId) {
        this.deliveryAgentId = deliveryAgentId;
    }

    /**
     * No range check: 91.0 or NaN is stored unchanged, just as in setDeliveryLongitude.
     */
    public void setDeliveryLatitude(double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public void setDeliveryLocation(String deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public void setDeliveryLocationName(String deliveryLocationName) {
        this.deliveryLocationName = deliveryLocationName;
    }

    public void setDeliveryLongitude(double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setDeliveryPriceBeforeDiscount(double deliveryPriceBeforeDiscount) {
        this.deliveryPriceBeforeDiscount = deliveryPriceBeforeDiscount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the list reference as given; items added to it later appear through getItemsList.
     */
    public void setItemsList(List<BuyMeItem> itemsList) {
        this.itemsList = itemsList;
    }

    public void setNormalizedTrackingDataFile(Object normalizedTrackingDataFile) {
        this.normalizedTrackingDataFile = normalizedTrackingDataFile;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentTypeId(int paymentTypeId) {
        this.paymentTypeId = paymentTypeId;
    }

    /**
     * Changes only the flag; promoCodeDetail is left as it was.
     */
    public void setPromoCodeApplied(boolean promoCodeApplied) {
        this.promoCodeApplied = promoCodeApplied;
    }

    /**
     * Does not touch promoCodeApplied, so the flag keeps its prior value unless it is set
     * separately.
     */
    public void setPromoCodeDetail(PromoCodeModel promoCodeDetail) {
        this.promoCodeDetail = promoCodeDetail;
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

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoundTrip(boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSubBookingsList(List<SubBookingsListModel> subBookingsList) {
        this.subBookingsList = subBookingsList;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Overwrites the total without touching discountAmount or any price field.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalEstimateFare(double totalEstimateFare) {
        this.totalEstimateFare = totalEstimateFare;
    }

    public void setTrackingDataFile(Object trackingDataFile) {
        this.trackingDataFile = trackingDataFile;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUserAcceptanceStatus(String userAcceptanceStatus) {
        this.userAcceptanceStatus = userAcceptanceStatus;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Second group of fields; they behave exactly like those declared above, and having no
     * initializers, their place after the accessors changes nothing.
     */
    public double totalEstimateFare;
    public double deliveryPriceBeforeDiscount;
    public double deliveryPrice;
    public double weight;
    public String currency;
    public String categoryId;
    /**
     * Single agent model, null until set; kept apart from deliveryAgentDetailList.
     */
    public DeliveryAgentDetailsModel deliveryAgentDetails;
    public List<SubBookingsListModel> subBookingsList;
    public List<DeliveryAgentDetailsModel> deliveryAgentDetailList;
    public List<BookingDocumentListItem> bookingDocumentList;
    public List<BookingDocumentListItem> bookingDocumentListForDashboard;
    public List<GoodsTypeModel> bookingGoodTypeList;
    public PromoCodeModel promoCodeDetail;
    public String statusName;
    public String commentToCustomer;
    public double customerRating;
    public double bookingRating;
    public Object customerRatedByUserId;
    public int bookingModifiedCount;
    public String note;
    public Object signature;
    public Object cancelByUserId;
    public Object trackingDataFile;
    public Object normalizedTrackingDataFile;
    /**
     * False by default.
     */
    public boolean roundTrip;
    /**
     * Null until setItemsList or a direct assignment; no empty list is created.
     */
    public List<BuyMeItem> itemsList;
}
