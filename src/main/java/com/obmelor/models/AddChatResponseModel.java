/*
 * Holds a chat message as the server returns it, mapped from JSON by Gson through the
 * SerializedName keys, with plain getters and setters over public fields.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class AddChatResponseModel {

    @SerializedName("updatedBy")
    public String updatedBy;

    @SerializedName("senderUserId")
    public String senderUserId;

    @SerializedName("message")
    public String message;

    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("receiverUserId")
    public String receiverUserId;

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives: a string, a number, a
     * map for an object, a list for an array, or null; callers must check the runtime type before
     * using it.
     */
    @SerializedName("file")
    public Object file;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("id")
    public String id;

    @SerializedName("fileType")
    public String fileType;

    /**
     * A primitive int, so a missing status key leaves it at 0 instead of null.
     */
    @SerializedName("status")
    public int status;

    public String getBookingId() {
        return bookingId;
    }

    public Object getFile() {
        return file;
    }

    public String getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public int getStatus() {
        return status;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setFile(Object file) {
        this.file = file;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Every value, the numeric status included, is wrapped in single quotes, and file prints
     * through its own toString.
     */
    @Override
    public String toString() {
        return "AddChatResponseModel{" +
                "updatedBy = '" + updatedBy + '\'' +
                ",senderUserId = '" + senderUserId + '\'' +
                ",message = '" + message + '\'' +
                ",bookingId = '" + bookingId + '\'' +
                ",receiverUserId = '" + receiverUserId + '\'' +
                ",file = '" + file + '\'' +
                ",tenantId = '" + tenantId + '\'' +
                ",id = '" + id + '\'' +
                ",fileType = '" + fileType + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
