/*
 * Models the signed-in user as received in JSON and keeps one copy of it in app preferences under
 * the key "userKey". putUser turns a model into a Gson tree, strips the "password" property and
 * writes the text; fetchUser, fetchUserModel and fetchUserRolesModelList each read that same key
 * and parse it into a fresh UserModel. fetchUserDetails builds on fetchUser, and getUserId and
 * getServiceId build on fetchUserDetails, returning null wherever a step finds nothing. A model
 * read back must be passed to putUser again for any change to be kept.
 */
package com.obmelor.models;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import app.storage.PreferenceStore;

import java.lang.reflect.Type;
import java.util.List;

public class UserModel
{
    @SerializedName("code")
    public String code;

    @SerializedName("numCountryCode")
    public String numCountryCode;

    /**
     * The JSON key "id" fills userId on this object, but the static getUserId below does not read
     * this field; it returns the id inside the nested userDetails object.
     */
    @SerializedName("id")
    public String userId;

    @SerializedName("verified")
    public boolean verified;

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("facebookId")
    public String  facebookId;

    @SerializedName("defaultLanguage")
    public String userDefaultLanguage;

    /**
     * The password field is left out of the JSON written by putUser, so it is not stored in
     * preferences along with the rest of the user.
     */
    @SerializedName("password")
    public String userPassword;

    @SerializedName("googleId")
    public String googleId;

    @SerializedName("activated")
    public boolean activated;

    @SerializedName("passwordReset")
    public boolean passwordReset;

    @SerializedName("phoneNum")
    public String userPhoneNum;

    @SerializedName("emailVerified")
    public boolean emailVerified;

    @SerializedName("pushNotificationStatus")
    public boolean userPushNotificationStatus;

    @SerializedName("username")
    public String username;

    /**
     * Null when the JSON has no "roles" key; edits to the list change only this instance until
     * putUser writes it again.
     */
    @SerializedName("roles")
    public List<UserRoleModel> roles;

    @SerializedName("lastName")
    public String userLastName;

    @SerializedName("phoneNumVerified")
    public boolean phoneNumVerified;

    @SerializedName("email")
    public String email;

    @SerializedName("firstName")
    public String userFirstName;

    @SerializedName("tenantId")
    public String userTenantId;

    @SerializedName("defaultTimezone")
    public String defaultTimezone;

    @SerializedName("roleCode")
    public String roleCode;

    /**
     * The nested object that the static helpers below read for the user id and service id; when it
     * is absent those helpers return null.
     */
    @SerializedName("userDetails")
    public UserDetailsModel userDetailsModel;

    public String getCode(){
        return code;
    }

    public String getNumCountryCode(){
        return numCountryCode;
    }

    public boolean isVerified(){
        return verified;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public String getFacebookId(){
        return facebookId;
    }

    public String getUserDefaultLanguage(){
        return userDefaultLanguage;
    }

    /**
     * After a round trip through putUser and fetchUser this returns null, because the stored JSON
     * carries no password.
     */
    public String getUserPassword(){
        return userPassword;
    }

    public String getGoogleId(){
        return googleId;
    }

    public boolean isActivated(){
        return activated;
    }

    public boolean isPasswordReset(){
        return passwordReset;
    }

    public String getUserPhoneNum(){
        return userPhoneNum;
    }

    public boolean isEmailVerified(){
        return emailVerified;
    }

    public boolean isUserPushNotificationStatus(){
        return userPushNotificationStatus;
    }

    public String getUsername(){
        return username;
    }

    public List<UserRoleModel> getRoles(){
        return roles;
    }

    public String getUserLastName(){
        return userLastName;
    }

    public boolean isPhoneNumVerified(){
        return phoneNumVerified;
    }

    public String getEmail(){
        return email;
    }

    public String getUserFirstName(){
        return userFirstName;
    }

    public String getUserTenantId(){
        return userTenantId;
    }

    public String getDefaultTimezone(){
        return defaultTimezone;
    }

    public String getRoleCode(){
        return roleCode;
    }

    public UserDetailsModel getUserDetailsModel() {
        return userDetailsModel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNumCountryCode(String numCountryCode) {
        this.numCountryCode = numCountryCode;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setUserDefaultLanguage(String userDefaultLanguage) {
        this.userDefaultLanguage = userDefaultLanguage;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setPasswordReset(boolean passwordReset) {
        this.passwordReset = passwordReset;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setUserPushNotificationStatus(boolean userPushNotificationStatus) {
        this.userPushNotificationStatus = userPushNotificationStatus;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRoles(List<UserRoleModel> roles) {
        this.roles = roles;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public void setPhoneNumVerified(boolean phoneNumVerified) {
        this.phoneNumVerified = phoneNumVerified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserTenantId(String userTenantId) {
        this.userTenantId = userTenantId;
    }

    public void setDefaultTimezone(String defaultTimezone) {
        this.defaultTimezone = defaultTimezone;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setUserDetailsModel(UserDetailsModel userDetailsModel) {
        this.userDetailsModel = userDetailsModel;
    }

    /**
     * Serializes the whole model except the password, nested details included, and overwrites any user previously
     * stored under "userKey". A null model is written as the JSON text "null".
     */
    public static void putUser(UserModel customerStoreModel, Context context) {
        // Gson's default settings leave out fields whose value is null, so null String and object
        // fields are absent from the stored JSON, while every boolean is written as true or false.
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(customerStoreModel);
        // toJsonTree gives a JsonNull for a null model, and getAsJsonObject on that would throw,
        // so removal runs only for an actual object.
        if (tree.isJsonObject()) {
            // Removal goes by the JSON key, which comes from the @SerializedName on userPassword;
            // if that annotation changes, this line no longer strips the password.
            tree.getAsJsonObject().remove("password");
        }
        String customerJson = gson.toJson(tree);
        // The write replaces the whole previous value with nothing merged, so fields that are null
        // on the passed model disappear from the stored copy.
        PreferenceStore.setString(context, "userKey", customerJson);
    }

    public static UserModel fetchUser(Context context) {
        // With no stored value the default null is handed to Gson, whose fromJson returns null for
        // a null string, so this method returns null instead of throwing; stored text "null" also
        // parses to null.
        String orderRequestJson = PreferenceStore.getString(context, "userKey", null);
        // The anonymous TypeToken subclass only captures the type; for the non-generic UserModel
        // it resolves to the same type as UserModel.class.
        Type type = new TypeToken<UserModel>() {
        }.getType();
        // A new object is built on each call, so two calls return distinct instances, and changing
        // one affects neither the other nor the stored copy.
        UserModel userModel = new Gson().fromJson(orderRequestJson, type);
        return userModel;
    }

    public static UserDetailsModel fetchUserDetails(Context context){
        UserModel userModel = fetchUser(context);
        // Returns null when no user is stored, since fetchUser returned null; may also
        // return null when the stored JSON had no "userDetails".
        return userModel == null ? null : userModel.getUserDetailsModel();
    }

    public static String getUserId(Context context){
        // Returns null if either the stored user or its details are missing.
        UserDetailsModel details = fetchUserDetails(context);
        return details == null ? null : details.getUserId();
    }

    /**
     * Parses the stored JSON again on each call, independently of getUserId, so reading both
     * values costs two parses.
     */
    public static String getServiceId(Context context){
        UserDetailsModel details = fetchUserDetails(context);
        return details == null ? null : details.getServiceId();
    }

    /**
     * Same parsing as fetchUser, so it returns null when no user is stored and
     * returns null when roles were absent.
     */
    public static List<UserRoleModel> fetchUserRolesModelList(Context context) {
        String customerJson = PreferenceStore.getString(context, "userKey", null);
        UserModel userModel = new Gson().fromJson(customerJson, new TypeToken<UserModel>() {
        }.getType());
        return userModel == null ? null : userModel.getRoles();
    }

    /**
     * Performs the same read and parse as fetchUser and gives the same result for the same stored
     * value.
     */
    public static UserModel fetchUserModel(Context context) {
        String customerJson = PreferenceStore.getString(context, "userKey", null);
        UserModel userModel = new Gson().fromJson(customerJson, new TypeToken<UserModel>() {
        }.getType());
        return userModel;
    }
}
