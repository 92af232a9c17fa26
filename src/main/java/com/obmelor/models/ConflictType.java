/*
 * Describes one conflict category read from JSON: a numeric id, a name, a deleted flag and created
 * and updated timestamps. The fields are primitives, so missing keys leave 0, false and 0 rather
 * than null. A reply without "conflictId" therefore cannot be told apart from id 0.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class ConflictType {
    @SerializedName("conflictId")
    public int conflictId;
    @SerializedName("conflictName")
    public String conflictName;
    @SerializedName("createdAt")
    public long createdAt;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("updatedAt")
    public long updatedAt;


    public int getConflictId() {
        return conflictId;
    }

    public String getConflictName() {
        return conflictName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Reports the "deleted" flag and returns false when the JSON omitted it.
     */
    public boolean getDeleted() {
        return deleted;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setConflictId(int conflictId) {
        this.conflictId = conflictId;
    }

    public void setConflictName(String conflictName) {
        this.conflictName = conflictName;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
