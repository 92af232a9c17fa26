/*
 * Holds the phone, country code and name of a sender and of a receiver as six strings, and moves
 * them across Android parcels. writeToParcel and the Parcel constructor walk the fields in one
 * fixed order, sender first and then receiver.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SenderReceiverModel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all six fields null; callers fill them through the setters or the public fields.
     */
    public SenderReceiverModel() {
    }

    public String senderPhone;
    public String senderCountryCode;
    public String senderName;
    public String receiverPhone;
    public String receiverCountryCode;
    public String receiverName;



    public String getReceiverCountryCode() {
        return receiverCountryCode;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }



    public String getSenderCountryCode() {
        return senderCountryCode;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderCountryCode(String senderCountryCode) {
        this.senderCountryCode = senderCountryCode;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverCountryCode(String receiverCountryCode) {
        this.receiverCountryCode = receiverCountryCode;
    }


    /**
     * Writes phone, country code and name for the sender, then the same three for the receiver;
     * writeString accepts null, so unset fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderPhone);
        dest.writeString(this.senderCountryCode);
        dest.writeString(this.senderName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.receiverCountryCode);
        dest.writeString(this.receiverName);
    }

    /**
     * Must read in exactly the order writeToParcel writes; reading receiverPhone before
     * senderName, for example, would put the sender's name into the receiver's phone.
     */
    public SenderReceiverModel(Parcel in) {
        this.senderPhone = in.readString();
        this.senderCountryCode = in.readString();
        this.senderName = in.readString();
        this.receiverPhone = in.readString();
        this.receiverCountryCode = in.readString();
        this.receiverName = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a parcel.
     */
    public static final Creator<SenderReceiverModel> CREATOR = new Creator<SenderReceiverModel>() {
        @Override
        public SenderReceiverModel createFromParcel(Parcel source) {
            return new SenderReceiverModel(source);
        }

        @Override
        public SenderReceiverModel[] newArray(int size) {
            return new SenderReceiverModel[size];
        }
    };
}
