/*
 * Registers a new customer account from a sign-up form, combining typed name, email and password
 * with the phone number, country code and OTP id passed in the launching intent. onCreate styles
 * the status bar for day or night mode, binds the views, sets up the toolbar and password masking,
 * then reads the extras, optionally pre-filling fields from a social network model. Pressing
 * register validates the fields, checks the network, then sends the request through
 * RetrofitApiProxy. On success the session token and the user, serialized as JSON, are saved in
 * PreferenceStore and the customer menu opens; on error the server's message is shown in a
 * snackbar.
 */
package com.obmelor.activities.customer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.DeviceDetailModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.RegisterRequestModel;
import com.obmelor.models.RegisterResponseModel;
import com.obmelor.models.RegisterUserRequestModel;
import com.obmelor.models.SocialNetworkModel;
import com.obmelor.models.UserModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;

import app.common.AppLogger;
import app.core.common.DeviceUtils;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.ValidationUtils;
import app.network2.ApiCallback;
import app.storage.PreferenceStore;
import app.ui.StatusBarHelper;
import app.network.RetrofitApiProxy;

public class SignUpActivity extends AbstractActivity {

    /**
     * Package-private intent keys; the activity that starts this screen must put its extras under
     * exactly these names.
     */
    static final String EXTRA_SOCIAL_NETWORK_MODEL = "EXTRA_SOCIAL_NETWORK_MODEL";
    static final String PHONE_NUMBER = "PHONE_NO";
    static final String PHONE_COUNTRY_CODE = "country_code";
    static final String OTP_REQUESTED_ID = "OTP_ID";

    /* Runtime Properties */

    public SocialNetworkModel socialNetworkModel;
    /**
     * Set to "UNKNOWN" when the extras bundle lacks the key; submitRegistration refuses to send
     * while it holds that value.
     */
    public String phoneNumber;
    public String countryCode;
    /**
     * Becomes 0 when the OTP extra is absent, and 0 is treated as a missing OTP id.
     */
    public Long otpId;

    /* ButterKnife bindings */

    @BindView(R.id.et_first_name)
    public TextView etFirstName;

    @BindView(R.id.et_last_name)
    public TextView etLastName;

    @BindView(R.id.et_email)
    public TextView etEmail;

    @BindView(R.id.et_password)
    public EditText etPassword;

    @BindView(R.id.constraint_main)
    public ConstraintLayout constraintMain;

    @BindView(R.id.btn_register)
    public Button btnRegister;

    @BindView(R.id.scrollView_main)
    public NestedScrollView scrollViewMain;



    /* Butter Knife unbinder */

    public Unbinder unbinder;

    /**
     * Stays false unless the configuration explicitly reports night mode.
     */
    public boolean isDarkMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Detect Day/Night mode and initialize flag
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // If uiMode reports UI_MODE_NIGHT_UNDEFINED, neither case matches and isDarkMode keeps its
        // false default, so the light status bar style is applied.
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                isDarkMode = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                isDarkMode = true;
                break;
        }
        // Set status bar style based on the mode
        View decorView = getWindow().getDecorView();
        if (isDarkMode) {
            StatusBarHelper.setStatusBarDark(decorView, this);
        } else {
            StatusBarHelper.setStatusBarLight(decorView, this);
        }
        /* Set instance of current activity */
        activity = this;
        /* Bind butter knife */
        unbinder = ButterKnife.bind(this);
        /* Initialize views */
        initViews();
        /* Initialize toolbar */
        initToolbar();
        /* Read passed extras/values */
        readIntentExtras();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the superclass teardown; unbind throws if the bindings
        // were already cleared.
        unbinder.unbind();
    }

    /**
     * Initialize all views.
     */
    @Override
    public void initViews() {
        /* Show default menu icon on toolbar */
        super.initViews();
        // Hides the back button and shows the menu icon on the toolbar set up by the superclass.
        backButton.setVisibility(View.GONE);
        toolbarMenuIcon.setVisibility(View.VISIBLE);
        /* Change masking/transform type of password text to dots/* */
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Read values from bundle of intent,
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            socialNetworkModel = extras.getParcelable(EXTRA_SOCIAL_NETWORK_MODEL);
            phoneNumber = extras.getString(PHONE_NUMBER, "UNKNOWN");
            countryCode = extras.getString(PHONE_COUNTRY_CODE, "UNKNOWN");
            // getLong returns a primitive here, so a missing key yields 0 rather than null.
            otpId = extras.getLong(OTP_REQUESTED_ID,0L);
            /* Update text fields for the logged in user */
            if (socialNetworkModel != null) {
                etEmail.setText(socialNetworkModel.getEmail());
                etFirstName.setText(socialNetworkModel.getFirstName());
                etLastName.setText(socialNetworkModel.getLastName());
            }
        }
    }

    @OnClick(R.id.btn_register)
    public void registerUser() {
        attemptRegistration();
    }

    public final void attemptRegistration() {

        // Field validation runs before the network check, so an offline user still sees field
        // errors first; a failure at either step stops before any loading dialog appears.
        if (!validateInput()) {
            return;
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        } else {
            submitRegistration();
        }
    }

    public final void submitRegistration(){
        // Guards against sentinel values from readIntentExtras; for example, an intent with no
        // OTP_ID extra leaves otpId at 0, so a snackbar is shown and no request is sent.
        if(phoneNumber.equals("UNKNOWN") || countryCode.equals("UNKNOWN") || otpId == 0L){
            UiUtils.showSnackbar(activity,getString(R.string.unknown_phone_country_code_otp_Id), MessageType.ERROR);
            return;
        }
        // Shown before the asynchronous call; both callback paths dismiss it, so a request that is
        // sent never leaves the dialog on screen.
        showLoadingDialog("");
        RegisterRequestModel registerRequestModel = buildRegisterRequest();

        RetrofitApiProxy.getInstance().registerUser(new ApiCallback<RegisterResponseModel>() {
            @Override
            public void onSuccess(RegisterResponseModel responseModel) {
                dismissLoadingDialog();
                // A null success body only dismisses the dialog, leaving the user on this screen
                // with no message.
                if (responseModel != null) {
                    AppLogger.logInfo(responseModel+"");
                    // The session is saved before navigation so the token and user are already
                    // stored when the customer menu opens.
                    saveUserSession(responseModel);
                    dismissLoadingDialog();
                        /* Open main menu of customer */
                    openActivity(activity, CustomerMenuActivity.class, null);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                // With a null error model the dialog is still dismissed but no message is shown.
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, registerRequestModel);

    }

    public final String getFirstName() {
        // Trimming means whitespace-only input becomes empty and fails the isEmpty checks in
        // validateInput.
        return etFirstName.getText().toString().trim();
    }


    public final String getLastName() {
        return etLastName.getText().toString().trim();
    }

    public final String getEmail() {
        return etEmail.getText().toString().trim();
    }

    public final String getPassword() {
        // The password is trimmed as well, so leading and trailing spaces are dropped both when
        // validating and when building the request.
        return etPassword.getText().toString().trim();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one snackbar; for example, a
     * valid first name with an empty last name returns false with msg_invalid_last_name and never
     * looks at email or password.
     */
    public final boolean validateInput() {
        String firstName = getFirstName();
        String lastName = getLastName();
        String email = getEmail();
        String password = getPassword();
        if (TextUtils.isEmpty(firstName) || (!ValidationUtils.isValidName(firstName))) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.msg_invalid_first_name), MessageType.ERROR);
            return false;
        } else if (TextUtils.isEmpty(lastName) || (!ValidationUtils.isValidName(lastName))) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.msg_invalid_last_name), MessageType.ERROR);
            return false;
        } else if (TextUtils.isEmpty(email)) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.msg_enter_email), MessageType.ERROR);
            return false;
        } else if (!ValidationUtils.isValidEmail(email)) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.msg_invalid_email), MessageType.ERROR);
            return false;
        } else if (TextUtils.isEmpty(password)) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.msg_valid_password), MessageType.ERROR);
            return false;
        } else if (!ValidationUtils.isValidPassword(password)) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.msg_invalid_password_length), MessageType.ERROR);
            return false;
        }
        return true;
    }

    public final RegisterRequestModel buildRegisterRequest(){

        // Device metadata mixes fixed strings with values read from DeviceUtils; the notification
        // token falls back to an empty string when no "DEVICE_TOKEN" preference has been stored.
        DeviceDetailModel deviceDetailModel = new DeviceDetailModel();
        deviceDetailModel.setAppVersion("1.3");
        deviceDetailModel.setDeviceId(DeviceUtils.getDeviceId(activity));
        deviceDetailModel.setDeviceType("Android");
        deviceDetailModel.setNotificationToken(PreferenceStore.getString(getApplicationContext(), "DEVICE_TOKEN", ""));
        deviceDetailModel.setOs("Android");
        deviceDetailModel.setOsVersion(DeviceUtils.getOsVersion());
        deviceDetailModel.setDeviceName(DeviceUtils.getDeviceName());

        RegisterUserRequestModel registerUserRequestModel = new RegisterUserRequestModel();
        registerUserRequestModel.setRegisterUserRequestFirstName(getFirstName());
        registerUserRequestModel.setRegisterUserRequestEmail(getEmail());
        // Role code and tenant id are fixed literals, so every account created here gets the same
        // values.
        registerUserRequestModel.setRegisterUserRequestRoleCode("Customer");
        registerUserRequestModel.setRegisterUserRequestLastName(getLastName());
        registerUserRequestModel.setRegisterUserRequestTenantId("T003");
        registerUserRequestModel.setRegisterUserRequestPhoneNum(phoneNumber);
        registerUserRequestModel.setRegisterUserRequestNumCountryCode(countryCode);
        registerUserRequestModel.setRegisterUserRequestDeviceDetails(deviceDetailModel);
        registerUserRequestModel.setRegisterUserRequestPassword(getPassword());

        // Social ids are sent only when a social model came in through the intent; otherwise those
        // request fields are left unset.
        if(socialNetworkModel != null){
            registerUserRequestModel.setRegisterUserRequestFacebookId(socialNetworkModel.getFacebookId());
            registerUserRequestModel.setGoogleId(socialNetworkModel.getGoogleId());
        }



        // The outer request pairs the OTP id with the user payload; the user payload already
        // carries the phone number and country code.
        RegisterRequestModel registerRequestModel = new RegisterRequestModel();
        registerRequestModel.setRegisterRequestOtpId(otpId);
        registerRequestModel.setRegisterRequestUser(registerUserRequestModel);
        return registerRequestModel;
    }


    public final void saveUserSession(RegisterResponseModel registerResponseModel){
        // Preference keys are plain strings, so any code that reads the token or the JSON user
        // back must use exactly "Authorization" and "userKey".
        PreferenceStore.setString(activity, "Authorization",registerResponseModel.getSessionToken());
        UserModel userModel = registerResponseModel.getUser();

        String userObject = new Gson().toJson(userModel);
        PreferenceStore.setString(activity,"userKey", userObject);
    }

}
