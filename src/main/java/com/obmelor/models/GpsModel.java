/*
 * Represents one recorded location fix, serialized by Gson under the keys time, latitude,
 * longitude, accuracy, speed and isValid. Static helpers store and read these fixes in a local
 * database. Each helper opens the database through DatabaseProvider, checks it for null, and hands
 * the work to a new LocationUpdateDao. When no database is available nothing is written, and
 * callers get a neutral result: null, false or an average of zero. getAverageSpeedFromDb takes its
 * Context from the GetContextModel holder, so that holder must be initialized first.
 */
package com.obmelor.models;

import android.content.Context;

import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.google.gson.annotations.SerializedName;

import app.db.dao.LocationUpdateDao;
import app.common.AppLogger;
import app.storage.DatabaseProvider;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class GpsModel {


    // <editor-fold defaultstate="collapsed" desc="Class Variable Declarations">
    @SerializedName("time")
    public long locationTime;

    /**
     * Latitude and longitude are kept as Strings, so any distance or map code has to parse them.
     */
    @SerializedName("latitude")
    public String lat;

    @SerializedName("longitude")
    public String lng;

    @SerializedName("accuracy")
    public double accuracy;

    @SerializedName("speed")
    public double speed;

    @SerializedName("isValid")
    public int isValid;
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Constructor">


    public GpsModel() {
    }

    public GpsModel(long locationTime, String lat, String lng, double accuracy, double speed, int isValid) {
        this.locationTime = locationTime;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.speed = speed;
        this.isValid = isValid;
    }
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Getters and Setters">


    public double getAccuracy() {
        return this.accuracy;
    }

    public int getIsValid() {
        return this.isValid;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public long getLocationTime() {
        return this.locationTime;
    }

    public double getSpeed() {
        return this.speed;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="Db Interactions Methods">


    public static void clearLocationTable(DeliveryAgentMenuActivity context) {
        // With no database this method does nothing; otherwise the DAO's deleteAll runs on the
        // location table.
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new LocationUpdateDao(db).deleteAll();
        }
    }

    /**
     * Delete all the uploaded location updates which are older than the specified timestamp
     *
     * @param updatedTime timestamp of the location updates processed
     */
    public static void deleteUploadedTimeStamps(Context context, long updatedTime) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // The cutoff comparison lives in LocationUpdateDao.deleteOlderThan; this method only
            // supplies the timestamp.
            new LocationUpdateDao(db).deleteOlderThan(updatedTime);
        }
    }

    /**
     * Get Average speed based on location updates
     */
    public static double getAverageSpeedFromDb() {

        SQLiteDatabase db = DatabaseProvider.getDatabase(GetContextModel.getContextModel().getApplicationContext());
        double avgSpeed = 0;

        if (db != null) {
            // Any DAO failure is logged at info level and swallowed, so the caller gets 0, the
            // same value as when no database is available.
            try {
                avgSpeed = new LocationUpdateDao(db).getAverageSpeed();
            } catch (Exception e) {
                AppLogger.logInfo(e.getMessage());
            }
        }

        return avgSpeed;
    }

    public static List<GpsModel> getTourGpsData(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // The DAO's list is returned as is. A null from this method can mean that no database
            // was available.
            return new LocationUpdateDao(db).getAllLocations();
        }
        return null;
    }

    public static boolean insertGpsData(GpsModel tourGpsDataModel, Context context) {

        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // The insert counts as a success only when insertLocation returns a positive value.
            // Zero or a negative result returns false.
            boolean ok = new LocationUpdateDao(db).insertLocation(tourGpsDataModel) > 0;
            return ok;
        }

        return false;
    }
    // </editor-fold>
}
