/*
 * Maps a wallet balance response whose JSON key is balance. The value is kept as a String, so any
 * numeric use needs parsing.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class GetWalletBalanceResponseModel {

    @SerializedName("balance")
    public String balance;

    public GetWalletBalanceResponseModel() {
    }

    public String getBalance() {
        return this.balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
