/*
 * Runs phone-number verification by one-time code: the user enters or inherits a mobile number,
 * requests a code, types it in, and is sent on according to where they came from. The number is
 * checked locally and a code is requested through CustomerApiClient. On success the code-entry
 * section appears in place of the send button. Submitting the code sends a verification request.
 * On success, the screen returns to a profile screen, opens sign-up, or marks the stored user
 * verified and opens a menu. Fields such as mobileNumber, otp and otpId carry state between these
 * steps, so validation must run before the request builders read them.
 */
package com.obmelor.activities.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obmelor.activities.LoginActivity;
import com.obmelor.activities.SelectCountryActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.obmelor.fragments.customer.CustomerProfileFragment;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.SocialNetworkModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.customer.OtpRequestModel;
import com.obmelor.models.customer.VerifyOtpRequestModel;
import com.obmelor.models.customer.VerifyOtpResponseModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;

import app.common.CommonUtils;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.ValidationUtils;
import app.network2.ApiCallback;
import app.storage.PreferenceStore;
import app.ui.StatusBarHelper;
import app.network.customer.CustomerApiClient;

/**
 * Views are bound with ButterKnife in onCreate, so every bound field is null before that call and
 * again after onDestroy unbinds them.
 */
public class VerifyOtpActivity extends AbstractActivity {

    @BindView(R.id.txt_resend)
    public TextView txtResend;
    @BindView(R.id.txt_country_code)
    public TextView txtCountryCode;
    @BindView(R.id.txt_already_account)
    public TextView txtAlreadyAccount;
    @BindView(R.id.txt_login)
    public TextView txtLogin;
    @BindView(R.id.btn_send_otp)
    public Button btnSendOtp;
    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;
    @BindView(R.id.et_otp)
    public EditText etOtp;
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.cl_verify)
    public ConstraintLayout clVerifyOtp;
    @BindView(R.id.ns_main)
    public NestedScrollView nsMain;
    @BindView(R.id.txt_create_account)
    public TextView txtCreateAccount;

    /**
     * mobileNumber is the trimmed input saved by validatePhoneNumber. otp is saved by
     * verifyOtpIfValid. profilePhoneNo is set only when the screen is opened from the profile, and
     * its presence selects the return-to-profile path after verification.
     */
    public String mobileNumber, otp, profilePhoneNo;
    public Unbinder unbinder;
    /**
     * Holds the id taken from the verify response. It is forwarded to sign-up, so it must be set
     * before navigateToSignUp runs.
     */
    public long otpId;
    public SocialNetworkModel socialNetworkModel;
    public boolean isDarkTheme;

    @Override
    public void initViews() {
        super.initViews();
        // Starts with the device's default country code. initFromIntent may then overwrite it with
        // a code from the intent or the stored user.
        txtCountryCode.setText(CommonUtils.getDefaultCountryCode2(activity));
        initFromIntent();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // When the code field takes focus the scroll view moves down, so the field is not left
        // hidden under the keyboard.
        etOtp.setOnFocusChangeListener(new ScrollOnFocusListener());

        etOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The continue button is enabled only at exactly four characters. Three or five
                // characters both disable it, and the check reruns after every edit.
                boolean isEnabled = etOtp.getText().toString().length() == 4;
                setContinueEnabled(isEnabled);
            }
        });

        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is only a length check of at least 9 characters to enable Send OTP;
                // ValidationUtils.isValidMobile still validates the number when the button is
                // pressed.
                boolean isVerify = etMobileNumber.getText().toString().length() >= 9;
                setSendOtpEnabled(isVerify);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard each time the screen returns to the foreground, for example after the
        // country picker closes.
        hideKeyboard(activity.getWindow().getDecorView());
    }

    private UserModel getCurrentUser() {
        // Callers treat a null result as "no user stored yet". That case is what sends a verified
        // number to sign-up instead of a menu.
        return UserModel.fetchUser(activity);
    }

    // Accessors used by the anonymous callbacks and listeners.
    public static void setContinueEnabledFor(VerifyOtpActivity activity, boolean enabled) { activity.setContinueEnabled(enabled); }
    /**
     * These static helpers let the anonymous API callbacks reach the activity's state and methods
     * through an explicit instance.
     */
    public static void setSendOtpEnabledFor(VerifyOtpActivity activity, boolean enabled) { activity.setSendOtpEnabled(enabled); }
    public static AbstractActivity getSendOtpErrorActivity(VerifyOtpActivity activity) { return activity.activity; }
    public static void navigateAfterVerifyFor(VerifyOtpActivity activity) { activity.navigateAfterVerify(); }
    public static AbstractActivity getVerifyOtpErrorActivity(VerifyOtpActivity activity) { return activity.activity; }
    public static AbstractActivity getSendOtpActivity(VerifyOtpActivity activity) { return activity.activity; }
    /**
     * Stores the id on the given activity and returns the same value, so it can be assigned and
     * passed on in one expression.
     */
    public static long setOtpId(VerifyOtpActivity activity, long id) { activity.otpId = id; return id; }
    public static void showOtpEntryFor(VerifyOtpActivity activity) { activity.showOtpEntry(); }

    public class ScrollOnFocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Scrolls to the bottom edge of the code-entry section, which brings the code
                // field into view.
                nsMain.scrollTo(0, clVerifyOtp.getBottom());
            }
        }
    }

    @OnClick(R.id.txt_resend)
    public void resendOtp() {
        // Resending uses the same validated path as the first send, so a changed or invalid number
        // is caught again.
        sendOtpIfValid();
    }

    @OnClick(R.id.txt_country_code)
    public void getCountryCode() {
        openCountryPicker();
    }

    @OnClick(R.id.txt_login)
    public void goToLoginScreen() {
        navigateToLogin();
    }

    @OnClick(R.id.btn_send_otp)
    public void sendOtp() {
        sendOtpIfValid();
    }

    @OnClick(R.id.btn_continue)
    public void verifyOtp() {
        verifyOtpIfValid();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);

        // Only the night bits of uiMode are compared. If neither the yes nor the no value matches,
        // isDarkTheme keeps its default of false and the light status bar is used.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                isDarkTheme = false;
                // Night mode is not active, we're using the light theme
                break;

            case Configuration.UI_MODE_NIGHT_YES:
                isDarkTheme = true;
                // Night mode is active, we're using dark theme
                break;
        }
        View decorView = getWindow().getDecorView();
        if (isDarkTheme) {
            StatusBarHelper.setStatusBarDark(decorView,this);
        } else {
            StatusBarHelper.setStatusBarLight(decorView,this);
        }

        // The activity field is assigned before binding and setup because initViews and the
        // helpers they call pass it to utilities and intents.
        activity = this;
        // Binding has to come before initViews and setListeners, which dereference the bound views
        // right away.
        unbinder = ButterKnife.bind(this);
        initViews();
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call the bound view fields are null. A late sendOtp response checks
        // etMobileNumber for null to detect this.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without a result delivers no data, so the current country code stays
        // unchanged.
        if (data == null)
            return;

        // Request code 200 matches the one used in openCountryPicker. The picker's chosen code
        // comes back under the same extra key that was sent.
        if (requestCode == 200) {
            txtCountryCode.setText(data.getStringExtra("country_code"));
        }
    }

    public final void openCountryPicker() {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        intent.putExtra("country_code", txtCountryCode.getText().toString());
        startActivityForResult(intent, 200);
    }

    public final void navigateToLogin() {
        // Navigate to Login activity
        clearSession();
        // The stored session is cleared before login opens, so the login screen starts without the
        // current user.
        openActivity(activity, LoginActivity.class, null);
    }

    public final void sendOtpIfValid() {
        if (validateInputs())
            requestOtp();
    }

    public final void verifyOtpIfValid() {
        // The code is read before validation so that the empty check below sees the trimmed value.
        otp = etOtp.getText().toString().trim();
        if (validateInputs()) {
            if (TextUtils.isEmpty(otp)) {
                UiUtils.showSnackbar(activity, getString(R.string.msg_otp_invalid), MessageType.ERROR);
            } else {
                submitOtp();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initFromIntent() {
        // With any extras present, the stored user is never used to prefill. Only the profile case
        // below changes the screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            socialNetworkModel = bundle.getParcelable("EXTRA_SOCIAL_NETWORK_MODEL");
            if (!TextUtils.isEmpty(bundle.getString("fromActivity"))
                    && TextUtils.equals(bundle.getString("fromActivity"), "activityProfile")) {
                profilePhoneNo = bundle.getString("PHONE_NO");
                etMobileNumber.setText(profilePhoneNo);
                // The extra holds the code without "+", so it is added here for display. The
                // request builders pass the displayed text through UiUtils.formatPhone before
                // sending.
                txtCountryCode.setText("+" + bundle.getString("country_code"));
                etMobileNumber.setEnabled(false);
                txtCountryCode.setEnabled(false);
                hideLoginOptions();
                sendOtpIfValid();
            }
        } else {
            // Reached only when the intent has no extras at all.
            prefillFromUser();
        }
    }

    public final OtpRequestModel buildOtpRequest() {
        OtpRequestModel otpRequest = new OtpRequestModel();
        otpRequest.setNumberCountryCode(UiUtils.formatPhone(txtCountryCode.getText().toString(), false));
        otpRequest.setPhoneNumber(mobileNumber);
        // The user id is attached only when a user is stored and has a non-empty id. A new
        // visitor's request carries just the number and country code.
        if (getCurrentUser() != null && !TextUtils.isEmpty(UserModel.getUserId(activity))) {
            otpRequest.setOtpUserId(UserModel.getUserId(activity));
        }
        return otpRequest;
    }

    public final VerifyOtpRequestModel buildVerifyOtpRequest() {
        VerifyOtpRequestModel otpRequestModel = new VerifyOtpRequestModel();
        otpRequestModel.setCountryCodeNumber(UiUtils.formatPhone(txtCountryCode.getText().toString(), false));
        otpRequestModel.setOtp(otp);
        // Unlike the send request, this reads the field untrimmed rather than using mobileNumber.
        otpRequestModel.setPhoneNumber(etMobileNumber.getText().toString());
        otpRequestModel.setType("registration");
        if (getCurrentUser() != null && !TextUtils.isEmpty(UserModel.getUserId(activity))) {
            otpRequestModel.setUserId(UserModel.getUserId(activity));
        }
        return otpRequestModel;
    }

    public final void navigateToSignUp() {
        Bundle bundle = new Bundle();
        // Uses the number saved by the last validatePhoneNumber call and the otpId from the verify
        // response, so this runs only after a successful verification.
        bundle.putString("PHONE_NO", mobileNumber);
        bundle.putString("country_code", UiUtils.formatPhone(txtCountryCode.getText().toString(), false));
        bundle.putLong("OTP_ID", otpId);
        bundle.putParcelable("EXTRA_SOCIAL_NETWORK_MODEL", socialNetworkModel);
        replaceActivity(activity, SignUpActivity.class, bundle);
    }

    public final boolean validatePhoneNumber() {
        // The trimmed number is stored even when validation fails, so mobileNumber always reflects
        // the latest check.
        mobileNumber = etMobileNumber.getText().toString().trim();
        if (!ValidationUtils.isValidMobile(mobileNumber)) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_invalid_mobile_length), MessageType.ERROR);
            return false;
        }
        return true;
    }

    public final void requestOtp() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        // The loading dialog is dismissed in both callbacks, so every finished request closes it.
        showLoadingDialog("");
        OtpRequestModel otpRequestModel = buildOtpRequest();
        CustomerApiClient.getInstance().sendOtp(new ApiCallback<CommonSuccessMessageModel>() {
            @Override
            public void onSuccess(CommonSuccessMessageModel response) {
                dismissLoadingDialog();
                // The views are unbound once the screen is destroyed; there is nothing to show then.
                if (etMobileNumber == null) {
                    return;
                }
                showOtpEntryFor(VerifyOtpActivity.this);
                if (response != null) {
                    // Only the first entry of the response's general messages is shown.
                    UiUtils.showSnackbar(getSendOtpActivity(VerifyOtpActivity.this),
                            response.getGeneral().get(0).getMessage(), MessageType.SUCCESS);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                // A null error model dismisses the dialog but shows no message.
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(getSendOtpErrorActivity(VerifyOtpActivity.this),
                            errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, otpRequestModel);
    }

    public final void showOtpEntry() {
        hideKeyboard(activity.getWindow().getDecorView());
        etMobileNumber.clearFocus();
        // The code section and continue button are shown and the send button removed; from here a
        // new code is requested through the resend text.
        clVerifyOtp.setVisibility(View.VISIBLE);
        btnContinue.setVisibility(View.VISIBLE);
        btnSendOtp.setVisibility(View.GONE);
    }

    public final void prefillFromUser() {
        UserModel userModel = getCurrentUser();
        if (userModel == null)
            return;
        // Prefills only for a stored user whose number is still unverified and has both a country
        // code and a number; otherwise the inputs stay empty and editable.
        if (!userModel.isPhoneNumVerified() && !TextUtils.isEmpty(userModel.getNumCountryCode())
                && !TextUtils.isEmpty(userModel.getUserPhoneNum())) {
            txtCountryCode.setText(UiUtils.formatPhone(userModel.getNumCountryCode(), true));
            etMobileNumber.setText(userModel.getUserPhoneNum());
            // The stored number is made non-focusable rather than disabled, so it shows normally
            // but cannot be edited.
            etMobileNumber.setFocusable(false);
            etMobileNumber.setFocusableInTouchMode(false);
            txtCountryCode.setFocusableInTouchMode(false);
            txtCountryCode.setFocusable(false);
            if(TextUtils.equals("customer", "deliveryagent")){
                hideLoginOptions();
            }
            // Requests a code at once for the prefilled number, which also runs the same
            // validation and network checks.
            sendOtpIfValid();
        }
    }

    public final void hideLoginOptions() {
        txtAlreadyAccount.setVisibility(View.GONE);
        txtLogin.setVisibility(View.GONE);
        txtCreateAccount.setVisibility(View.GONE);
    }

    public final void navigateAfterVerify() {
        // Profile flow: returns RESULT_OK and closes, leaving the stored user unchanged.
        if (!TextUtils.isEmpty(profilePhoneNo)) {
            setResult(RESULT_OK, new Intent(activity, CustomerProfileFragment.class));
            finish();
        } else if ("customer".trim().equalsIgnoreCase("Customer")) {
            // Without a stored user the number is passed to sign-up. With one, the user is saved
            // as verified before the menu replaces this screen.
            if (getCurrentUser() == null) {
                navigateToSignUp();
            } else {
                saveUserAsVerified();
                replaceActivity(activity, CustomerMenuActivity.class, null);
            }
        } else {
            saveUserAsVerified();
            replaceActivity(activity, DeliveryAgentMenuActivity.class, null);
        }
    }

    public final void saveUserAsVerified() {
        UserModel userModel = getCurrentUser();
        if (userModel != null) {
            // Writes the whole user back as JSON under "userKey" with the phone flag set. Nothing
            // is written when no user is stored.
            userModel.setPhoneNumVerified(true);
            Gson gson = new Gson();
            String json = gson.toJson(userModel);
            PreferenceStore.setString(activity, "userKey", json);
        }
    }

    public final boolean validateInputs() {
        // The phone check runs first, so mobileNumber is refreshed even when the network check
        // then fails.
        if(!validatePhoneNumber()) {
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return false;
        }
        return true;
    }

    public final void submitOtp() {
        showLoadingDialog("");
        VerifyOtpRequestModel verifyOtpRequestModel = buildVerifyOtpRequest();
        CustomerApiClient.getInstance().verifyOtp(new ApiCallback<VerifyOtpResponseModel>() {
            @Override
            public void onSuccess(VerifyOtpResponseModel response) {
                dismissLoadingDialog();
                if (response != null) {
                    // otpId is stored before navigation because navigateToSignUp reads it. A null
                    // response closes the dialog and stays on this screen.
                    setOtpId(VerifyOtpActivity.this, response.getOtpId());
                    navigateAfterVerifyFor(VerifyOtpActivity.this);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(getVerifyOtpErrorActivity(VerifyOtpActivity.this),
                            errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, verifyOtpRequestModel);
    }

    /**
     * Enabling and disabling also swap the button tint, so the color always matches whether the
     * button can be pressed.
     */
    public final void setSendOtpEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnSendOtp.setEnabled(true);
            btnSendOtp.setBackgroundTintList(getResources().getColorStateList(R.color.tertiary_color));
        } else {
            btnSendOtp.setEnabled(false);
            btnSendOtp.setBackgroundTintList(getResources().getColorStateList(R.color.hint_color));
        }
    }

    public final void setContinueEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnContinue.setEnabled(true);
            btnContinue.setBackgroundTintList(getResources().getColorStateList(R.color.tertiary_color));
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setBackgroundTintList(getResources().getColorStateList(R.color.hint_color));
        }
    }
}
