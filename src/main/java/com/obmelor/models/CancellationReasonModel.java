/*
 * Holds one cancellation reason read from JSON and lets Android pass it between components as a
 * Parcelable. Gson's @SerializedName annotations map payload keys such as id, reason and type onto
 * fields with different names. writeToParcel and the Parcel constructor form a pair that must
 * handle the nine fields in one identical order. CREATOR is the entry point Android uses to
 * rebuild instances from a parcel.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CancellationReasonModel implements Parcelable {


    /**
     * JSON reads the key named in the annotation, so renaming the field keeps JSON mapping intact,
     * while changing the annotation value changes which key is read.
     */
    @SerializedName("id")
    public String cancelId;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("reason")
    public String cancelReason;

    @SerializedName("type")
    public String cancelType;

    @SerializedName("language")
    public String language;

    /**
     * Parcelled with writeLong and readLong; reads 0 until set.
     */
    @SerializedName("createdAt")
    public long cancelCreatedAt;

    @SerializedName("updatedAt")
    public long cancelUpdatedAt;

    @SerializedName("createdBy")
    public String cancelCreatedBy;

    @SerializedName("updatedBy")
    public String cancelUpdatedBy;


    public long getCancelCreatedAt() {
        return cancelCreatedAt;
    }

    public void setCancelCreatedAt(long cancelCreatedAt) {
        this.cancelCreatedAt = cancelCreatedAt;
    }

    public String getCancelCreatedBy() {
        return cancelCreatedBy;
    }

    public void setCancelCreatedBy(String cancelCreatedBy) {
        this.cancelCreatedBy = cancelCreatedBy;
    }

    public String getCancelId() {
        return cancelId;
    }

    public void setCancelId(String cancelId) {
        this.cancelId = cancelId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public long getCancelUpdatedAt() {
        return cancelUpdatedAt;
    }

    public void setCancelUpdatedAt(long cancelUpdatedAt) {
        this.cancelUpdatedAt = cancelUpdatedAt;
    }

    public String getCancelUpdatedBy() {
        return cancelUpdatedBy;
    }

    public void setCancelUpdatedBy(String cancelUpdatedBy) {
        this.cancelUpdatedBy = cancelUpdatedBy;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cancelId);
        dest.writeString(this.tenantId);
        dest.writeString(this.cancelReason);
        dest.writeString(this.cancelType);
        dest.writeString(this.language);
        dest.writeLong(this.cancelCreatedAt);
        dest.writeLong(this.cancelUpdatedAt);
        dest.writeString(this.cancelCreatedBy);
        dest.writeString(this.cancelUpdatedBy);
    }

    /**
     * Empty constructor for building an instance field by field, leaving strings null and
     * timestamps 0.
     */
    public CancellationReasonModel() {
    }

    /**
     * Reads in the same order writeToParcel wrote, e.g. the sixth value is the createdAt long;
     * reading out of step would misassign values or fail.
     */
    public CancellationReasonModel(Parcel in) {
        this.cancelId = in.readString();
        this.tenantId = in.readString();
        this.cancelReason = in.readString();
        this.cancelType = in.readString();
        this.language = in.readString();
        this.cancelCreatedAt = in.readLong();
        this.cancelUpdatedAt = in.readLong();
        this.cancelCreatedBy = in.readString();
        this.cancelUpdatedBy = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CancellationReasonModel> CREATOR = new Parcelable.Creator<CancellationReasonModel>() {
        @Override
        public CancellationReasonModel createFromParcel(Parcel source) {
            return new CancellationReasonModel(source);
        }

        @Override
        public CancellationReasonModel[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new CancellationReasonModel[size];
        }
    };
}
