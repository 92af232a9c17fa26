/*
 * A category record with type text, language, role, tenant, audit timestamps and an activated
 * flag, decoded by Gson and passed as a Parcelable. The Parcel constructor and writeToParcel must
 * walk the fields in one shared order, which here differs from the order used by toString. The
 * boolean travels as a single byte because the two Parcel methods encode it by hand.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FaqType implements Parcelable {

    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("roleId")
    public String roleId;

    @SerializedName("language")
    public String language;

    @SerializedName("id")
    public String id;

    @SerializedName("createdBy")
    public long createdBy;

    @SerializedName("type")
    public String type;

    @SerializedName("updatedAt")
    public long updatedAt;

    /**
     * Gson maps JSON true/false here; when the key is absent the field stays false.
     */
    @SerializedName("activated")
    public boolean activated;

    @SerializedName("updatedBy")
    public long updatedBy;

    @SerializedName("tenantId")
    public String tenantId;

    public long getCreatedAt() {
        return createdAt;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedBy() {
        return updatedBy;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(long updatedBy) {
        this.updatedBy = updatedBy;
    }

    @Override
    public String toString() {
        // Prints createdAt, updatedBy and createdBy first, an order that follows neither the field
        // declarations nor the Parcel order; each value is quoted.
        return
                "FaqType{" +
                        "createdAt = '" + createdAt + '\'' +
                        ",updatedBy = '" + updatedBy + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",roleId = '" + roleId + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",language = '" + language + '\'' +
                        ",id = '" + id + '\'' +
                        ",type = '" + type + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",activated = '" + activated + '\'' +
                        "}";
    }

    /**
     * Lets Gson create instances; absent keys leave longs at 0, strings at null and activated
     * false.
     */
    public FaqType() {
    }

    /**
     * Read order is long, three strings, long, string, long, byte, long, string; it must match
     * writeToParcel exactly or every later value is read from the wrong bytes.
     */
    public FaqType(Parcel in) {
        createdAt = in.readLong();
        roleId = in.readString();
        language = in.readString();
        id = in.readString();
        createdBy = in.readLong();
        type = in.readString();
        updatedAt = in.readLong();
        // Any nonzero byte reads as true, so the 1 written for true and the 0 written for false
        // restore the original value.
        activated = in.readByte() != 0;
        updatedBy = in.readLong();
        tenantId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createdAt);
        dest.writeString(roleId);
        dest.writeString(language);
        dest.writeString(id);
        dest.writeLong(createdBy);
        dest.writeString(type);
        dest.writeLong(updatedAt);
        // Encodes true as 1 and false as 0 in one byte, which the constructor turns back into a
        // boolean.
        dest.writeByte((byte) (activated ? 1 : 0));
        dest.writeLong(updatedBy);
        dest.writeString(tenantId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so zero is returned.
        return 0;
    }

    /**
     * Parcel locates this public static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<FaqType> CREATOR = new Creator<FaqType>() {
        @Override
        public FaqType createFromParcel(Parcel in) {
            return new FaqType(in);
        }

        @Override
        public FaqType[] newArray(int size) {
            return new FaqType[size];
        }
    };
}
