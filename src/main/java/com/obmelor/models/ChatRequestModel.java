/*
 * Carries one chat message in a truck booking as exchanged through Gson: tenant, sender and
 * receiver ids, message id, text, status, an optional file id and type, and nested file details
 * under the JSON key "fileDetails". Status and both timestamps are boxed types, so a key missing
 * from the JSON leaves them null rather than 0. mediaUploadStatus, fileUrl, viewType and
 * toShowDate have no @SerializedName, so Gson matches them by field name if they appear. Only
 * their setters in this class change them. ChatResponseModel delivers these messages as a list.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class ChatRequestModel {

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("senderUserId")
    public String senderUserId;

    @SerializedName("receiverUserId")
    public String receiverUserId;

    @SerializedName("id")
    public String id;

    @SerializedName("truckBookingId")
    public String truckBookingId;

    @SerializedName("fileId")
    public String fileId;

    @SerializedName("message")
    public String message;

    /**
     * Boxed, so a reply without "status" leaves null here. Unboxing it straight into an int throws
     * NullPointerException.
     */
    @SerializedName("status")
    public Integer status;

    @SerializedName("fileType")
    public String fileType;
    public Integer mediaUploadStatus;

    public String fileUrl;

    /**
     * Nested object built by Gson from "fileDetails". It is null for a message that carries no
     * such object, so check it before reading file fields.
     */
    @SerializedName("fileDetails")
    public ChatMediaFileDetailsModel chatMediaFileDetailsModel;

    /**
     * Both timestamps are Long and null when absent. Assigning getCreatedAt() or getUpdatedAt() to
     * a long without a null check throws NullPointerException.
     */
    @SerializedName("createdAt")
    public Long createdAt;

    @SerializedName("updatedAt")
    public Long updatedAt;

    /**
     * Boxed Integer, so it is null until set. A switch on the unboxed value throws when it was
     * never assigned.
     */
    public Integer viewType;

    /**
     * Boolean stays null until setToShowDate runs, so a condition such as if (getToShowDate())
     * throws NullPointerException on a fresh object.
     */
    public Boolean toShowDate;

    public ChatMediaFileDetailsModel getChatMediaFileDetailsModel() {
        return chatMediaFileDetailsModel;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public Integer getMediaUploadStatus() {
        return mediaUploadStatus;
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

    public Integer getStatus() {
        return status;
    }

    public String getTenantId() {
        return tenantId;
    }

    public Boolean getToShowDate() {
        return toShowDate;
    }

    public String getTruckBookingId() {
        return truckBookingId;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setChatMediaFileDetailsModel(ChatMediaFileDetailsModel chatMediaFileDetailsModel) {
        this.chatMediaFileDetailsModel = chatMediaFileDetailsModel;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMediaUploadStatus(Integer mediaUploadStatus) {
        this.mediaUploadStatus = mediaUploadStatus;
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

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setToShowDate(Boolean toShowDate) {
        this.toShowDate = toShowDate;
    }

    public void setTruckBookingId(String truckBookingId) {
        this.truckBookingId = truckBookingId;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }
}
