/*
 * Pairs a rating type label with whether it is selected. The setter setTypeSelected and the getter
 * isTypeSelected both work on the public field isTypeSelected, which shares the getter's name.
 */
package com.obmelor.models.customer;

public class RatingTypeModel {

    public boolean isTypeSelected;
    public String ratingType;

    public String getRatingType() {
        return ratingType;
    }

    public boolean isTypeSelected() {
        return isTypeSelected;
    }

    public void setRatingType(String ratingType) {
        this.ratingType = ratingType;
    }

    public void setTypeSelected(boolean typeSelected) {
        isTypeSelected = typeSelected;
    }
}
