/*
 * Plain holder for the delivery end of a trip: the drop-off coordinates and place text, plus the
 * receiver's name, phone, country code, flat number and landmark. It carries no annotations and no
 * logic, so each getter returns exactly what the matching setter or a direct field write stored.
 */
package com.obmelor.models.customer;

public class ReceiverInfoModel {


    /**
     * Coordinates are doubles that default to 0.0, so an unset latitude and longitude cannot be
     * told apart from the real point 0,0.
     */
    public double deliveryLatitude;
    public String deliveryLocation;
    public double deliveryLongitude;
    public String receiverContactPerson;
    /**
     * The number is kept apart from receiverCountryCode; nothing here joins or checks the two, so
     * callers combine them themselves.
     */
    public String receiverContactPersonNumber;
    public String receiverCountryCode;
    public String receiverFlatNumber;
    public String receiverLandmark;

    public double getDeliveryLatitude() {
        return deliveryLatitude;
    }

    public String getDeliveryLocation() {
        return deliveryLocation;
    }

    public double getDeliveryLongitude() {
        return deliveryLongitude;
    }

    public String getReceiverContactPerson() {
        return receiverContactPerson;
    }

    public String getReceiverContactPersonNumber() {
        return receiverContactPersonNumber;
    }

    public String getReceiverCountryCode() {
        return receiverCountryCode;
    }

    public String getReceiverFlatNumber() {
        return receiverFlatNumber;
    }

    public String getReceiverLandmark() {
        return receiverLandmark;
    }

    public void setDeliveryLatitude(double deliveryLatitude) {
        this.deliveryLatitude = deliveryLatitude;
    }

    public void setDeliveryLocation(String deliveryLocation) {
        this.deliveryLocation = deliveryLocation;
    }

    public void setDeliveryLongitude(double deliveryLongitude) {
        this.deliveryLongitude = deliveryLongitude;
    }

    public void setReceiverContactPerson(String receiverContactPerson) {
        this.receiverContactPerson = receiverContactPerson;
    }

    public void setReceiverContactPersonNumber(String receiverContactPersonNumber) {
        this.receiverContactPersonNumber = receiverContactPersonNumber;
    }

    public void setReceiverCountryCode(String receiverCountryCode) {
        this.receiverCountryCode = receiverCountryCode;
    }

    public void setReceiverFlatNumber(String receiverFlatNumber) {
        this.receiverFlatNumber = receiverFlatNumber;
    }

    public void setReceiverLandmark(String receiverLandmark) {
        this.receiverLandmark = receiverLandmark;
    }
}
