/*
 * Maps a payment method record returned by the server. The fields are public with no accessors, so
 * callers read them directly after Gson fills them.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodResponseModel {

    @SerializedName("id")
    public String id;

    /**
     * Both timestamps are held as long values exactly as the JSON supplies them, with no
     * conversion.
     */
    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("updatedAt")
    public long updatedAt;

    @SerializedName("updatedBy")
    public String updatedBy;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("deleted")
    public boolean deleted;

    @SerializedName("paymentTypeId")
    public int paymentTypeId;


}
