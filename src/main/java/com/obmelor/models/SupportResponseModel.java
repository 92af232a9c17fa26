/*
 * Holds a flat record of seventeen String fields, one long and two doubles that Gson fills from
 * JSON, and passes that record between Android components as a Parcel. Gson writes straight into
 * the public fields through the @SerializedName keys, which here equal the Java field names, and
 * the getters and setters read and assign those same fields. writeToParcel and the Parcel
 * constructor handle the fields in one fixed order, and CREATOR sends the platform's unparcelling
 * through that constructor, so the two lists must change together. A key missing from the JSON
 * leaves its field at the Java default, the same state the no-arg constructor produces.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Parcelable so an instance can go into an Intent or Bundle, and takes its Gson mapping
 * from the field annotations rather than from the accessors.
 */
public class SupportResponseModel implements Parcelable {

    @SerializedName("aboutUs")
    public String aboutUs;


    @SerializedName("website")
    public String website;


    @SerializedName("ownerCode")
    public String ownerCode;

    @SerializedName("companyLogo")
    public String companyLogo;

    @SerializedName("contactSupport")
    public String contactSupport;

    @SerializedName("customerPrivacyPolicy")
    public String customerPrivacyPolicy;

    @SerializedName("numCountryCode")
    public String numCountryCode;

    @SerializedName("customerTermsAndConditions")
    public String customerTermsAndConditions;

    @SerializedName("organisationName")
    public String organisationName;

    @SerializedName("deliveryAgentPrivacyPolicy")
    public String deliveryAgentPrivacyPolicy;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("companyBanner")
    public String companyBanner;

    @SerializedName("addressLine1")
    public String addressLine1;

    @SerializedName("faxNumber")
    public String faxNumber;

    @SerializedName("deliveryAgentTermsAndConditions")
    public String deliveryAgentTermsAndConditions;

    @SerializedName("addressLine2")
    public String addressLine2;

    @SerializedName("id")
    public String id;

    /**
     * Read from a JSON number into a long; when the key is absent the field stays 0, so callers
     * cannot tell a missing value from a real zero.
     */
    @SerializedName("updatedAt")
    public long updatedAt;

    /**
     * Both coordinates default to 0.0 when their keys are absent, so a missing location reads as
     * the point 0.0, 0.0 rather than as null.
     */
    @SerializedName("organisationLatitude")
    public double organisationLatitude;

    @SerializedName("organisationLongitude")
    public double organisationLongitude;


    /**
     * Each accessor below only reads or assigns its public field, with no null check or
     * validation, so a null from the JSON or from a caller is stored and returned unchanged.
     */
    public void setAboutUs(String aboutUs){
        this.aboutUs = aboutUs;
    }

    public String getAboutUs(){
        return aboutUs;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setCompanyLogo(String companyLogo){
        this.companyLogo = companyLogo;
    }

    public String getCompanyLogo(){
        return companyLogo;
    }

    public void setContactSupport(String contactSupport){
        this.contactSupport = contactSupport;
    }

    public String getContactSupport(){
        return contactSupport;
    }

    public void setCustomerPrivacyPolicy(String customerPrivacyPolicy){
        this.customerPrivacyPolicy = customerPrivacyPolicy;
    }

    public String getCustomerPrivacyPolicy(){
        return customerPrivacyPolicy;
    }

    public void setNumCountryCode(String numCountryCode){
        this.numCountryCode = numCountryCode;
    }

    public String getNumCountryCode(){
        return numCountryCode;
    }

    public void setCustomerTermsAndConditions(String customerTermsAndConditions){
        this.customerTermsAndConditions = customerTermsAndConditions;
    }

    public String getCustomerTermsAndConditions(){
        return customerTermsAndConditions;
    }

    public void setOrganisationName(String organisationName){
        this.organisationName = organisationName;
    }

    public String getOrganisationName(){
        return organisationName;
    }

    public void setDeliveryAgentPrivacyPolicy(String deliveryAgentPrivacyPolicy){
        this.deliveryAgentPrivacyPolicy = deliveryAgentPrivacyPolicy;
    }

    public String getDeliveryAgentPrivacyPolicy(){
        return deliveryAgentPrivacyPolicy;
    }

    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber(){
        return phoneNumber;
    }

    public void setCompanyBanner(String companyBanner){
        this.companyBanner = companyBanner;
    }

    public String getCompanyBanner(){
        return companyBanner;
    }

    public void setAddressLine1(String addressLine1){
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine1(){
        return addressLine1;
    }

    public void setFaxNumber(String faxNumber){
        this.faxNumber = faxNumber;
    }

    public String getFaxNumber(){
        return faxNumber;
    }

    public void setDeliveryAgentTermsAndConditions(String deliveryAgentTermsAndConditions){
        this.deliveryAgentTermsAndConditions = deliveryAgentTermsAndConditions;
    }

    public String getDeliveryAgentTermsAndConditions(){
        return deliveryAgentTermsAndConditions;
    }

    public void setAddressLine2(String addressLine2){
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine2(){
        return addressLine2;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public double getOrganisationLatitude() {
        return organisationLatitude;
    }

    public void setOrganisationLatitude(double organisationLatitude) {
        this.organisationLatitude = organisationLatitude;
    }

    public double getOrganisationLongitude() {
        return organisationLongitude;
    }

    public void setOrganisationLongitude(double organisationLongitude) {
        this.organisationLongitude = organisationLongitude;
    }

    /**
     * Concatenates the seventeen String fields in declaration order, each wrapped in single
     * quotes; Java string concatenation prints a null field as the text null, and updatedAt and
     * the two coordinates do not appear in the output.
     */
    @Override
    public String toString(){
        return
                "SupportResponseModel{" +
                        "aboutUs = '" + aboutUs + '\'' +
                        ",website = '" + website + '\'' +
                        ",ownerCode = '" + ownerCode + '\'' +
                        ",companyLogo = '" + companyLogo + '\'' +
                        ",contactSupport = '" + contactSupport + '\'' +
                        ",customerPrivacyPolicy = '" + customerPrivacyPolicy + '\'' +
                        ",numCountryCode = '" + numCountryCode + '\'' +
                        ",customerTermsAndConditions = '" + customerTermsAndConditions + '\'' +
                        ",organisationName = '" + organisationName + '\'' +
                        ",deliveryAgentPrivacyPolicy = '" + deliveryAgentPrivacyPolicy + '\'' +
                        ",phoneNumber = '" + phoneNumber + '\'' +
                        ",companyBanner = '" + companyBanner + '\'' +
                        ",addressLine1 = '" + addressLine1 + '\'' +
                        ",faxNumber = '" + faxNumber + '\'' +
                        ",deliveryAgentTermsAndConditions = '" + deliveryAgentTermsAndConditions + '\'' +
                        ",addressLine2 = '" + addressLine2 + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }


    /**
     * Gson can use this no-arg constructor when it builds an instance before filling the fields;
     * declaring the Parcel constructor below removes the implicit default, so this one has to
     * stay.
     */
    public SupportResponseModel() {
    }

    /**
     * Returns 0 because the parcel carries only strings and primitives and no special objects such
     * as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format, seventeen strings, then the long, then the two doubles,
     * and the Parcel constructor must read back in exactly this sequence. Inserting, removing or
     * reordering a field on one side only shifts every later read, so values land in the wrong
     * fields. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString later returns null at the same position, so
        // String fields that are absent survive the round trip.
        dest.writeString(this.aboutUs);
        dest.writeString(this.website);
        dest.writeString(this.ownerCode);
        dest.writeString(this.companyLogo);
        dest.writeString(this.contactSupport);
        dest.writeString(this.customerPrivacyPolicy);
        dest.writeString(this.numCountryCode);
        dest.writeString(this.customerTermsAndConditions);
        dest.writeString(this.organisationName);
        dest.writeString(this.deliveryAgentPrivacyPolicy);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.companyBanner);
        dest.writeString(this.addressLine1);
        dest.writeString(this.faxNumber);
        dest.writeString(this.deliveryAgentTermsAndConditions);
        dest.writeString(this.addressLine2);
        dest.writeString(this.id);
        // The primitives go after all the strings; the constructor reads them with readLong and
        // readDouble at the matching positions.
        dest.writeLong(this.updatedAt);
        dest.writeDouble(this.organisationLatitude);
        dest.writeDouble(this.organisationLongitude);
    }

    /**
     * Rebuilds an instance by reading the values in the order writeToParcel wrote them. For
     * example, the twelfth readString fills companyBanner because companyBanner was the twelfth
     * string written.
     */
    public SupportResponseModel(Parcel in) {
        this.aboutUs = in.readString();
        this.website = in.readString();
        this.ownerCode = in.readString();
        this.companyLogo = in.readString();
        this.contactSupport = in.readString();
        this.customerPrivacyPolicy = in.readString();
        this.numCountryCode = in.readString();
        this.customerTermsAndConditions = in.readString();
        this.organisationName = in.readString();
        this.deliveryAgentPrivacyPolicy = in.readString();
        this.phoneNumber = in.readString();
        this.companyBanner = in.readString();
        this.addressLine1 = in.readString();
        this.faxNumber = in.readString();
        this.deliveryAgentTermsAndConditions = in.readString();
        this.addressLine2 = in.readString();
        this.id = in.readString();
        // Reading this long before all seventeen strings had been consumed would misalign every
        // value after it.
        this.updatedAt = in.readLong();
        this.organisationLatitude = in.readDouble();
        this.organisationLongitude = in.readDouble();
    }

    /**
     * Android finds this field by the name CREATOR on a Parcelable class; it must stay public
     * static final or unparcelling fails.
     */
    public static final Creator<SupportResponseModel> CREATOR = new Creator<SupportResponseModel>() {
        @Override
        public SupportResponseModel createFromParcel(Parcel source) {
            // Hands the parcel to the Parcel constructor, which consumes the values in write
            // order.
            return new SupportResponseModel(source);
        }

        @Override
        public SupportResponseModel[] newArray(int size) {
            // The returned array holds size null slots; the platform fills them itself.
            return new SupportResponseModel[size];
        }
    };
}
