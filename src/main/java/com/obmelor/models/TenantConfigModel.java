/*
 * Holds a set of settings that Gson reads from JSON, with every value kept as a raw String. Each
 * @SerializedName key is all lowercase, while the Java field names are mostly camelCase, so the
 * annotations alone make the mapping work and renaming a field does not change which key fills it.
 * There is no Parcelable support, no toString and no declared constructor, so Gson builds
 * instances through the implicit default constructor. Any key absent from the payload leaves its
 * field null. Any numeric, flag or URL meaning has to be parsed by callers, and a malformed value
 * only fails there, not at deserialization.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are public and the class also has plain getters and setters, so direct field access
 * and the accessors share the same state with no validation on either path.
 */
public class TenantConfigModel {

    /**
     * This field is indented with a tab while the others use spaces; the mapping works the same
     * way.
     */
    @SerializedName("bookingdocumentapplicable")
	public String bookingDocumentApplicable;

    @SerializedName("chatsupportedfiletype")
    public String chatSupportedFileType;

    @SerializedName("cronclientkey")
    public String cronClientKey;

    @SerializedName("customerdocumentapplicable")
    public String customerDocumentApplicable;

    @SerializedName("defaultcountrycode")
    public String defaultCountryCode;

    @SerializedName("defaultcurrency")
    public String defaultCurrency;

    @SerializedName("defaultcurrencypaymentgateway")
    public String defaultCurrencyPaymentGateway;

    @SerializedName("defaultdistanceunit")
    public String defaultDistanceUnit;

    @SerializedName("defaultlanguage")
    public String defaultLanguage;

    /**
     * The JSON key and the Java name differ here: the value under maxmonthlimittoacceptrequest is
     * stored in defaultMaxTime and reached through getDefaultMaxTime and setDefaultMaxTime.
     * Searching the code for the key name will not find the accessors.
     */
    @SerializedName("maxmonthlimittoacceptrequest")
    public String defaultMaxTime;

    @SerializedName("defaulttimeformat")
    public String defaultTimeFormat;

    @SerializedName("defaulttimezone")
    public String defaultTimeZone;

    /**
     * This field keeps the all-lowercase form of its key, so its accessors are named
     * getDeliveryagentlocationupdatetime and setDeliveryagentlocationupdatetime rather than
     * camelCase.
     */
    @SerializedName("deliveryagentlocationupdatetime")
    public String deliveryagentlocationupdatetime;

    /**
     * Declared as a String, so a JSON number is held as text and callers must convert it; Gson can
     * turn a JSON number into a String field.
     */
    @SerializedName("holdattemptlimit")
    public String holdAttemptLimit;

    @SerializedName("holdbeforedays")
    public String holdBeforeDays;

    @SerializedName("increaseholdamountpercentage")
    public String increaseHoldAmountPercentage;

    /**
     * Kept as a String rather than a boolean, so callers compare text; null comes back when the
     * key is missing.
     */
    @SerializedName("ispromocodeapplicable")
    public String isPromoCodeApplicable;

    @SerializedName("localizationsupported")
    public String localizationSupported;

    @SerializedName("mailsignature")
    public String mailSignature;

    @SerializedName("paymentcancelredirecturl")
    public String paymentCancelRedirectUrl;

    @SerializedName("paymentcompleteredirecturl")
    public String paymentCompleteRedirectUrl;

    /**
     * Held as text, with no unit or range check in this class.
     */
    @SerializedName("radius")
    public String radius;

    @SerializedName("refereebenefit")
    public String refereeBenefit;

    @SerializedName("referrerbenefit")
    public String referrerBenefit;

    @SerializedName("registrationroleapplicable")
    public String registrationRoleApplicable;

    @SerializedName("signatureapplicable")
    public String signatureApplicable;

    @SerializedName("supportcontactnumber")
    public String supportContactNumber;

	/**
	 * Every getter returns the stored field directly, so a key missing from the JSON shows up here
	 * as null and a caller that parses the value without checking will throw.
	 */
	public String getBookingDocumentApplicable(){
		return bookingDocumentApplicable;
	}

    public String getChatSupportedFileType() {
        return chatSupportedFileType;
    }

    public String getCronClientKey() {
        return cronClientKey;
    }

    public String getCustomerDocumentApplicable() {
        return customerDocumentApplicable;
    }

    public String getDefaultCountryCode() {
        return defaultCountryCode;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public String getDefaultCurrencyPaymentGateway() {
        return defaultCurrencyPaymentGateway;
    }

    public String getDefaultDistanceUnit() {
        return defaultDistanceUnit;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Returns the value read from the maxmonthlimittoacceptrequest key, not from a key named after
     * this method.
     */
    public String getDefaultMaxTime() {
        return defaultMaxTime;
    }

    public String getDefaultTimeFormat() {
        return defaultTimeFormat;
    }

    public String getDefaultTimeZone() {
        return defaultTimeZone;
    }

    public String getDeliveryagentlocationupdatetime() {
        return deliveryagentlocationupdatetime;
    }

    public String getHoldAttemptLimit() {
        return holdAttemptLimit;
    }

    public String getHoldBeforeDays() {
        return holdBeforeDays;
    }

    public String getIncreaseHoldAmountPercentage() {
        return increaseHoldAmountPercentage;
    }

    public String getIsPromoCodeApplicable() {
        return isPromoCodeApplicable;
    }

    public String getLocalizationSupported() {
        return localizationSupported;
    }

    public String getMailSignature() {
        return mailSignature;
    }

    public String getPaymentCancelRedirectUrl() {
        return paymentCancelRedirectUrl;
    }

    public String getPaymentCompleteRedirectUrl() {
        return paymentCompleteRedirectUrl;
    }

    public String getRadius() {
        return radius;
    }

    public String getRefereeBenefit() {
        return refereeBenefit;
    }

    public String getReferrerBenefit() {
        return referrerBenefit;
    }

    public String getRegistrationRoleApplicable() {
        return registrationRoleApplicable;
    }

    public String getSignatureApplicable() {
        return signatureApplicable;
    }

    public String getSupportContactNumber() {
        return supportContactNumber;
    }

    /**
     * The setters only assign and do nothing else, so a value set here is not checked against any
     * format the getters' callers expect.
     */
    public void setBookingDocumentApplicable(String bookingDocumentApplicable) {
        this.bookingDocumentApplicable = bookingDocumentApplicable;
    }

    public void setChatSupportedFileType(String chatSupportedFileType) {
        this.chatSupportedFileType = chatSupportedFileType;
    }

    public void setCronClientKey(String cronClientKey) {
        this.cronClientKey = cronClientKey;
    }

    public void setCustomerDocumentApplicable(String customerDocumentApplicable) {
        this.customerDocumentApplicable = customerDocumentApplicable;
    }

    public void setDefaultCountryCode(String defaultCountryCode) {
        this.defaultCountryCode = defaultCountryCode;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void setDefaultCurrencyPaymentGateway(String defaultCurrencyPaymentGateway) {
        this.defaultCurrencyPaymentGateway = defaultCurrencyPaymentGateway;
    }

    public void setDefaultDistanceUnit(String defaultDistanceUnit) {
        this.defaultDistanceUnit = defaultDistanceUnit;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    /**
     * Writes the same field that Gson fills from maxmonthlimittoacceptrequest.
     */
    public void setDefaultMaxTime(String defaultMaxTime) {
        this.defaultMaxTime = defaultMaxTime;
    }

    public void setDefaultTimeFormat(String defaultTimeFormat) {
        this.defaultTimeFormat = defaultTimeFormat;
    }

    public void setDefaultTimeZone(String defaultTimeZone) {
        this.defaultTimeZone = defaultTimeZone;
    }

    public void setDeliveryagentlocationupdatetime(String deliveryagentlocationupdatetime) {
        this.deliveryagentlocationupdatetime = deliveryagentlocationupdatetime;
    }

    public void setHoldAttemptLimit(String holdAttemptLimit) {
        this.holdAttemptLimit = holdAttemptLimit;
    }

    public void setHoldBeforeDays(String holdBeforeDays) {
        this.holdBeforeDays = holdBeforeDays;
    }

    public void setIncreaseHoldAmountPercentage(String increaseHoldAmountPercentage) {
        this.increaseHoldAmountPercentage = increaseHoldAmountPercentage;
    }

    public void setIsPromoCodeApplicable(String isPromoCodeApplicable) {
        this.isPromoCodeApplicable = isPromoCodeApplicable;
    }

    public void setLocalizationSupported(String localizationSupported) {
        this.localizationSupported = localizationSupported;
    }

    public void setMailSignature(String mailSignature) {
        this.mailSignature = mailSignature;
    }

    public void setPaymentCancelRedirectUrl(String paymentCancelRedirectUrl) {
        this.paymentCancelRedirectUrl = paymentCancelRedirectUrl;
    }

    public void setPaymentCompleteRedirectUrl(String paymentCompleteRedirectUrl) {
        this.paymentCompleteRedirectUrl = paymentCompleteRedirectUrl;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setRefereeBenefit(String refereeBenefit) {
        this.refereeBenefit = refereeBenefit;
    }

    public void setReferrerBenefit(String referrerBenefit) {
        this.referrerBenefit = referrerBenefit;
    }

    public void setRegistrationRoleApplicable(String registrationRoleApplicable) {
        this.registrationRoleApplicable = registrationRoleApplicable;
    }

    public void setSignatureApplicable(String signatureApplicable) {
        this.signatureApplicable = signatureApplicable;
    }

    public void setSupportContactNumber(String supportContactNumber) {
        this.supportContactNumber = supportContactNumber;
    }
}
