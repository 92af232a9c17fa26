/*
 * Maps the reply to an image upload. Gson fills fileId and originalFileName from the JSON keys of
 * the same names, and either stays null if its key is missing.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class ImageUploadResponseModel {

    @SerializedName("fileId")
    public String fileId;

    @SerializedName("originalFileName")
    public String originalFileName;

    public ImageUploadResponseModel() {
    }


    public String getFileId() {
        return fileId;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }
}
