/*
 * One question and answer entry with its language, role and tenant, decoded by Gson and passed as
 * a Parcelable. All seven fields are Strings, so the Parcel form is seven writeString calls read
 * back by seven readString calls in the same order. A null value goes through the round trip as
 * null.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Faq implements Parcelable {

    /**
     * Held as a plain String; nothing in this class looks up a related object.
     */
    @SerializedName("faqTypeId")
    public String faqTypeId;

    @SerializedName("question")
    public String question;

    @SerializedName("answer")
    public String answer;

    @SerializedName("roleId")
    public String roleId;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("language")
    public String language;

    @SerializedName("id")
    public String id;

    public String getAnswer() {
        return answer;
    }

    public String getFaqTypeId() {
        return faqTypeId;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getQuestion() {
        return question;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFaqTypeId(String faqTypeId) {
        this.faqTypeId = faqTypeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, each quoted; a null prints as null.
        return
                "Faq{" +
                        "faqTypeId = '" + faqTypeId + '\'' +
                        ",question = '" + question + '\'' +
                        ",answer = '" + answer + '\'' +
                        ",roleId = '" + roleId + '\'' +
                        ",tenantId = '" + tenantId + '\'' +
                        ",language = '" + language + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }

    public Faq() { }

    /**
     * The read order matches writeToParcel field for field; because every value is a String, a
     * swapped pair would not fail but would exchange, for example, question and answer.
     */
    public Faq(Parcel in) {
        faqTypeId = in.readString();
        question = in.readString();
        answer = in.readString();
        roleId = in.readString();
        tenantId = in.readString();
        language = in.readString();
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor reads.
        dest.writeString(faqTypeId);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(roleId);
        dest.writeString(tenantId);
        dest.writeString(language);
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried.
        return 0;
    }

    /**
     * Parcel finds this public static CREATOR to rebuild instances.
     */
    public static final Creator<Faq> CREATOR = new Creator<Faq>() {
        @Override
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        @Override
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    };
}
