/*
 * Carries a delivery agent's id and coordinates, which Gson reads and writes under the short keys
 * latitude and longitude rather than the longer Java field names.
 */
package com.obmelor.models.deliveryagent;

import com.google.gson.annotations.SerializedName;

public class DeliveryAgentLocationModel {
    @SerializedName("deliveryAgentId")
    public String deliveryAgentId;

    /**
     * The coordinates are doubles, so an absent key yields 0.0, which is a real point on the map
     * and not an empty value.
     */
    @SerializedName("latitude")
    public double deliveryAgentLatitude;

    @SerializedName("longitude")
    public double deliveryAgentLongitude;

    public String getDeliveryAgentId() {
        return deliveryAgentId;
    }

    public double getDeliveryAgentLatitude() { return deliveryAgentLatitude; }

    public double getDeliveryAgentLongitude() { return deliveryAgentLongitude; }

    public void setDeliveryAgentId(String deliveryAgentId) { this.deliveryAgentId = deliveryAgentId; }

    public void setDeliveryAgentLatitude(double deliveryAgentLatitude) { this.deliveryAgentLatitude = deliveryAgentLatitude; }

    public void setDeliveryAgentLongitude(double deliveryAgentLongitude) {
        this.deliveryAgentLongitude = deliveryAgentLongitude;
    }
}
