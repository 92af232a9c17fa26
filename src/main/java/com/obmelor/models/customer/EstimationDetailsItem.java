/*
 * Holds one line of an estimate as Gson fills it from the JSON keys given in each @SerializedName,
 * and lets that line pass between Android components as a Parcelable. Gson writes the public
 * fields directly, so the getters and setters are only there for app code. writeToParcel and the
 * Parcel constructor must handle the same sixteen fields in the same order with the same primitive
 * types. CREATOR connects that constructor to Parcel reading, and EstimationResponseModel reads
 * its list of these items through it.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EstimationDetailsItem implements Parcelable {

    /**
     * This constant plays no part in the Parcel format below, which depends only on the order of
     * reads and writes.
     */
    public static final long serialVersionUID = -3217000403880516607L;

    @SerializedName("amount")
    public double amount;

    @SerializedName("updatedBy")
    public String updatedBy;

    @SerializedName("questionId")
    public String questionId;

    @SerializedName("itemValue")
    public double itemValue;

    @SerializedName("itemLabel")
    public String itemLabel;

    @SerializedName("itemKey")
    public String itemKey;

    /**
     * Gson parses this JSON number as a long, and a fractional value such as 1.5 makes parsing
     * throw rather than being truncated; updatedAt follows the same rule.
     */
    @SerializedName("createdAt")
    public long createdAt;

    @SerializedName("estimationId")
    public String estimationId;

    @SerializedName("answer")
    public String answer;

    @SerializedName("createdBy")
    public String createdBy;

    @SerializedName("taxId")
    public String taxId;

    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("optionId")
    public String optionId;

    @SerializedName("id")
    public String id;

    @SerializedName("itemRate")
    public double itemRate;

    @SerializedName("updatedAt")
    public long updatedAt;

    /**
     * Gson can create the object through this no-arg constructor before it sets the fields; JSON
     * keys that are absent leave doubles and longs at 0 and strings at null.
     */
    public EstimationDetailsItem() {
    }

    public double getAmount(){
        return amount;
    }

    /**
     * The answer string comes back typed as Object, so callers need a cast or toString to treat it
     * as text.
     */
    public Object getAnswer(){
        return answer;
    }

    public long getCreatedAt(){
        return createdAt;
    }

    public String getCreatedBy(){
        return createdBy;
    }

    public String getEstimationId(){
        return estimationId;
    }

    public String getId(){
        return id;
    }

    public String getItemKey(){
        return itemKey;
    }

    public String getItemLabel(){
        return itemLabel;
    }

    public double  getItemRate(){
        return  itemRate;
    }

    public double getItemValue(){
        return itemValue;
    }

    public Object getOptionId(){
        return optionId;
    }

    public Object getQuestionId(){
        return questionId;
    }

    public String getTaxId(){
        return taxId;
    }

    public String getTenantId(){
        return tenantId;
    }

    public long getUpdatedAt(){
        return updatedAt;
    }

    public String getUpdatedBy(){
        return updatedBy;
    }

    public void setAmount(double amount){
        this.amount = amount;
    }

    public void setAnswer(String answer){
        this.answer = answer;
    }

    public void setCreatedAt(long createdAt){
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy){
        this.createdBy = createdBy;
    }

    public void setEstimationId(String estimationId){
        this.estimationId = estimationId;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setItemKey(String itemKey){
        this.itemKey = itemKey;
    }

    public void setItemLabel(String itemLabel){
        this.itemLabel = itemLabel;
    }

    public void setItemRate(double itemRate) {
        this.itemRate = itemRate;
    }

    /**
     * The int argument is widened to the double field, so a fractional item value can only arrive
     * through JSON, a Parcel or a direct field write.
     */
    public void setItemValue(int itemValue) {
        this.itemValue = itemValue;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    /**
     * Rebuilds an item by reading fields in exactly the order writeToParcel wrote them. If one
     * read gets out of step, for example a readString where writeDouble put amount, every later
     * field is read from the wrong bytes. Strings that were written as null come back as null.
     */
    public EstimationDetailsItem(Parcel in) {
        amount = in.readDouble();
        updatedBy = in.readString();
        questionId = in.readString();
        itemValue = in.readDouble();
        itemLabel = in.readString();
        itemKey = in.readString();
        createdAt = in.readLong();
        estimationId = in.readString();
        answer = in.readString();
        createdBy = in.readString();
        taxId = in.readString();
        tenantId = in.readString();
        optionId = in.readString();
        id = in.readString();
        itemRate = in.readDouble();
        updatedAt = in.readLong();
    }

    /**
     * Parcel and Bundle code find this field by the name CREATOR, including when the typed list
     * inside EstimationResponseModel is read; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<EstimationDetailsItem> CREATOR = new Creator<EstimationDetailsItem>() {
        @Override
        public EstimationDetailsItem createFromParcel(Parcel in) {
            return new EstimationDetailsItem(in);
        }

        @Override
        public EstimationDetailsItem[] newArray(int size) {
            return new EstimationDetailsItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks the flattened item as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format: doubles and longs are written as fixed-size primitives,
        // and strings go through writeString, which also accepts null. A new field must be added
        // at the same position here and in the Parcel constructor.
        dest.writeDouble(amount);
        dest.writeString(updatedBy);
        dest.writeString(questionId);
        dest.writeDouble(itemValue);
        dest.writeString(itemLabel);
        dest.writeString(itemKey);
        dest.writeLong(createdAt);
        dest.writeString(estimationId);
        dest.writeString(answer);
        dest.writeString(createdBy);
        dest.writeString(taxId);
        dest.writeString(tenantId);
        dest.writeString(optionId);
        dest.writeString(id);
        dest.writeDouble(itemRate);
        dest.writeLong(updatedAt);
    }
}
