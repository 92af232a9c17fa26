/*
 * Plain holder for the pickup end of a trip, mirroring ReceiverInfoModel field for field under
 * sender and pickup names: coordinates, place text, and the sender's name, phone, country code,
 * flat number and landmark. No annotations or logic are present, so values pass through the
 * getters and setters unchanged.
 */
package com.obmelor.models.customer;

public class SenderInfoModel {

    /**
     * Latitude and longitude default to 0.0 when never set, which is also a valid coordinate, so
     * nothing marks a missing pickup point.
     */
    public double pickupLatitude;

    public String pickupLocation;

    public double pickupLongitude;

    public String senderContactPerson;

    /**
     * Held separately from senderCountryCode and never combined or validated in this class.
     */
    public String senderContactPersonNumber;

    public String senderCountryCode;

    public String senderFlatNumber;

    public String senderLandmark;




    public double getPickupLatitude() {
        return pickupLatitude;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public double getPickupLongitude() {
        return pickupLongitude;
    }

    public String getSenderContactPerson() {
        return senderContactPerson;
    }

    public String getSenderContactPersonNumber() {
        return senderContactPersonNumber;
    }

    public String getSenderCountryCode() {
        return senderCountryCode;
    }

    public String getSenderFlatNumber() {
        return senderFlatNumber;
    }

    public String getSenderLandmark() {
        return senderLandmark;
    }

    public void setPickupLatitude(double pickupLatitude) {
        this.pickupLatitude = pickupLatitude;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public void setPickupLongitude(double pickupLongitude) {
        this.pickupLongitude = pickupLongitude;
    }

    public void setSenderContactPerson(String senderContactPerson) {
        this.senderContactPerson = senderContactPerson;
    }

    public void setSenderContactPersonNumber(String senderContactPersonNumber) {
        this.senderContactPersonNumber = senderContactPersonNumber;
    }

    public void setSenderCountryCode(String senderCountryCode) {
        this.senderCountryCode = senderCountryCode;
    }

    public void setSenderFlatNumber(String senderFlatNumber) {
        this.senderFlatNumber = senderFlatNumber;
    }

    public void setSenderLandmark(String senderLandmark) {
        this.senderLandmark = senderLandmark;
    }
}
