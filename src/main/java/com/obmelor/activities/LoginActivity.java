/*
 * Signs a user in by phone number and password, or through Google or Facebook, and sends them
 * onward once the backend accepts them. Taps arrive in onViewClicked. Phone login validates the
 * input and calls loginUser2, while the social buttons start the provider's own flow. That flow
 * comes back through onActivityResult for Google or the registered Facebook callback, and both
 * paths end in loginWithFacebook. A backend reply is accepted only when its first role code
 * contains "customer"; any other role has its token stored briefly and is then logged out by
 * checkSessionFrom. Accepted users are stored by saveSession and routed by navigateAfterLogin,
 * while a not-registered social error opens the OTP screen carrying the profile kept in
 * socialNetworkModel.
 */
package com.obmelor.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.activities.customer.VerifyOtpActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.obmelor.fragments.CommonMessageBottomSheet;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.DeviceDetailModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.LoginInputFacebookModel;
import com.obmelor.models.LoginRequestModel;
import com.obmelor.models.RegisterResponseModel;
import com.obmelor.models.SocialNetworkModel;
import com.obmelor.models.UserModel;
import com.obmelor.networking.ApiProxy;
import com.obmelor.utils.ui.AbstractActivity;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.analytics.session.user.UserTracker;
import app.callbacks.TwoStringCallback;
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

import java.util.Arrays;

/**
 * Relies on the inherited activity field being set in onCreate before any click or network
 * callback, because most methods here use it as their Context.
 */
public class LoginActivity extends AbstractActivity {

    @BindView(R.id.txt_country_code)
    public TextView txtCountryCode;

    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;

    @BindView(R.id.btn_login)
    public Button btnLogin;

    @BindView(R.id.et_password)
    public EditText etPassword;

    @BindView(R.id.til_password)
    public TextInputLayout tilPassword;

    @BindView(R.id.txt_forgot_password)
    public TextView txtForgotPassword;

    @BindView(R.id.txt_dont_have_account)
    public TextView txtDontHaveAccount;

    @BindView(R.id.txt_register)
    public TextView txtRegister;

    /**
     * Stays null until the Facebook button is first tapped, which is why onActivityResult checks
     * it before forwarding results.
     */
    public CallbackManager callbackManager;

    public Unbinder binder;
    public CommonMessageBottomSheet messageSheet;
    /**
     * Set from the configuration in onCreate and used only there to pick the status bar style.
     */
    public boolean nightMode;
    /**
     * True during the two-second window after a first back press; a second press inside that
     * window exits.
     */
    public boolean backPressedOnce;
    /**
     * Must differ from 200, the country picker's request code, so onActivityResult can tell the
     * two results apart.
     */
    public int googleSignInRequestCode = 1;

    /**
     * Shared between the Google and Facebook flows and the error handlers: it is filled in before
     * or during a social login so a "not registered" error can forward the profile to
     * VerifyOtpActivity.
     */
    public SocialNetworkModel socialNetworkModel;

    @Override
    public void setupViews() {
        super.setupViews();
        if ("customer".trim().equalsIgnoreCase("deliveryagent")) {
            txtRegister.setVisibility(View.GONE);
            txtDontHaveAccount.setVisibility(View.GONE);
        }
    }

    /**
     * The Facebook SDK only sees its login result if it is forwarded here, so that call must stay
     * in place for the registered FacebookCallback to fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // The country picker is launched with request code 200 and returns its choice under
        // "country_code". The choice is applied whenever data is present, whatever the result
        // code.
        if (data != null && requestCode == 200) {
            String countryCode = data.getStringExtra("country_code");
            txtCountryCode.setText(countryCode);
        }

        // The Google result is read from the returned intent; a cancelled or failed sign-in
        // surfaces as an ApiException inside handleGoogleSignInTask.
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInTask(task);  // handle result
        }
    }

    /**
     * Phone and password login. The loading dialog shown here is dismissed on the customer path or
     * on error. On the other-role path it stays up until checkSessionFrom's callback dismisses it.
     */
    public final void loginUser2() {

        showLoadingDialog("");

        LoginRequestModel loginRequestModel = buildLoginRequest();

        ApiProxy loginService = RetrofitApiProxy.getInstance();
        loginService.loginUser(new ApiCallback<RegisterResponseModel>() {
            @Override
            public void onSuccess(RegisterResponseModel response) {

                if (response != null) {
                    // Only the first role in the user's role list is read, so the list must hold
                    // at least one role.
                    if (!TextUtils.isEmpty(response.getUser().getRoles().get(0).getUserRoleCode())) {
                        AppLogger.logInfo("" + response);
                        // Case-insensitive substring match on the trimmed code: for example, "
                        // Role_Customer " becomes "role_customer", which contains "customer" and
                        // is accepted.
                        if (response.getUser().getRoles().get(0).getUserRoleCode().trim().toLowerCase().contains("customer".toLowerCase())) {
                            dismissLoadingDialog();
                            navigateAfterLogin(response);
                        } else {
                            // Role does not belong to this app: keep the token only to log the session out
                            PreferenceStore.setString(activity, "Authorization", response.getSessionToken());
                            checkSessionFrom();
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }

            }
        }, loginRequestModel);

    }

    /**
     * Runs after a non-customer login has stored its token under "Authorization". On success it
     * removes that token and shows the invalid-login warning, so the user stays on this screen
     * signed out.
     */
    public final void checkSessionFrom() {
        ApiProxy loginService = RetrofitApiProxy.getInstance();
        loginService.logout(new ApiCallback<CommonSuccessMessageModel>() {
            @Override
            public void onSuccess(CommonSuccessMessageModel response) {
                if (response != null) {
                    dismissLoadingDialog();
                    PreferenceStore.remove(activity, "Authorization");
                    UiUtils.showSnackbar(activity,
                            activity.getString(R.string.warn_invalid_login), MessageType.ERROR);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        });
    }


    /**
     * Drops the first character of the country label, so "+44" becomes "44". The label must hold
     * at least one character or substring(1) throws.
     */
    public final String getCountryCodeDigits() {
        return txtCountryCode.getText().toString().substring(1);
    }

    /**
     * Collects the per-device fields sent with every login request, both phone and social. The
     * notification token is read from the "DEVICE_TOKEN" preference and falls back to the given
     * default when none is stored.
     */
    public final DeviceDetailModel buildDeviceDetails() {

        DeviceDetailModel deviceDetailModel = new DeviceDetailModel();
        deviceDetailModel.setAppVersion("1.3");
        deviceDetailModel.setDeviceId(DeviceUtils.getDeviceId(activity));
        deviceDetailModel.setDeviceType("Android");
        deviceDetailModel.setNotificationToken(PreferenceStore.getString(getApplicationContext(), "DEVICE_TOKEN", ""));
        deviceDetailModel.setOs("Android");
        deviceDetailModel.setOsVersion(DeviceUtils.getOsVersion());
        deviceDetailModel.setDeviceName(DeviceUtils.getDeviceName());
        return deviceDetailModel;
    }

    /**
     * Called at the end of onCreate, so the expired-session sheet appears only when the launching
     * intent carries IS_SESSION_EXPIRED as true.
     */
    public final void showSessionExpiredIfNeeded() {
        if (getIntent() != null && getIntent().getBooleanExtra("IS_SESSION_EXPIRED", false)) {
            showMessageSheet(activity.getString(R.string.msg_session_expired), "IS_SESSION_EXPIRED", new DismissListener());
        }
    }

    /**
     * The phone number and password are trimmed, and the country code loses its leading character
     * (see getCountryCodeDigits), matching what validateInputs checked.
     */
    public final LoginRequestModel buildLoginRequest() {
        LoginRequestModel model = new LoginRequestModel();
        model.setLoginTenantId("T003");
        model.setLoginPhoneNum(getMobileNumber());
        model.setLoginNumCountryCode(getCountryCodeDigits());
        model.setLoginPassword(getPassword());
        model.setLoginDeviceDetails(buildDeviceDetails());

        return model;
    }

    public final String getMobileNumber() {
        return etMobileNumber.getText().toString().trim();
    }

    public final String getPassword() {
        return etPassword.getText().toString().trim();
    }

    /**
     * Sends the current label so the picker can show it; the reply is handled in onActivityResult
     * under request code 200.
     */
    public final void openCountryPicker() {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        intent.putExtra("country_code", getCountryCode());
        startActivityForResult(intent, 200);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * The first press only arms the flag and shows a hint. The delayed Runnable clears it again
     * after 2000 ms, so two presses more than two seconds apart never exit.
     */
    public final void handleBackPress() {
        if (backPressedOnce) {
            finishAffinity();                   // Exit the app
        } else {
            backPressedOnce = true;
            if (activity != null) {
                UiUtils.showSnackbar(
                        activity,
                        getString(R.string.click_back_again_exit),
                        MessageType.GENERAL
                );
            }
            // Reset flag after 2 seconds
            new Handler().postDelayed(() -> backPressedOnce = false, 2000);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one snackbar is shown:
     * empty number, empty password, leading zero, number length, then password rule.
     */
    public final boolean validateInputs() {
        String code = etMobileNumber.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_empty_mobile_number), MessageType.ERROR);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_empty_password), MessageType.ERROR);
            return false;
        }

        // Safe to take the first character here because the empty-number case has already
        // returned; for example, "0712345678" is rejected with the no-zero message.
        String firstDigit = code.substring(0, 1);
        if (firstDigit.equals("0")) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_mobile_num_with_out_zero), MessageType.ERROR);
            return false;
        }

        boolean password_length = ValidationUtils.isValidPassword(password);
        boolean mobile_num_length = ValidationUtils.isValidMobile(code);

        // The mobile check comes before the password check, so when both fail, only the
        // mobile-length message appears.
        if (!mobile_num_length) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.msg_invalid_mobile_length), MessageType.ERROR);
            return false;
        } else if (!password_length) {
            UiUtils.showSnackbar(activity,
                    getString(R.string.msg_invalid_password), MessageType.ERROR);
            return false;
        } else {
            return true;
        }
    }

    public final String getCountryCode() {
        return txtCountryCode.getText().toString().trim();
    }

    /**
     * The order matters: views are bound before setupViews touches them, and activity is assigned
     * before setupViews and showSessionExpiredIfNeeded use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);
        // Masking uiMode leaves only the night bits. A value that is neither YES nor NO matches no
        // case, so nightMode keeps its default of false and the light status bar is used.
        int nightModeFlags =
                getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                nightMode = true;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                nightMode = false;
                break;
        }
        Window window = getWindow();
        View view = window.getDecorView();
        if (nightMode) {
            StatusBarHelper.setStatusBarDark(view, this);
        } else {
            StatusBarHelper.setStatusBarLight(view, this);
        }
        activity = this;
        // The Unbinder kept here is the one released in onDestroy.
        binder = ButterKnife.bind(this);
        setupViews();
        showSessionExpiredIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binder != null) {
            binder.unbind();
        }
    }

    /**
     * One handler serves all six clickable views and branches on the view id.
     */
    @OnClick({R.id.txt_forgot_password, R.id.btn_login, R.id.txt_country_code, R.id.txt_register,
            R.id.btn_google_sign_in, R.id.btn_facebook_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_forgot_password:
                openActivity(this, ForgotPasswordActivity.class, null);
                // Both fields are cleared once the forgot-password screen is opened, so a return
                // to this screen starts empty.
                etMobileNumber.getText().clear();
                etPassword.getText().clear();
                break;
            case R.id.btn_login:
                // Input is validated before the connectivity check, so an offline user with bad
                // input sees the validation message first.
                if (validateInputs()) {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        loginUser2();
                    } else {
                        UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
                    }
                }

                break;
            case R.id.txt_country_code:
                openCountryPicker();
                break;
            case R.id.txt_register:
                openActivity(this, VerifyOtpActivity.class, null);
                break;
            case R.id.btn_google_sign_in:
                // Starts Google sign-in with an email scope and an ID token request; the result
                // returns to onActivityResult under googleSignInRequestCode.
                startActivityForResult(GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail().requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com").build())
                        .getSignInIntent(), googleSignInRequestCode);
                break;
            case R.id.btn_facebook_sign_in:
                // A new CallbackManager is created and registered on each tap, before
                // logInWithReadPermissions starts the flow, so the callback is in place when
                // onActivityResult forwards the result.
                callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        // The Facebook user id and access token become the backend login request,
                        // sent with apiFlag true so errors are handled as Facebook errors.
                        LoginInputFacebookModel loginRequest = new LoginInputFacebookModel();
                        loginRequest.setFacebookId(result.getAccessToken().getUserId());
                        loginRequest.setToken(result.getAccessToken().getToken());
                        loginRequest.setDeviceDetailModel(buildDeviceDetails());
                        loginWithFacebook(loginRequest, result.getAccessToken(), true);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        AppLogger.logError(error.getMessage());
                    }
                });
                // Requests the public profile and email read permissions; the outcome arrives in
                // the callback registered just above.
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
                break;

        }
    }

    /**
     * Shared by both social login paths. It returns without action when the response, the user or
     * the first role code is missing, and otherwise applies the same customer-role rule as
     * loginUser2.
     */
    public final void handleLoginResponse(RegisterResponseModel response) {
        if (response == null) return;

        UserModel user = response.getUser();
        if (user == null) return;

        if (TextUtils.isEmpty(user.getRoles().get(0).getUserRoleCode())) return;

        if (user.getRoles().get(0).getUserRoleCode().trim().toLowerCase().contains("customer".toLowerCase())) {
            navigateAfterLogin(response);
        } else {
            PreferenceStore.setString(activity, "Authorization", response.getSessionToken());
            checkSessionFrom();
        }
    }

    /**
     * Null errors are ignored. Otherwise the isFacebook flag picks the handler, since the two
     * providers use different "not registered" codes and recovery steps.
     */
    public final void handleSocialErrorResult(ErrorResponseModel errorResponseModel, AccessToken accessToken, boolean isFacebook) {
        if (errorResponseModel == null) return;

        if (isFacebook) {
            handleFacebookError(errorResponseModel, accessToken);
        } else {
            handleGoogleError(errorResponseModel);
        }
    }

    /**
     * For an unregistered Facebook user with a token, the Graph profile is fetched to prefill
     * registration. Without a token, or for any other code, the server message is shown.
     */
    public final void handleFacebookError(ErrorResponseModel error, AccessToken token) {
        if (error.getErrorMessageCode().equalsIgnoreCase("users.facebookUserNotRegistered")) {
            if (token != null) {
                fetchFacebookProfile(token);
            } else {
                UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
            }
        } else {
            UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
        }
    }

    /**
     * An unregistered Google user is sent to VerifyOtpActivity with the profile that
     * handleGoogleAccount stored in socialNetworkModel before the request was made.
     */
    public final void handleGoogleError(ErrorResponseModel error) {
        if (error.getErrorMessageCode().equalsIgnoreCase("users.googleUserNotRegistered")) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_SOCIAL_NETWORK_MODEL", socialNetworkModel);
            replaceActivity(activity, VerifyOtpActivity.class, bundle);
        } else {
            UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
        }
    }


    /**
     * The loading dialog is shown before the async Graph call and dismissed first thing in its
     * callback, whether or not the request succeeded.
     */
    public void fetchFacebookProfile(AccessToken token) {
        showLoadingDialog("");
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            dismissLoadingDialog();
            // A failed request has a null Graph response JSON object, and then nothing further
            // happens.
            if (object == null) {
                return;
            }
            // The Graph JSON is mapped onto SocialNetworkModel by Gson, and the Facebook id is
            // taken from the token rather than from the response.
            socialNetworkModel = new Gson().fromJson(object.toString(), SocialNetworkModel.class);
            socialNetworkModel.setFacebookId(token.getUserId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("EXTRA_SOCIAL_NETWORK_MODEL", socialNetworkModel);
            replaceActivity(activity, VerifyOtpActivity.class, bundle);
        });

        // The requested fields must be attached before executeAsync, or the Graph response would
        // not include them.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; that case is only
     * logged, and the user stays on this screen.
     */
    public final void handleGoogleSignInTask(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            handleGoogleAccount(account); // success
        } catch (ApiException e) {
            AppLogger.logError(e.getMessage());
        }
    }

    /**
     * socialNetworkModel is filled before the backend call, so handleGoogleError can forward it if
     * the Google user turns out to be unregistered. Any exception while building or sending is
     * caught and logged.
     */
    public final void handleGoogleAccount(GoogleSignInAccount account) {
        try {
            socialNetworkModel = new SocialNetworkModel();
            socialNetworkModel.setEmail(account.getEmail());
            socialNetworkModel.setFirstName(account.getGivenName());
            socialNetworkModel.setLastName(account.getFamilyName());
            socialNetworkModel.setGoogleId(account.getId());

            LoginInputFacebookModel loginRequest = new LoginInputFacebookModel();
            loginRequest.setGoogleId(account.getId());
            loginRequest.setToken(account.getIdToken());
            loginRequest.setDeviceDetailModel(buildDeviceDetails());

            // Passing false routes the request to registerWithFacebook and marks errors as Google
            // errors; there is no Facebook token, so null is passed.
            loginWithFacebook(loginRequest, null, false);
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
    }


    /**
     * Reached only after the role check has accepted the user. The session is saved before
     * leaving, so the next screen can read the stored token and user.
     */
    public final void navigateAfterLogin(RegisterResponseModel response) {
        hideKeyboard(activity.getWindow().getDecorView());
        // The user's phone number becomes the tracker's user identifier.
        UserTracker.getInstance().setUserIdentifier(response.getUser().getUserPhoneNum());
        PreferenceStore.setBoolean(LoginActivity.this, "IS_SESSION_EXPIRED", false);

        if ("customer".trim().equalsIgnoreCase("Customer")) {
            saveSession(response);
            onLoggedIn();
            // Users flagged for a password reset get ChangePasswordActivity started on top, with
            // IS_CALL_FROM_LOGIN set, and this screen stays in the back stack. Other users replace
            // this screen with the customer menu.
            if (response.getUser().isPasswordReset()) {
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                intent.putExtra("IS_CALL_FROM_LOGIN", true);
                activity.startActivity(intent);
            } else {
                replaceActivity(activity, CustomerMenuActivity.class, null);
            }

        } else {
            saveSession(response);
            onLoggedIn();
            if (response.getUser().isPasswordReset()) {
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                intent.putExtra("IS_CALL_FROM_LOGIN", true);
                activity.startActivity(intent);
            } else {
                // Verified agents have their user id stored under AGENT_ID before the agent menu
                // opens; unverified ones go to OTP verification.
                if (response.getUser().isPhoneNumVerified()) {
                    Log.d("agentId::", UserModel.getUserId(this));
                    PreferenceStore.setString(activity, "AGENT_ID", UserModel.getUserId(this));
                    replaceActivity(activity, DeliveryAgentMenuActivity.class, null);
                } else {
                    replaceActivity(activity, VerifyOtpActivity.class, null);
                }
            }

        }
    }

    /**
     * apiFlag chooses the endpoint and how errors are read: true calls loginWithFacebook and
     * treats errors as Facebook errors, and false calls registerWithFacebook and treats them as
     * Google errors. The token is only carried through to the error handler.
     */
    public final void loginWithFacebook(LoginInputFacebookModel model, AccessToken token, boolean apiFlag) {
        showLoadingDialog("");

        ApiProxy service = RetrofitApiProxy.getInstance();

        if (apiFlag) {

            service.loginWithFacebook(new ApiCallback<RegisterResponseModel>() {
                @Override
                public void onSuccess(RegisterResponseModel response) {
                    // The dialog is dismissed before handleLoginResponse, which itself never
                    // dismisses it.
                    dismissLoadingDialog();
                    if (response != null) {
                        handleLoginResponse(response);
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorResponseModel) {
                    dismissLoadingDialog();
                    if (errorResponseModel != null) {
                        handleSocialErrorResult(errorResponseModel, token, true);
                    }
                }
            }, model);

        } else {

            service.registerWithFacebook(new ApiCallback<RegisterResponseModel>() {
                @Override
                public void onSuccess(RegisterResponseModel response) {
                    dismissLoadingDialog();
                    if (response != null) {
                        handleLoginResponse(response);
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorResponseModel) {
                    dismissLoadingDialog();
                    if (errorResponseModel != null) {
                        handleSocialErrorResult(errorResponseModel, token, false);
                    }
                }
            }, model);
        }
    }

    /**
     * Stores the session token and user through the models' own helpers, then records the user's
     * duty status from the user details under DUTY_STATUS.
     */
    public final void saveSession(RegisterResponseModel response) {
        RegisterResponseModel.putSessionToken(response, activity);

        UserModel userModel = response.getUser();
        UserModel.putUser(userModel, activity);

        PreferenceStore.setBoolean(
                activity,
                "DUTY_STATUS",
                userModel.getUserDetailsModel().isDutyStatus()
        );
    }

    /**
     * Given to the expired-session message sheet; it ignores both strings and only dismisses
     * messageSheet when one is set.
     */
    public class DismissListener implements TwoStringCallback {
        @Override
        public void accept(String message, String semaphoreIdentifier) {
            if (messageSheet != null) {
                messageSheet.dismiss();
            }
        }
    }
}
