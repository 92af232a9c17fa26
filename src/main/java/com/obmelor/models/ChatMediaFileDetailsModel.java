/*
 * Holds the details of one media file attached to a chat message: identifiers, local location and
 * remote URL, type, extension, size, duration, an upload status and list-display fields. Gson
 * reads the JSON key "fileName" into fileName. The two static helpers derive an extension or a
 * MIME type from a URL or path through Android's MimeTypeMap. They neither read nor write any
 * field, so a caller that wants the result kept must store it itself, for example through
 * setFileExension.
 */
package com.obmelor.models;

import android.webkit.MimeTypeMap;

import com.google.gson.annotations.SerializedName;

public class ChatMediaFileDetailsModel {

    @SerializedName("fileName")
    public String fileName;
    public String fileId;
    public String receiverUserId;
    public String fileType;
    public String fileLocation;
    public String fileExension;
    public String bookingId;
    public String fileUrl;
    public String chatModelId;
    /**
     * Both values are primitives, so they stay 0 when the JSON lacks them or no setter has run;
     * callers cannot tell "absent" from a real zero.
     */
    public long fileDuration;
    public long fileSize;
    /**
     * Plain int codes. Their meaning is decided by the code that sets and reads them, not by this
     * class.
     */
    public int uploadStatus;
    public int viewType;
    public int listPosition;

    public static String getFileExtension(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            return extension;
        }
        return null;
    }

    /**
     * Runs two lookups: the extension is cut from the URL, and then the shared MimeTypeMap
     * translates it. For example, "photo.jpg" gives "jpg" and then "image/jpeg". The result stays
     * null when the map knows no type for that extension.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getChatModelId() {
        return chatModelId;
    }

    public long getFileDuration() {
        return fileDuration;
    }

    public String getFileExension() {
        return fileExension;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getListPosition() {
        return listPosition;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public int getViewType() {
        return viewType;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setChatModelId(String chatModelId) {
        this.chatModelId = chatModelId;
    }

    public void setFileDuration(long fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileExension(String fileExension) {
        this.fileExension = fileExension;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
