/*
 * Carries two parallel String lists of file paths and extensions, decoded by Gson and passed as a
 * Parcelable. Nothing here checks that the two lists have equal length or pairs their entries by
 * index.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileModel implements Parcelable {

    /**
     * A null list is written as a length of -1 and comes back from createStringArrayList as null,
     * not as an empty list.
     */
    @SerializedName("filePathList")
    public List<String> filePathList;

    @SerializedName("fileExtList")
    public List<String> fileExtList;

    public List<String> getFileExtList() {
        return fileExtList;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }

    public void setFileExtList(List<String> fileExtList) {
        this.fileExtList = fileExtList;
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }


    public FileModel() { }

    /**
     * Reads paths first, then extensions, the same order writeToParcel writes them; swapping
     * either side would exchange the two lists.
     */
    public FileModel(Parcel in) {
        filePathList = in.createStringArrayList();
        fileExtList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(filePathList);
        dest.writeStringList(fileExtList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }

    /**
     * Parcel finds this public static CREATOR to rebuild instances.
     */
    public static final Creator<FileModel> CREATOR = new Creator<FileModel>() {
        @Override
        public FileModel createFromParcel(Parcel in) {
            return new FileModel(in);
        }

        @Override
        public FileModel[] newArray(int size) {
            return new FileModel[size];
        }
    };

}
