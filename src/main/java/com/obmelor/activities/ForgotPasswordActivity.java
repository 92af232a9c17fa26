/*
 * Screen where a user enters a mobile number and country code to ask for a password reset. Each
 * edit re-checks the number and switches the continue button on or off. Pressing continue checks
 * the number and the network again, then sends the request through the shared API proxy. A success
 * message is shown in a sheet tagged "forgotPassword", and confirming that sheet through accept
 * replaces this screen with the login screen. Tapping the country code opens a picker whose choice
 * comes back through onActivityResult under request code 200.
 */
package com.obmelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.ForgotPasswordRequestModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.callbacks.TwoStringCallback;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.ValidationUtils;
import app.network2.ApiCallback;
import app.network.RetrofitApiProxy;

/**
 * Implements TwoStringCallback so the activity itself can be passed to showMessageSheet and
 * receive the sheet's answer in accept.
 */
public class ForgotPasswordActivity extends AbstractActivity implements TwoStringCallback {

    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy calls unbind on it, which sets
     * the bound view fields back to null.
     */
    public Unbinder unbinder;
    @BindView(R.id.img_app_logo)
    public ImageView imgAppLogo;
    @BindView(R.id.txt_header)
    public TextView txtHeader;
    @BindView(R.id.img_notification_bell)
    public ImageView imgNotificationBell;
    @BindView(R.id.txt_new_password_get)
    public TextView txtNewPasswordGet;
    @BindView(R.id.txt_country_code)
    public TextView txtCountryCode;
    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;
    @BindView(R.id.imageView)
    public ImageView ivMiddle;
    @BindView(R.id.btn_continue)
    public Button btnContinue;

    @Override
    public void setupViews() {
        super.setupViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.forgot_password));
        backButton.setVisibility(View.VISIBLE);
        // Listeners are attached here, after binding in onCreate, because etMobileNumber must
        // already be non-null.
        setFormListeners();
    }

    private void setFormListeners() {
        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button follows whether the current, untrimmed text
                // passes the mobile check.
                boolean isValid = ValidationUtils.isValidMobile(etMobileNumber.getText().toString());
                setContinueButtonEnabled(isValid);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        activity = this;
        // The handle is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        // setupViews uses the bound views, so it must come after binding.
        setupViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the view fields are null, so no later callback may touch them.
        unbinder.unbind();
    }

    /**
     * The generated binding sends clicks from both views here, and the view id picks the action.
     */
    @OnClick({R.id.btn_continue, R.id.txt_country_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_country_code:
                openCountryPicker();
                break;
            case R.id.btn_continue:
                onContinueClicked();
                break;
        }
    }

    /**
     * Checks run in order: an invalid number stops with its own message, and without a network a
     * snackbar is shown instead of sending.
     */
    public final void onContinueClicked() {
        if (!isValidMobileNumber()) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(activity)) {
            requestPasswordReset();
        } else {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        }

    }

    public final boolean isValidMobileNumber() {
        // Trims before checking, matching the trimmed value that getMobileNumber sends.
        boolean isMobile = ValidationUtils.isValidMobile(etMobileNumber.getText().toString().trim());
        if (!isMobile) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_invalid_mobile_length), MessageType.ERROR);
        }
        return isMobile;
    }

    public final void requestPasswordReset() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showLoadingDialog("");

        ForgotPasswordRequestModel requestModel = new ForgotPasswordRequestModel();
        requestModel.setForgotPasswordPhoneNum(getMobileNumber());
        requestModel.setForgotPasswordCountryCode(getCountryCode());

        RetrofitApiProxy.getInstance().forgotPassword(new ApiCallback<CommonSuccessMessageModel>() {
            @Override
            public void onSuccess(CommonSuccessMessageModel responseModel) {
                dismissLoadingDialog();
                if (responseModel != null) {
                    // Only the first entry of the general list is read, so a success body must
                    // carry at least one message.
                    requestVerificationCode(responseModel.getGeneral().get(0).getMessage());
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, requestModel);
    }

    public final void requestVerificationCode(String message) {
        // accept compares against this same tag to know the sheet came from this flow.
        String unique = "forgotPassword";
        showMessageSheet(message, unique, this);
    }

    @Override
    public void accept(String param, String unique) {
        // An empty tag cannot match any flow, so nothing happens.
        if (TextUtils.isEmpty(unique)) {
            return;
        }
        if (TextUtils.equals(unique, "forgotPassword")) {
            // No extras are passed; the login screen takes the place of this one.
            replaceActivity(activity, LoginActivity.class, null);
        }
    }

    public final void openCountryPicker() {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        // The current code goes out under "country_code", the same key read back in
        // onActivityResult; 200 is the request code matched there.
        intent.putExtra("country_code", txtCountryCode.getText().toString());
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the picker returns no data, the shown code stays as it was.
        if (data == null) {
            return;
        }
        if (requestCode == 200) {
            String countryCode = data.getStringExtra("country_code");
            txtCountryCode.setText(countryCode);
        }
    }

    public final String getMobileNumber() {
        return etMobileNumber.getText().toString().trim();
    }

    public final String getCountryCode() {
        String countryCode = txtCountryCode.getText().toString().trim();
        // Drops the first character, so a shown "+44" is sent as "44"; the label is expected to
        // start with one prefix character.
        return countryCode.substring(1);
    }

    public final void setContinueButtonEnabled(boolean isEnabled) {

        // Enabled state and background tint change together, so a disabled button also takes the
        // hint colour.
        if (isEnabled) {
            btnContinue.setEnabled(true);
            btnContinue.setBackgroundTintList(this.getResources().getColorStateList(R.color.tertiary_color));
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setBackgroundTintList(this.getResources().getColorStateList(R.color.hint_color));
        }
    }

}
