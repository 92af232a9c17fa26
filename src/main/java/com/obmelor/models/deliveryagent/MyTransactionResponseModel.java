/*
 * Holds a transaction summary for one date: total amount, booking count and the agent's average
 * rating. Gson maps them from snake_case keys such as total_amount onto camelCase fields.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class MyTransactionResponseModel {

    /**
     * date is a long here, so the JSON must carry it as a number, unlike the string date in
     * DailyTransactionModel.
     */
    @SerializedName("date")
    public long date;
    @SerializedName("total_amount")
    public double totalAmount;
    @SerializedName("total_booking")
    public int totalBooking;
    /**
     * An absent rating key leaves the average at 0.0, which looks the same as a real zero rating.
     */
    @SerializedName("delivery_agent_average_rating")
    public double deliveryAgentAverageRating;

    public long getDate() { return date; }

    public double getTotalAmount() { return totalAmount; }

    public int getTotalBooking() { return totalBooking; }

    public double getDeliveryAgentAverageRating() { return deliveryAgentAverageRating; }

    public void setDate(long date) { this.date = date; }

    public void setTotalAmount(double totalAmount) { this.totalAmount = totalAmount; }

    public void setTotalBooking(int totalBooking) { this.totalBooking = totalBooking; }

    public void setDeliveryAgentAverageRating(double deliveryAgentAverageRating) {
        this.deliveryAgentAverageRating = deliveryAgentAverageRating;
    }

    @Override
    public String toString() {
        return "MyTransactionResponseModel{" +
                "date = '" + date + '\'' +
                ",totalAmount = '" + totalAmount + '\'' +
                ",totalBooking = '" + totalBooking + '\'' +
                ",deliveryAgentAverageRating = '" + deliveryAgentAverageRating + '\'' +
                "}";
    }
}
