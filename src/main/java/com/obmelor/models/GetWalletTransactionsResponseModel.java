/*
 * Maps a wallet transactions response. Gson fills records with one UserTransactionsListModel per
 * JSON entry and fills pagination with a PaginationModel.
 */
package com.obmelor.models;

import com.obmelor.models.customer.PaginationModel;
import com.obmelor.models.customer.UserTransactionsListModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWalletTransactionsResponseModel {

    /**
     * Either field stays null when its key is missing from the response, so callers should check
     * before iterating records.
     */
    @SerializedName("records")
    public List<UserTransactionsListModel> records;

    @SerializedName("pagination")
    public PaginationModel pagination;

    public GetWalletTransactionsResponseModel() {
    }

    public PaginationModel getPagination() {
        return pagination;
    }

    public List<UserTransactionsListModel> getRecords() {
        return records;
    }

    public void setPagination(PaginationModel pagination) {
        this.pagination = pagination;
    }

    public void setRecords(List<UserTransactionsListModel> records) {
        this.records = records;
    }
}
