/*
 * Drives a single password-change request. A button tap hides the keyboard, validates the two
 * fields in order and checks connectivity. It then sends both trimmed passwords with the user's
 * id, with a loading dialog up until a callback arrives. On success the server's message appears
 * in a sheet whose callback reaches accept with the tag changePassword. accept then closes the
 * screen or, after a change forced at login, replaces the task with the home menu.
 */
package com.obmelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.models.ChangePasswordRequestModel;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.UserModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.callbacks.TwoStringCallback;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.ValidationUtils;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;

/**
 * Changes the password of the logged-in user from the current and a new one. Opened from the
 * settings, or by login (extra IS_CALL_FROM_LOGIN) when the account's password was reset; in that
 * case a successful change goes on to the home menu instead of closing the screen.
 */
public class ChangePasswordActivity extends AbstractActivity implements TwoStringCallback {

    @BindView(R.id.et_old_password)
    public EditText etOldPassword;
    @BindView(R.id.et_new_password)
    public EditText etNewPassword;
    @BindView(R.id.btn_change_password)
    public Button btnChangePassword;
    public Unbinder unbinder;
    public boolean isCallFromLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Set before anything else uses it, because validation, snackbars and the request all take
        // activity as their context.
        activity = this;
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. onDestroy undoes it.
        unbinder = ButterKnife.bind(this);
        readIntentExtras();
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // A missing extra reads as false, so a success just closes the screen.
        isCallFromLogin = getIntent().getBooleanExtra("IS_CALL_FROM_LOGIN", false);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.scr_change_password_title));
        backButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_change_password)
    public void onChangePasswordClicked() {
        hideKeyboard(etNewPassword);
        // A failed check has already shown its own snackbar.
        if (!isValidInput()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity)) {
            requestPasswordChange();
        } else {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        }
    }

    public final boolean isValidInput() {
        // Checks run in order and stop at the first failure, so only one snackbar appears. Values
        // are trimmed, so text of only spaces counts as empty.
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim())) {
            UiUtils.showSnackbar(activity, getString(R.string.scr_msg_empty_old_password), MessageType.ERROR);
            return false;
        }
        if (TextUtils.isEmpty(etNewPassword.getText().toString().trim())) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_valid_password), MessageType.ERROR);
            return false;
        }
        // Length is checked on the trimmed text: "abc123" has 6 characters and passes, while "
        // abc12 " trims to 5 and is refused.
        if (!ValidationUtils.isValidPassword(etNewPassword.getText().toString().trim())) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_invalid_password_length), MessageType.ERROR);
            return false;
        }
        return true;
    }

    public final void requestPasswordChange() {
        // Dismissed first thing in both callbacks, so it covers exactly the time the request is
        // running.
        showLoadingDialog("");

        ChangePasswordRequestModel requestModel = new ChangePasswordRequestModel();
        requestModel.setUserOldPassword(etOldPassword.getText().toString().trim());
        // The new password is trimmed the same way it was validated, so the text sent is the text
        // that passed the length check.
        requestModel.setUserNewPassword(etNewPassword.getText().toString().trim());

        RetrofitApiProxy.getInstance().changePassword(new ApiCallback<CommonSuccessMessageModel>() {
            @Override
            public void onSuccess(CommonSuccessMessageModel responseModel) {
                dismissLoadingDialog();
                // A null response only closes the loading dialog and leaves the screen as it is.
                if (responseModel != null) {
                    // Only the first message is shown; the sheet's okay button moves on.
                    showMessageSheet(responseModel.getGeneral().get(0).getMessage(), "changePassword",
                            ChangePasswordActivity.this);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                // A null error body shows nothing beyond closing the loading dialog.
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, requestModel, UserModel.getUserId(activity));
    }

    @Override
    public void accept(String message, String unique) {
        // Only the sheet tagged changePassword moves on; any other tag is ignored.
        if (!TextUtils.equals(unique, "changePassword")) {
            return;
        }
        if (isCallFromLogin) {
            // The login screen is still below this one; a new task leaves only the home menu.
            Intent intent = new Intent(activity, CustomerMenuActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK. Together they finish every
            // activity in the task before the menu starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
