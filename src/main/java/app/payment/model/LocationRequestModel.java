package app.payment.model;

import com.google.gson.annotations.SerializedName;
import com.obmelor.models.GpsModel;

import java.util.List;

/**
 * Body of the agent's location update: the latest position, plus every fix stored since the last
 * successful upload (each with its time, accuracy and speed).
 */
public class LocationRequestModel {

    /**
     * Gson uses these names as the JSON keys, so the Java fields can be renamed but the annotation
     * values cannot.
     */
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("locations")
    public List<GpsModel> locations;

    /**
     * latitude and longitude give the latest position; locations carries the stored fixes uploaded
     * with it.
     */
    public LocationRequestModel(double latitude, double longitude, List<GpsModel> locations) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locations = locations;
    }
}
