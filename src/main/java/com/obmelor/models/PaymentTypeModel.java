/*
 * Holds one payment type entry, keyed by tenant and language and carrying an activation flag,
 * which Gson fills from JSON and Android can pass as a Parcelable. writeToParcel and the Parcel
 * constructor share one field order, and activated travels as a single byte.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentTypeModel implements Parcelable {

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("language")
    public String language;

    @SerializedName("id")
    public String id;

    @SerializedName("paymentType")
    public String paymentType;

    @SerializedName("activated")
    public boolean activated;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * The first entry is preceded by a comma, so the output begins "PaymentTypeModel{,tenantId =
     * ". activated prints as 'true' or 'false'.
     */
    @Override
    public String toString() {
        return
                "PaymentTypeModel{" +
                        ",tenantId = '" + tenantId + '\'' +
                        ",language = '" + language + '\'' +
                        ",id = '" + id + '\'' +
                        ",paymentType = '" + paymentType + '\'' +
                        ",activated = '" + activated + '\'' +
                        "}";
    }

    public PaymentTypeModel(){

    }


    /**
     * Reads the fields in the order writeToParcel wrote them. Any non-zero byte counts as true, so
     * a byte of 1 becomes true and 0 becomes false.
     */
    public PaymentTypeModel(Parcel in) {
        tenantId = in.readString();
        language = in.readString();
        id = in.readString();
        paymentType = in.readString();
        activated = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tenantId);
        dest.writeString(language);
        dest.writeString(id);
        dest.writeString(paymentType);
        // Parcel is written here through writeByte, so the boolean is encoded as 1 for true and 0
        // for false.
        dest.writeByte((byte) (activated ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentTypeModel> CREATOR = new Creator<PaymentTypeModel>() {
        @Override
        public PaymentTypeModel createFromParcel(Parcel in) {
            return new PaymentTypeModel(in);
        }

        @Override
        public PaymentTypeModel[] newArray(int size) {
            return new PaymentTypeModel[size];
        }
    };
}
