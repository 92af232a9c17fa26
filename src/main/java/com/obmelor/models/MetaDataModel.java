/*
 * Holds the app's metadata response and moves each kind of metadata between callers and a local
 * SQLCipher database. Gson fills the annotated fields from the response JSON. The static helpers
 * open the database through DatabaseProvider.getDatabase(context) and hand the data to a DAO built
 * for that table. When no database is returned, the insert helpers that report a result return
 * false, clear helpers do nothing, and fetch helpers return null, or -1 for the conflict id
 * lookup. The static helpers never read the instance fields: callers pass a list or model
 * themselves, usually one taken from a deserialized instance. Inserts never delete existing rows,
 * so any clearing goes through the matching clear method.
 */
package com.obmelor.models;

import android.content.Context;

import com.obmelor.models.customer.CategoryModel;
import com.obmelor.models.deliveryagent.EmergencyReasonModel;
import com.google.gson.annotations.SerializedName;

import app.db.dao.BookingStatusDao;
import app.db.dao.CancellationReasonDao;
import app.db.dao.CategoryDao;
import app.db.dao.ConflictTypeDao;
import app.db.dao.EmergencyReasonDao;
import app.db.dao.FaqDao;
import app.db.dao.FaqTypeDao;
import app.db.dao.PaymentTypeDao;
import app.db.dao.ServiceDao;
import app.db.dao.TenantConfigDao;
import app.db.dao.TimeSettingsDao;
import app.common.NumberUtils;
import app.storage.DatabaseProvider;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class MetaDataModel {

    /**
     * The JSON key "bookingStatusList" differs from the field name, so renaming the field is safe
     * but changing the annotation changes which response key is read.
     */
    @SerializedName("bookingStatusList") public List<BookingStatusModel> bookingRequestStatusLists;
    @SerializedName("faqList") public List<Faq> faqList;
    @SerializedName("conflictTypeList") public List<ConflictType> conflictTypeList;

    /**
     * Although the key ends in "List", the field is a single model, so Gson expects a JSON object
     * under "tenantConfigList" rather than an array.
     */
    @SerializedName("tenantConfigList") public TenantConfigModel tenantConfigModel;
    /**
     * Like the tenant config, this key maps to one object, not a collection.
     */
    @SerializedName("timeSettingsList") public TimeSettingsModel timeSettingsModel;
    @SerializedName("faqTypeList") public List<FaqType> faqTypeList;
    @SerializedName("emergenciesReasons") public List<EmergencyReasonModel> emergencyReasonModelList;
    @SerializedName("cancellationReasons") public List<CancellationReasonModel> cancellationReasonList;
    @SerializedName("paymentTypeList") public List<PaymentTypeModel> paymentTypeList;
    @SerializedName("categoriesList") public List<CategoryModel> categoriesList;
    /**
     * The response carries ServiceResponseOuterModel items, while the service helpers below take
     * and return ServiceModel, so service data needs converting before it can be passed to
     * insertServiceModels.
     */
    @SerializedName("serviceList") public List<ServiceResponseOuterModel> serviceList;

    // METHOD TO INSERT DATA INTO STATUS TABLE
    public static boolean insertBookingStatus(Context context, List<BookingStatusModel> statusList) {
        // The result stays false unless a database exists and the DAO returns a positive count.
        // For example, a DAO result of 0 gives false, and a result of 3 gives true.
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Only the DAO's return value is checked here, so the result of an empty list depends
            // on what insertAll returns for it.
            long result = new BookingStatusDao(db).insertAll(statusList);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM STATUS TABLE
    public static void clearBookingStatus(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Every clear helper discards the DAO result, so the caller cannot tell whether any
            // rows were removed or whether a database was present.
            new BookingStatusDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH STATUSES FROM DATABASE
    public static List<BookingStatusModel> fetchBookingStatus(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // A null return means the database was unavailable. The DAO's own empty result is
            // passed through unchanged, so callers should check for null before iterating.
            return new BookingStatusDao(db).getAll();
        } else {
            return null;
        }
    }


    // METHOD TO INSERT DATA INTO FAQs TABLE
    public static boolean insertFaqModels(Context context, List<Faq> faqList) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            long result = new FaqDao(db).insertFaqs(faqList);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM FAQs TABLE
    public static void clearFaqList(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new FaqDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH FAQs FROM DATABASE
    public static List<Faq> fetchFaqList(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            return new FaqDao(db).getAllFaqs();

        } else {
            return null;
        }
    }

    // METHOD TO FETCH FAQs Based on type from DATABASE
    public static List<Faq> fetchFaqList(Context context,String faqType) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            return new FaqDao(db).findFaqsByTypeId(faqType);

        } else {
            return null;
        }
    }


    // METHOD TO INSERT DATA INTO ConflictType TABLE
    public static boolean insertConflictTypeModels(Context context, List<ConflictType> conflictTypeList) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            long result = new ConflictTypeDao(db).insertConflictTypes(conflictTypeList);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM ConflictType TABLE
    public static void clearConflictType(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new ConflictTypeDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH ConflictType FROM DATABASE
    public static List<ConflictType> fetchConflictTypes(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Unlike the booking status fetch, this passes the string "0" as the deleted filter
            // instead of returning every stored row.
            return new ConflictTypeDao(db).findConflictTypesByDeleted("0");
        } else {
            return null;
        }
    }

    // METHOD TO FETCH ConflictType ID  DATABASE
    public static int fetchConflictIdByConflictName(Context context, String conflictType) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            return new ConflictTypeDao(db).getConflictIdByName(conflictType);

        } else {
            // The -1 means no database was available. Callers should treat a negative result as
            // having no usable conflict id.
            return -1;
        }
    }


    // TENANT CONFIG STARTS------------------------------------------------------------------------------>

    // METHOD TO INSERT DATA INTO TENANT CONFIG TABLE
    public static boolean insertTenantConfig(Context context, TenantConfigModel tenantConfig) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Tenant config is stored from a single model, so the positive-result check reflects
            // one insert rather than a batch.
            long result = new TenantConfigDao(db).insertConfig(tenantConfig);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM TENANT CONFIG TABLE
    public static void clearTenantConfigSetting(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new TenantConfigDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH TENANT CONFIG FROM DATABASE
    public static TenantConfigModel fetchTenantConfig(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Returns whatever single config the DAO reads, which may be null if nothing has been
            // stored.
            return new TenantConfigDao(db).getConfig();

        } else {
            return null;
        }
    }

    // TIME CONFIG STARTS------------------------------------------------------------------------------>

    // METHOD TO INSERT DATA INTO TIME CONFIG TABLE
    public static boolean insertTimeSetting(Context context, TimeSettingsModel timeSettingsModel) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Time settings follow the same single-model pattern as tenant config: the result is
            // true only when the DAO returns a positive value.
            long result = new TimeSettingsDao(db).insertSettings(timeSettingsModel);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM TIME CONFIG TABLE
    public static void clearTimeSettingSetting(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new TimeSettingsDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH Time CONFIG FROM DATABASE
    public static TimeSettingsModel fetchTimeSetting(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            return new TimeSettingsDao(db).getSettings();
        } else {
            return null;
        }
    }

    // METHOD TO INSERT DATA INTO FAQ TYPE TABLE
    public static boolean insertFaqTypeModels(Context context, List<FaqType> faqTypeList) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            long result = new FaqTypeDao(db).insertFaqTypes(faqTypeList);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM FAQ TYPE TABLE
    public static void clearFaqType(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new FaqTypeDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH FAQ TYPE FROM DATABASE
    public static List<FaqType> fetchFaqTypeList(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // FAQ types are filtered with the string "1", while the payment and category fetches
            // pass the integer 1. The value's type must match what each DAO method accepts.
            return new FaqTypeDao(db).findFaqTypesByActivated("1");
        } else {
            return null;
        }
    }


    // METHOD TO INSERT DATA INTO Emergency TABLE
    public static void insertEmergencyModels(Context context, List<EmergencyReasonModel> emergencyReasonModels) {
        // This is the only insert helper that returns nothing and ignores the DAO result, so
        // callers get no success signal for emergency reasons.
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new EmergencyReasonDao(db).insertEmergencyReasons(emergencyReasonModels);

        }
    }

    // METHOD TO CLEAR DATA FROM Emergency TABLE
    public static void clearEmergencies(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new EmergencyReasonDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH Emergency FROM DATABASE
    public static List<EmergencyReasonModel> fetchEmergencyModels(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            return new EmergencyReasonDao(db).getAllEmergencyReasons();
        } else {
            return null;
        }
    }


    // METHOD TO INSERT DATA INTO CANCELLATION TABLE
    public static boolean insertCancellationReason(Context context, List<CancellationReasonModel> cancellationReasons) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // The result is checked against zero in the same way as the other batch inserts.
            long result = new CancellationReasonDao(db).insertAll(cancellationReasons);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM CANCELLATION TABLE
    public static void clearCancellationReasons(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new CancellationReasonDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH CANCELLATION FROM DATABASE
    public static List<CancellationReasonModel> fetchCancellationReason(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            return new CancellationReasonDao(db).getAll();
        } else {
            return null;
        }
    }


    // METHOD TO INSERT DATA INTO PAYMENT TABLE
    public static boolean insertPaymentTypes(Context context, List<PaymentTypeModel> paymentTypes) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            long result = new PaymentTypeDao(db).insertAll(paymentTypes);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM PAYMENT TABLE
    public static void clearPaymentMode(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new PaymentTypeDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH PAYMENT FROM DATABASE
    public static List<PaymentTypeModel> fetchPaymentTypeModels(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Returns only payment types matching the activated value 1, not every stored row.
            return new PaymentTypeDao(db).findByActivated(1);
        } else {
            return null;
        }
    }

    // METHOD TO FETCH PAYMENT FROM DATABASE
    public static List<PaymentTypeModel> fetchPaymentTypeModelsWithOutCashOnDelivery(Context context, String name, int pid) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // pid is turned into a string with NumberUtils.integerToString before the query. Both
            // name and that string go to the DAO as exclusions, alongside the activated value 1.
            return new PaymentTypeDao(db).findActivatedExcluding(1, name, NumberUtils.integerToString(pid));
        } else {
            return null;
        }
    }


    // METHOD TO INSERT DATA INTO CATEGORY TABLE
    public static boolean insertCategoryModels(Context context, List<CategoryModel> categories) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            long result = new CategoryDao(db).insertAll(categories);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM CATEGORY TABLE
    public static void clearCategories(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new CategoryDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH CATEGORY FROM DATABASE
    public static List<CategoryModel> fetchCategoryModels(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Categories are read through getCategories with the value 1 rather than a plain read
            // of every row.
            return new CategoryDao(db).getCategories(1);
        } else {
            return null;
        }
    }


    // METHOD TO INSERT DATA INTO SERVICE TABLE
    public static boolean insertServiceModels(Context context, List<ServiceModel> serviceModels) {
        boolean status = false;
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // The list must already contain ServiceModel items and not the response's
            // ServiceResponseOuterModel wrappers.
            long result = new ServiceDao(db).insertAll(serviceModels);
            if (result > 0) {
                status = true;
            }
        }
        return status;
    }

    // METHOD TO CLEAR DATA FROM SERVICE TABLE
    public static void clearServices(Context context) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            new ServiceDao(db).deleteAll();

        }
    }

    // METHOD TO FETCH SERVICE FROM DATABASE
    public static List<ServiceModel> fetchServiceModels(Context context, String status, int categoryId) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // The status string and categoryId are passed through unchanged, so their formats must
            // match what the service table stores.
            return new ServiceDao(db).findActiveByCategory(status, categoryId);
        } else {
            return null;
        }
    }

    // METHOD TO FETCH SERVICE FROM DATABASE
    public static ServiceModel fetchServiceModelsByServiceId(Context context, String serviceId) {
        SQLiteDatabase db = DatabaseProvider.getDatabase(context);
        if (db != null) {
            // Returns a single service, or null when the database is unavailable. What the DAO
            // returns for an unknown id is left to the DAO.
            return new ServiceDao(db).findById(serviceId);
        } else {
            return null;
        }
    }

    /**
     * The accessors read and assign the public fields directly. A setter stores the caller's list
     * reference, so later changes to that list show through this object.
     */
    public List<BookingStatusModel> getBookingRequestStatusLists() {
        return bookingRequestStatusLists;
    }

    public void setBookingRequestStatusLists(List<BookingStatusModel> bookingRequestStatusLists) {
        this.bookingRequestStatusLists = bookingRequestStatusLists;
    }

    public List<Faq> getFaqList() {
        return faqList;
    }

    public void setFaqList(List<Faq> faqList) {
        this.faqList = faqList;
    }

    public List<ConflictType> getConflictTypeList() {
        return conflictTypeList;
    }

    public void setConflictTypeList(List<ConflictType> conflictTypeList) {
        this.conflictTypeList = conflictTypeList;
    }

    public TenantConfigModel getTenantConfigModel() {
        return tenantConfigModel;
    }

    public void setTenantConfigModel(TenantConfigModel tenantConfigModel) {
        this.tenantConfigModel = tenantConfigModel;
    }

    public TimeSettingsModel getTimeSettingsModel() {
        return timeSettingsModel;
    }

    public void setTimeSettingsModel(TimeSettingsModel timeSettingsModel) {
        this.timeSettingsModel = timeSettingsModel;
    }

    public List<FaqType> getFaqTypeList() {
        return faqTypeList;
    }

    public void setFaqTypeList(List<FaqType> FaqTypeList) {
        this.faqTypeList = FaqTypeList;
    }

    public List<EmergencyReasonModel> getEmergencyReasonModelList() {
        return emergencyReasonModelList;
    }

    public void setEmergencyReasonModelList(List<EmergencyReasonModel> emergencyReasonModelList) {
        this.emergencyReasonModelList = emergencyReasonModelList;
    }

    public List<CancellationReasonModel> getCancellationReasonList() {
        return cancellationReasonList;
    }

    public void setCancellationReasonList(List<CancellationReasonModel> cancellationReasonList) {
        this.cancellationReasonList = cancellationReasonList;
    }

    public List<PaymentTypeModel> getPaymentTypeList() {
        return paymentTypeList;
    }

    public void setPaymentTypeList(List<PaymentTypeModel> paymentTypeList) {
        this.paymentTypeList = paymentTypeList;
    }

    public List<CategoryModel> getCategoriesList() {
        return categoriesList;
    }

    public void setCategoriesList(List<CategoryModel> categoriesList) {
        this.categoriesList = categoriesList;
    }

    public List<ServiceResponseOuterModel> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceResponseOuterModel> serviceList) {
        this.serviceList = serviceList;
    }

}
