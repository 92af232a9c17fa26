package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The element type here is EmergencyDocumentsItem, while the response model uses
 * EmergenciesDocumentsItem, so the two list types are not interchangeable.
 */
public class EmergencyRequestModel {

    @SerializedName("reasonId")
    public String reasonId;
    @SerializedName("emergencyDocuments")
    public List<EmergencyDocumentsItem> emergencyDocuments;
    @SerializedName("emergencyNote")
    public String emergencyNote;

    public List<EmergencyDocumentsItem> getEmergencyDocuments() {
        return emergencyDocuments;
    }

    public String getEmergencyNote() {
        return emergencyNote;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setEmergencyDocuments(List<EmergencyDocumentsItem> emergencyDocuments) { this.emergencyDocuments = emergencyDocuments; }

    public void setEmergencyNote(String emergencyNote) { this.emergencyNote = emergencyNote; }

    public void setReasonId(String reasonId) { this.reasonId = reasonId; }

    /**
     * The list is printed through its own toString, so each element prints however its class
     * defines that.
     */
    @Override
    public String toString() {
        return "EmergencyRequestModel{" +
                "reasonId = '" + reasonId + '\'' +
                ",emergencyDocuments = '" + emergencyDocuments + '\'' +
                ",emergencyNote = '" + emergencyNote + '\'' +
                "}";
    }
}
