/*
 * Carries paging, sorting, search and date-range values as one Gson-mapped object, with each
 * public field bound to the JSON key named in its @SerializedName. Callers can set fields directly
 * or through the matching setters, and the getters read the same fields back. No value is checked
 * or derived here, so whatever is set is exactly what gets serialized.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class PaginationModel {
    /**
     * Stored as a long, like startDate, so it can carry values wider than the 32-bit ints used for
     * limit, offset and totalRecords; a value that is never set stays 0.
     */
    @SerializedName("endDate")
    public long endDate;

    @SerializedName("languageCode")
    public String languageCode;

    /**
     * Ints that are never set default to 0, so a zero limit or offset reaches the JSON unchanged
     * rather than being replaced here.
     */
    @SerializedName("limit")
    public int limit;

    @SerializedName("offset")
    public int offset;

    @SerializedName("search")
    public String search;

    @SerializedName("sortColumn")
    public String sortColumn;

    @SerializedName("sortType")
    public String sortType;

    @SerializedName("startDate")
    public long startDate;

    @SerializedName("totalRecords")
    public int totalRecords;

    public long getEndDate() {
        return endDate;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public String getSearch() {
        return search;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public String getSortType() {
        return sortType;
    }

    public long getStartDate() {
        return startDate;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
