/*
 * Describes one purchasable item under JSON keys such as name, description, price and available,
 * together with its location, its merchant and two delivery figures. The class implements
 * Parcelable, so writeToParcel and the Parcel constructor must keep one shared field order,
 * because the Parcel stores only raw values in sequence. goodsTypesIdList takes no part in that
 * exchange.
 */
package com.obmelor.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BuyMeItemListModel implements Parcelable {

    /**
     * Lets Android rebuild items from a Parcel through the Parcel constructor.
     */
    public static final Creator<BuyMeItemListModel> CREATOR = new Creator<BuyMeItemListModel>() {
        @Override
        public BuyMeItemListModel createFromParcel(Parcel in) {
            return new BuyMeItemListModel(in);
        }

        @Override
        public BuyMeItemListModel[] newArray(int size) {
            return new BuyMeItemListModel[size];
        }
    };
    @SerializedName("deliveryActualPrice")
    public double deliveryActualPrice;
    @SerializedName("deliveryEstimation")
    public double deliveryEstimation;
    /**
     * Declared as Object, so Gson fills it with whatever structure the JSON holds, such as a list,
     * map, number or string. It is neither written to nor read from a Parcel, so a copy rebuilt
     * from one leaves it null.
     */
    @SerializedName("goodsTypesIdList")
    public Object goodsTypesIdList;
    @SerializedName("id")
    public String id;
    /**
     * The JSON key is name, not itemName, and the same holds for description, quantity, price and
     * available on the fields below.
     */
    @SerializedName("name")
    public String itemName;
    @SerializedName("description")
    public String itemDescription;
    @SerializedName("quantity")
    public int itemQuantity;
    @SerializedName("price")
    public double itemPrice;
    @SerializedName("available")
    public boolean itemAvailable;
    @SerializedName("itemLocationLat")
    public double itemLocationLat;
    @SerializedName("itemLocationLong")
    public double itemLocationLong;
    @SerializedName("itemLocationName")
    public String itemLocationName;
    /**
     * Stored as received; nothing in this class derives it from itemPrice and itemQuantity.
     */
    @SerializedName("itemTotal")
    public double itemTotal;
    @SerializedName("merchantUserId")
    public int merchantUserId;
    @SerializedName("merchantName")
    public String merchantName;

    /**
     * Reads in the order writeToParcel writes: id, name, description, quantity, price, the
     * availability byte, latitude, longitude, location name, total, merchant id, merchant name,
     * then delivery estimation and actual price. Those last two are declared first among the
     * fields but sit last in the parcel.
     */
    public BuyMeItemListModel(Parcel in) {
        id = in.readString();
        itemName = in.readString();
        itemDescription = in.readString();
        itemQuantity = in.readInt();
        itemPrice = in.readDouble();
        // Treats any nonzero byte as available, while writeToParcel writes only 1 or 0.
        itemAvailable = in.readByte() != 0;
        itemLocationLat = in.readDouble();
        itemLocationLong = in.readDouble();
        itemLocationName = in.readString();
        itemTotal = in.readDouble();
        merchantUserId = in.readInt();
        merchantName = in.readString();
        deliveryEstimation = in.readDouble();
        deliveryActualPrice = in.readDouble();
    }

    /**
     * Leaves numbers at zero, itemAvailable false and references null.
     */
    public BuyMeItemListModel() {

    }

    public double getDeliveryActualPrice() {
        return deliveryActualPrice;
    }

    public double getDeliveryEstimation() {
        return deliveryEstimation;
    }

    public Object getGoodsTypesIdList() {
        return goodsTypesIdList;
    }

    public String getId() {
        return id;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public double getItemLocationLat() {
        return itemLocationLat;
    }

    public double getItemLocationLong() {
        return itemLocationLong;
    }

    public String getItemLocationName() {
        return itemLocationName;
    }

    public String getItemName() {
        return itemName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getMerchantUserId() {
        return merchantUserId;
    }

    /**
     * Reads itemAvailable, which Gson fills from the key available.
     */
    public boolean isAvailable() {
        return itemAvailable;
    }

    public void setAvailable(boolean available) {
        itemAvailable = available;
    }

    public void setDeliveryActualPrice(double deliveryActualPrice) {
        this.deliveryActualPrice = deliveryActualPrice;
    }

    public void setDeliveryEstimation(double deliveryEstimation) {
        this.deliveryEstimation = deliveryEstimation;
    }

    public void setGoodsTypesIdList(Object goodsTypesIdList) {
        this.goodsTypesIdList = goodsTypesIdList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemLocationLat(double itemLocationLat) {
        this.itemLocationLat = itemLocationLat;
    }

    public void setItemLocationLong(double itemLocationLong) {
        this.itemLocationLong = itemLocationLong;
    }

    public void setItemLocationName(String itemLocationName) {
        this.itemLocationName = itemLocationName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantUserId(int merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemName);
        dest.writeString(itemDescription);
        dest.writeInt(itemQuantity);
        dest.writeDouble(itemPrice);
        // The boolean goes into the Parcel as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (itemAvailable ? 1 : 0));
        dest.writeDouble(itemLocationLat);
        dest.writeDouble(itemLocationLong);
        dest.writeString(itemLocationName);
        dest.writeDouble(itemTotal);
        dest.writeInt(merchantUserId);
        dest.writeString(merchantName);
        dest.writeDouble(deliveryEstimation);
        dest.writeDouble(deliveryActualPrice);
    }
}
