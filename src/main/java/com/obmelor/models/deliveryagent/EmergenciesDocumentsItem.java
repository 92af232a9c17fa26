/*
 * Pairs a document file string with a booking id. It implements Serializable so that
 * EmergencyResponseModel can write a list of these into a Parcel with writeList.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmergenciesDocumentsItem implements Serializable {

    @SerializedName("documentFile")
    public String documentFile;
    /**
     * The JSON key is the all-lowercase bookingid, unlike bookingId in the other models.
     */
    @SerializedName("bookingid")
    public String bookingid;

    public String getBookingid() { return bookingid; }

    public String getDocumentFile() { return documentFile; }

    public void setBookingid(String bookingid) { this.bookingid = bookingid; }

    public void setDocumentFile(String documentFile) { this.documentFile = documentFile; }

    @Override
    public String toString() {
        return "EmergenciesDocumentsItem{" +
                "bookingid = '" + bookingid + '\'' +
                ",documentFile = '" + documentFile + '\'' +
                "}";
    }


}
