/*
 * Groups a list of BuyMeItem entries with an order name and a total amount, behind plain getters
 * and setters.
 */
package com.obmelor.models;

import java.util.ArrayList;

public class BookingBuyMeItemsViewModel {

    public ArrayList<BuyMeItem> bookingItems;

    public String orderName;

    /**
     * Set independently of bookingItems; nothing here recomputes it from the items, so it changes
     * only through setTotalAmount or direct assignment.
     */
    public double totalAmount;

    public ArrayList<BuyMeItem> getBookingItems() {
        return bookingItems;
    }

    public String getOrderName() {
        return orderName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setBookingItems(ArrayList<BuyMeItem> bookingItems) {
        this.bookingItems = bookingItems;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
