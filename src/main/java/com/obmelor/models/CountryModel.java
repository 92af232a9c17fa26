/*
 * Holds a country name and its dialing code, read from "countryName" and "phoneCode". Both the
 * setter and the getter add a leading "+" when it is missing: "91" becomes "+91", and "+91" is
 * left as it is.
 */
package com.obmelor.models;

import com.google.gson.annotations.SerializedName;

public class CountryModel {

    @SerializedName("countryName")
    public String countryName;

    @SerializedName("phoneCode")
    public String countryCode;

    /**
     * Gson fills countryCode directly and skips the setter, so the prefix is added here on every
     * read. A null phoneCode throws NullPointerException at contains.
     */
    public String getCountryCode() {
        return !countryCode.contains("+") ? "+" + countryCode : countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryCode(String countryCode) {
        if (!countryCode.contains("+"))
            this.countryCode = "+" + countryCode;
        else
            this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
