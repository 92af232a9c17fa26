/*
 * Represents one item with a name, description and quantity, bound to JSON keys through Gson and
 * made Parcelable. The quantity can be stepped up and down, and stepping down stops at zero.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuyMeAddItem implements Parcelable {

    @SerializedName("name")
    public String itemName;
    @SerializedName("description")
    public String itemDescription;
    /**
     * Both constructors overwrite this starting value of 1 with the quantity passed in or read
     * from the parcel.
     */
    @SerializedName("quantity")
    public int itemQuantity = 1;

    public BuyMeAddItem(String itemName, String itemDescription, int itemQuantity) {
        this.itemName = itemName;
        this.itemDescription = itemDescription;
        this.itemQuantity = itemQuantity;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    /**
     * Pre-increments and returns the new count, so a quantity of 1 becomes 2 and 2 is returned.
     */
    public int increaseQuantity(){
        return ++itemQuantity;
    }

    /**
     * Only exact zero is held: 1 returns 0, and 0 then stays 0. A negative quantity set through
     * the setter or constructor is still decremented.
     */
    public int decreaseQuantity(){
        if(itemQuantity == 0)return 0;
        return --itemQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, description and quantity in the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemName);
        dest.writeString(this.itemDescription);
        dest.writeInt(this.itemQuantity);
    }

    public BuyMeAddItem(Parcel in) {
        this.itemName = in.readString();
        this.itemDescription = in.readString();
        this.itemQuantity = in.readInt();
    }

    public static final Creator<BuyMeAddItem> CREATOR = new Creator<BuyMeAddItem>() {
        @Override
        public BuyMeAddItem createFromParcel(Parcel source) {
            return new BuyMeAddItem(source);
        }

        @Override
        public BuyMeAddItem[] newArray(int size) {
            return new BuyMeAddItem[size];
        }
    };
}
