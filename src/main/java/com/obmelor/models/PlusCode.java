/*
 * Carries two string codes that Gson reads from the snake_case keys compound_code and global_code,
 * and that can be stored or sent through Java serialization.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlusCode implements Serializable {
    @SerializedName("compound_code")
    public String compoundCode;
    @SerializedName("global_code")
    public String globalCode;
    /**
     * A fixed UID stops Java serialization from computing one from the class shape, so later field
     * changes do not by themselves make older serialized data unreadable.
     */
    public static final long serialVersionUID = -8931964256563082602L;

    public String getCompoundCode() {
        return compoundCode;
    }

    public void setCompoundCode(String compoundCode) {
        this.compoundCode = compoundCode;
    }

    public String getGlobalCode() {
        return globalCode;
    }

    public void setGlobalCode(String globalCode) {
        this.globalCode = globalCode;
    }

    /**
     * Labels the values with the JSON key names rather than the Java field names.
     */
    @Override
    public String toString() {
        return
                "PlusCode{" +
                        "compound_code = '" + compoundCode + '\'' +
                        ",global_code = '" + globalCode + '\'' +
                        "}";
    }
}
