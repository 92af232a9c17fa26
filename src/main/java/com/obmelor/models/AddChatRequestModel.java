/*
 * Holds the body of a chat message request, with Gson mapping each public field to the JSON key
 * named in its SerializedName annotation; the getters and setters only read and write those
 * fields.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class AddChatRequestModel {

    /**
     * Carried as a String, while the kind of attachment travels separately under the fileType key.
     */
    @SerializedName("file")
    public String file;

    @SerializedName("message")
    public String message;

    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("fileType")
    public String fileType;

    @SerializedName("receiverUserId")
    public String receiverUserId;

    public String getBookingId() {
        return bookingId;
    }

    public String getFile() {
        return file;
    }

    public String getFileType() {
        return fileType;
    }

    public String getMessage() {
        return message;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    /**
     * Every value is wrapped in single quotes, so a null field prints as 'null', for example file
     * = 'null'.
     */
    @Override
    public String toString() {
        return
                "AddChatRequestModel{" +
                        "file = '" + file + '\'' +
                        ",message = '" + message + '\'' +
                        ",bookingId = '" + bookingId + '\'' +
                        ",fileType = '" + fileType + '\'' +
                        ",receiverUserId = '" + receiverUserId + '\'' +
                        "}";
    }
}
