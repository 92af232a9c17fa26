/*
 * Holds one day's earnings, rating and trip count as parsed by Gson; the date stays the raw JSON
 * string, unlike MyTransactionResponseModel, which reads its date as a long.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class DailyTransactionModel {

    @SerializedName("date")
    public String date;
    @SerializedName("earning")
    public double earning;
    @SerializedName("rating")
    public double rating;
    /**
     * A missing numeric key leaves earning, rating or trips at zero.
     */
    @SerializedName("trips")
    public int trips;

    public String getDate() { return date; }

    public double getEarning() { return earning; }

    public double getRating() { return rating; }

    public int getTrips() { return trips; }

    public void setDate(String date) { this.date = date; }

    public void setEarning(double earning) { this.earning = earning; }

    public void setRating(double rating) { this.rating = rating; }

    public void setTrips(int trips) { this.trips = trips; }
}
