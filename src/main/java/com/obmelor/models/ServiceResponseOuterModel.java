/*
 * Groups a category id with the list of ServiceModel entries found under the services key, and
 * parcels both, reusing ServiceModel.CREATOR to rebuild each list element.
 */
package com.obmelor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceResponseOuterModel implements Parcelable {
    @SerializedName("categoryId")
    public String categoryId;

    @SerializedName("services")
    public List<ServiceModel> serviceModels;

    /**
     * Private, so code outside this class obtains instances through CREATOR rather than by calling
     * new.
     */
    private ServiceResponseOuterModel(Parcel in) {
        categoryId = in.readString();
        // createTypedArrayList pairs with writeTypedList; a null list is written as a marker and
        // read back as null, while an empty list comes back as an empty ArrayList.
        serviceModels = in.createTypedArrayList(ServiceModel.CREATOR);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<ServiceModel> getServiceModels() {
        return serviceModels;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getServiceModels.
     */
    public void setServiceModels(List<ServiceModel> serviceModels) {
        this.serviceModels = serviceModels;
    }

    public static final Creator<ServiceResponseOuterModel> CREATOR = new Creator<ServiceResponseOuterModel>() {
        @Override
        public ServiceResponseOuterModel createFromParcel(Parcel in) {
            return new ServiceResponseOuterModel(in);
        }

        @Override
        public ServiceResponseOuterModel[] newArray(int size) {
            return new ServiceResponseOuterModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeString(categoryId);
        dest.writeTypedList(serviceModels);
    }
}
