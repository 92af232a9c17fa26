/*
 * Wraps a single integer balance read through Gson and lets Android pass it as a Parcelable.
 * writeToParcel writes only that int, and the Parcel constructor, reached through CREATOR, reads
 * it back.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletBalanceModel implements Parcelable {
    /**
     * Held as an int, unlike the double amounts in UserTransactionsListModel, so it carries whole
     * units only.
     */
    @SerializedName("balance")
    public int balance;

    public WalletBalanceModel() {
    }

    public WalletBalanceModel(Parcel in) {
        balance = in.readInt();
    }

    public static final Creator<WalletBalanceModel> CREATOR = new Creator<WalletBalanceModel>() {
        @Override
        public WalletBalanceModel createFromParcel(Parcel in) {
            return new WalletBalanceModel(in);
        }

        @Override
        public WalletBalanceModel[] newArray(int size) {
            return new WalletBalanceModel[size];
        }
    };

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        // Prints the balance wrapped in single quotes.
        return
                "WalletBalanceModel{" +
                        "balance = '" + balance + '\'' +
                        "}";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(balance);
    }
}
