/*
 * Pairs a CategoryModel with a selected flag, both mapped under Gson names; the flag defaults to
 * false and the model to null until set.
 */
package com.obmelor.models.customer;

import com.google.gson.annotations.SerializedName;

public class CategoryDetailsModel {

    @SerializedName("categoryModel")
    public CategoryModel categoryModel;
    @SerializedName("categorySelected")
    public boolean categorySelected;

    public CategoryModel getCategoryModel() {
        return categoryModel;
    }

    public boolean isCategorySelected() {
        return categorySelected;
    }

    public void setCategoryModel(CategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }

    public void setCategorySelected(boolean categorySelected) {
        this.categorySelected = categorySelected;
    }
}
