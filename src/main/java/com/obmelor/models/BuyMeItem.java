/*
 * Describes one purchasable item in a booking's item list as a mutable record: name, price and
 * description, the merchant and item location, delivery cost values, quantity, availability and
 * alternative-item fields. The only constructor takes name and price, so every instance starts
 * with those two and all other fields at 0, 0.0, false or null. Accessors read and write single
 * fields without checks or derived values.
 */
package com.obmelor.models;

import java.util.List;

public class BuyMeItem {

    public String name;
    public String id;
    public String description;
    public double price;
    public String merchantName;
    /**
     * A numeric long, unlike the String item id, so the two identifiers are not of one type.
     */
    public long merchantUserId;
    public String itemLocationName;
    /**
     * deliveryEstimation and deliveryActualPrice are separate values; neither is computed from the
     * other.
     */
    public double deliveryEstimation;
    public double itemLocationLat;
    public double deliveryActualPrice;
    public double itemLocationLong;

    public String getAlternativeName() {
        return alternativeName;
    }

    public double getDeliveryActualPrice() {
        return deliveryActualPrice;
    }

    public double getDeliveryEstimation() {
        return deliveryEstimation;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getGoodsTypesIdList() {
        return goodsTypesIdList;
    }

    public String getId() {
        return id;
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

    /**
     * Returns the stored double; it is not computed from price and quantity.
     */
    public double getItemTotal() {
        return itemTotal;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public long getMerchantUserId() {
        return merchantUserId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public long getSubBookingId() {
        return subBookingId;
    }

    public boolean isAlternative() {
        return alternative;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAlternative(boolean alternative) {
        this.alternative = alternative;
    }

    public void setAlternativeName(String alternativeName) {
        this.alternativeName = alternativeName;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDeliveryActualPrice(double deliveryActualPrice) {
        this.deliveryActualPrice = deliveryActualPrice;
    }

    public void setDeliveryEstimation(double deliveryEstimation) {
        this.deliveryEstimation = deliveryEstimation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsTypesIdList(List<String> goodsTypesIdList) {
        this.goodsTypesIdList = goodsTypesIdList;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Takes an int although itemTotal is a double, so setItemTotal(3) stores 3.0, and a total such
     * as 7.5 can only be written by assigning the field directly.
     */
    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantUserId(long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSubBookingId(long subBookingId) {
        this.subBookingId = subBookingId;
    }

    public String alternativeName;
    public boolean alternative;
    public int quantity;
    public boolean available;
    /**
     * Not kept in step with price and quantity: with price 2.5 and quantity 4 it still reads 0.0
     * until set, rather than 10.0.
     */
    public double itemTotal;
    public List<String> goodsTypesIdList;
    public long subBookingId;

    /**
     * The only constructor, so no no-argument form exists; building an item needs a name and
     * price, and quantity reads 0 and available false until set.
     */
    public BuyMeItem(String name, double price) {
        this.name = name;
        this.price = price;
    }
}
