/*
 * Pairs a PaymentTypeModel with a mutable selection flag; the model reference is final, so after
 * construction only the flag changes, through setSelected or the public field.
 */
package com.obmelor.models;

public class SelectableItem {
    public final PaymentTypeModel paymentTypeModel;
    public boolean isSelected = false;

    public SelectableItem(PaymentTypeModel paymentTypeModel, boolean isSelected) {
        this.isSelected = isSelected;
        this.paymentTypeModel = paymentTypeModel;
    }

    public PaymentTypeModel getPaymentTypeModel() {
        return paymentTypeModel;
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
