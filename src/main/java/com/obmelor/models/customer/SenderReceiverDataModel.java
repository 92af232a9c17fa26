/*
 * Gathers both ends of a trip in one object: sender and receiver names, phones and landmarks, plus
 * the pickup and delivery coordinates and place names. The only constructor takes the four name
 * and phone values. Every instance therefore starts with those set and the remaining fields at
 * their defaults until the setters fill them.
 */
package com.obmelor.models.customer;

public class SenderReceiverDataModel {

    /**
     * All four coordinate fields are doubles that stay 0.0 until set, which reads the same as the
     * real point 0,0.
     */
    public double deliveryLatitude;

    public String deliveryLocationName;

    public double deliveryLongitude;

    public double pickupLatitude;

    public String pickupLocationName;

    public double pickupLongitude;

    public String receiverLandmark;

    public String receiverName;

    public String receiverPhoneNum;

    public String senderLandmark;

    public String senderName;

    public String senderPhoneNum;


    /**
     * No no-argument constructor exists, so code that builds this type must supply the sender
     * name, sender phone, receiver name and receiver phone up front. Any of them may be null,
     * since nothing is checked.
     */
    public SenderReceiverDataModel(String senderName, String senderPhoneNum, String receiverName, String receiverPhoneNum) {
        this.senderName = senderName;
        this.senderPhoneNum = senderPhoneNum;
        this.receiverName = receiverName;
        this.receiverPhoneNum = receiverPhoneNum;
    }

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public String getDeliveryLocationName() {
        return deliveryLocationName;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public double getPickupLatitude() {
        return pickupLatitude;
    }

    public String getPickupLocationName() {
        return pickupLocationName;
    }

    public double getPickupLongitude() {
        return pickupLongitude;
    }

    public String getReceiverLandmark() {
        return receiverLandmark;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhoneNum() {
        return receiverPhoneNum;
    }

    /**
     * Declared to return Object although the field is a String, so callers receive the value typed
     * as Object and must cast it or call toString to use it as text.
     */
    public Object getSenderLandmark() {
        return senderLandmark;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhoneNum() {
        return senderPhoneNum;
    }

    public void setDeliveryLatitude(double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public void setDeliveryLocationName(String deliveryLocationName) {
        this.deliveryLocationName = deliveryLocationName;
    }

    public void setDeliveryLongitude(double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public void setPickupLatitude(double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public void setPickupLocationName(String pickupLocationName) {
        this.pickupLocationName = pickupLocationName;
    }

    public void setPickupLongitude(double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public void setReceiverLandmark(String receiverLandmark) {
        this.receiverLandmark = receiverLandmark;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhoneNum(String receiverPhoneNum) {
        this.receiverPhoneNum = receiverPhoneNum;
    }

    public void setSenderLandmark(String senderLandmark) {
        this.senderLandmark = senderLandmark;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderPhoneNum(String senderPhoneNum) {
        this.senderPhoneNum = senderPhoneNum;
    }
}
