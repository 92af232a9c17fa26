/*
 * Request body for reporting an emergency: the chosen reason id, an optional note and a list of
 * attached documents, which Gson serializes under the annotated keys.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The element type is EmergenciesDocumentsItem, the same one the response model uses.
 */
public class EmergencyRequestModel {

    @SerializedName("reasonId")
    public String reasonId;
    /**
     * The key here is emergencyDocuments, while the response reads its list from
     * emergenciesDocuments, so keep the two names apart when editing either model.
     */
    @SerializedName("emergencyDocuments")
    public List<EmergenciesDocumentsItem> emergencyDocuments;
    @SerializedName("emergencyNote")
    public String emergencyNote;

    public List<EmergenciesDocumentsItem> getEmergencyDocuments() {
        return emergencyDocuments;
    }

    public String getEmergencyNote() {
        return emergencyNote;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setEmergencyDocuments(List<EmergenciesDocumentsItem> emergencyDocuments) { this.emergencyDocuments = emergencyDocuments; }

    public void setEmergencyNote(String emergencyNote) { this.emergencyNote = emergencyNote; }

    public void setReasonId(String reasonId) { this.reasonId = reasonId; }

    /**
     * The list is printed through List.toString, which calls each item's own toString.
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
