/*
 * Shows the signed-in customer's profile and lets them edit name, phone, country code, email and
 * avatar. onResume fetches the profile, and populateFields fills the views and stores the model
 * locally; submitChanges compares against that stored copy and saveProfile edits it. Saving runs
 * validateInputs and then submitChanges. A changed number or country code goes to the OTP screen
 * first, a newly picked image is uploaded next, and saveProfile runs last. The skipNextLoad flag
 * is set before each picker or result so the next onResume does not refetch and overwrite unsaved
 * edits.
 */
package com.obmelor.fragments.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.ImagePickerActivity;
import com.obmelor.activities.SelectCountryActivity;
import com.obmelor.activities.customer.VerifyOtpActivity;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ImageLoader;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.ValidationUtils;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.storage.FileFactory;
import app.ui.BaseFragment;

public class CustomerProfileFragment extends BaseFragment {
    /**
     * Request code for the OTP screen; onActivityResult resubmits the pending changes when that
     * screen returns with data.
     */
    private static final int REQUEST_MULTI_PHONE_VERIFICATION = 272;
    /**
     * Used as the extra key both when opening the country picker and when reading its result, not
     * as a request code; the picker itself is launched with request code 200.
     */
    private static final String REQUEST_COUNTRY_PICKER = "country_code";
    @BindView(R.id.img_camera)
    public ImageView imgCamera;

    @BindView(R.id.img_valid_mobile)
    public ImageView imgValidMobile;

    @BindView(R.id.btn_edit)
    public Button btnEdit;

    @BindView(R.id.et_first_name)
    public EditText etFirstName;

    @BindView(R.id.et_last_name)
    public EditText etLastName;

    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;

    @BindView(R.id.et_email)
    public EditText etEmail;

    @BindView(R.id.txt_country_code)
    public TextView txtCountryCode;

    @BindView(R.id.img_profile_pic)
    public CircleImageView imgProfilePic;

    @BindView(R.id.btn_save)
    public Button btnSave;

    /**
     * True only between setEditMode(true) and setEditMode(false); pickProfileImage and
     * openCountryPicker do nothing while it is false.
     */
    public boolean editMode = false;
    /**
     * Mirrors the last value given to setPhoneVerified and is read by showVerificationStatus.
     */
    public boolean phoneVerified;
    /**
     * imageFilePath and fileExtension come from the image picker result and select the upload
     * branch of submitChanges. profileImageUrl holds the server's profile image value or the file
     * id returned by an upload, and saveProfile writes it into the model.
     */
    public String imageFilePath, fileExtension, profileImageUrl;

    /**
     * One-shot flag: onResume clears it instead of calling loadProfile, so a return from a picker
     * or the OTP screen keeps the user's edits.
     */
    public boolean skipNextLoad = false;
    /**
     * Controls whether loadProfile shows the loading dialog; saveProfile sets it to false after a
     * successful save and nothing here sets it back, so later reloads run without the dialog.
     */
    public boolean showProgress = true;
    /**
     * Set while submitChanges runs after the OTP screen returns, so the changed number is not
     * sent for verification again.
     */
    private boolean phoneChangeVerified = false;

    public CustomerProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);        // Keep fragment instance across configuration changes.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_profile, container, false);
        // Binding must happen before initCommonElements and before any method touches the view
        // fields, which stay null until then.
        ButterKnife.bind(this,view);
        initCommonElements(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // In case a picker was opened from this fragment, avoid triggering loadProfile API call.
        if (!skipNextLoad) {
            loadProfile();
        } else {
            // Consumes the flag so only the one resume right after a picker or result is skipped.
            skipNextLoad = false;
        }
    }

    @OnClick({R.id.btn_edit, R.id.btn_save, R.id.img_profile_pic, R.id.txt_country_code, R.id.img_valid_mobile})
    public void onViewClicked(View view) {
        // Every bound clickable view is routed here; an id not listed falls through without
        // action.
        switch (view.getId()) {
            case R.id.btn_edit:
                enterEditMode();
                break;
            case R.id.btn_save:
                onSaveClicked();
                break;
            case R.id.img_profile_pic:
                pickProfileImage();
                break;
            case R.id.txt_country_code:
                openCountryPicker();
                break;
            case R.id.img_valid_mobile:
                showVerificationStatus();
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked; resultCode is not consulted for any of the three
        // request codes.
        if (data != null) {
            switch (requestCode) {
                // Country picker (for country code)
                case 200:
                    String num = data.getStringExtra(REQUEST_COUNTRY_PICKER);
                    txtCountryCode.setText(num);
                    break;
                case REQUEST_MULTI_PHONE_VERIFICATION:
                    // onActivityResult runs before onResume, so setting the flag here stops the
                    // coming resume from reloading the profile and discarding the just-verified
                    // edits.
                    skipNextLoad = true;
                    // Bypasses the changed-number checks in submitChanges for this one call, then
                    // resets so a later save checks again.
                    phoneChangeVerified = true;
                    submitChanges();
                    phoneChangeVerified = false;
                    break;
                case 1003:
                    // Keeps the picked local file path and extension for the upload in
                    // submitChanges and previews the file right away.
                    imageFilePath = data.getStringExtra("IMAGE_FILE");
                    fileExtension = data.getStringExtra("FILE_EXTENSION");
                    loadProfileImage(imageFilePath);
                    break;
            }
        }
    }

    /**
     * Switches every editable field between read-only and editable by flipping focusability and
     * enabled state together, swaps the country code drop-down icon, shows or hides the camera
     * badge, and records the mode in editMode.
     */
    public final void setEditMode(final boolean enable) {
        if (enable) {
            btnEdit.setText(getString(R.string.save));

            etEmail.setFocusable(true);
            etEmail.setFocusableInTouchMode(true);
            etEmail.setEnabled(true);

            etLastName.setFocusable(true);
            etLastName.setFocusableInTouchMode(true);
            etLastName.setEnabled(true);

            etMobileNumber.setFocusable(true);
            etMobileNumber.setFocusableInTouchMode(true);
            etMobileNumber.setEnabled(true);

            txtCountryCode.setFocusable(true);
            txtCountryCode.setFocusableInTouchMode(true);
            txtCountryCode.setEnabled(true);
            txtCountryCode.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.drop_down,0);

            etFirstName.setFocusable(true);
            etFirstName.setFocusableInTouchMode(true);
            // Places the cursor at the end of the existing first name.
            etFirstName.setSelection(etFirstName.getText().length());
            etFirstName.setEnabled(true);
            imgCamera.setVisibility(View.VISIBLE);
            editMode = true;
        } else {
            btnEdit.setText(getString(R.string.edit));

            etEmail.setFocusable(false);  // make it not focusable
            etEmail.setFocusableInTouchMode(false);     // make it not focusable in touch mode
            etEmail.setEnabled(false);

            etLastName.setFocusable(false);
            etLastName.setFocusableInTouchMode(false);
            etLastName.setEnabled(false);

            etMobileNumber.setFocusable(false);  // make it not focusable
            etMobileNumber.setFocusableInTouchMode(false);     // make it not focusable in touch mode
            etMobileNumber.setEnabled(false);

            txtCountryCode.setFocusable(false);
            txtCountryCode.setFocusableInTouchMode(false);
            txtCountryCode.setEnabled(false);
            txtCountryCode.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.drop_down_disabled,0);

            etFirstName.setFocusable(false);
            etFirstName.setFocusableInTouchMode(false);     // make it not focusable in touch mode
            etFirstName.setEnabled(false);
            imgCamera.setVisibility(View.GONE);
            editMode = false;
        }
    }

    /**
     * Hides the edit button, shows the save button and unlocks the fields; saveProfile reverses
     * the button swap on success.
     */
    public final void enterEditMode() {
        btnEdit.setVisibility(View.INVISIBLE);
        btnSave.setVisibility(View.VISIBLE);
        setEditMode(true);
    }

    /**
     * Validation runs first, so invalid input never reaches the network check or submitChanges.
     */
    public final void onSaveClicked() {
        if (validateInputs()) {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }
            // Verify a changed number, upload the image or directly update profile info.
            submitChanges();
        }
    }

    public final void showVerificationStatus() {
        if (phoneVerified) {
            Toast.makeText(getActivity(), getString(R.string.mobile_verified), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.mobile_not_verified), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with one snackbar: first name
     * empty or invalid, last name empty or invalid, mobile empty, email empty, then mobile format,
     * then email format. For example, valid names with an empty email and a malformed number
     * report the missing email, not the number.
     */
    public final boolean validateInputs() {
        if (TextUtils.isEmpty(getFirstName())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.msg_invalid_first_name), MessageType.ERROR);
            return false;
        } else {
            boolean n = ValidationUtils.isValidName(getFirstName());
            if (!n) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.msg_invalid_first_name), MessageType.ERROR);
                return false;
            }
        }
        if (TextUtils.isEmpty(getLastName())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.msg_invalid_last_name), MessageType.ERROR);
            return false;
        } else {
            boolean n = ValidationUtils.isValidName(getLastName());
            if (!n) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.msg_invalid_last_name), MessageType.ERROR);
                return false;
            }
        }
        // Only emptiness is checked here; the mobile format check runs once the email is known to
        // be non-empty.
        if (TextUtils.isEmpty(getMobileNumber())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.msg_invalid_mobile_length), MessageType.ERROR);
            return false;
        }
        if (TextUtils.isEmpty(getEmail())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.msg_enter_email), MessageType.ERROR);
            return false;
        } else {
            if (!ValidationUtils.isValidMobile(getMobileNumber())) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.msg_invalid_mobile_length), MessageType.ERROR);
                return false;
            }
            if (!ValidationUtils.isValidEmail(getEmail())) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.msg_invalid_email), MessageType.ERROR);
                return false;
            }
        }

        return true;
    }

    /**
     * Ignored outside edit mode; the picker returns under request code 1003 with IMAGE_FILE and
     * FILE_EXTENSION extras.
     */
    public final void pickProfileImage() {
        if (editMode) {
            // Set before launching so the resume that follows the picker does not reload the
            // profile over unsaved edits.
            skipNextLoad = true;
            Intent intent = new Intent(getContext(), ImagePickerActivity.class);
            intent.putExtra("UPLOAD_TYPE", "avatar");
            startActivityForResult(intent, 1003);
        }
    }

    /**
     * Passes the current code text so the picker can start from it; the result comes back under
     * request code 200.
     */
    public final void openCountryPicker() {
        if (editMode) {
            skipNextLoad = true;
            Intent i = new Intent(getActivity(), SelectCountryActivity.class);
            i.putExtra(REQUEST_COUNTRY_PICKER, txtCountryCode.getText().toString());
            startActivityForResult(i, 200);
        }
    }

    /**
     * Previews a local file path as the avatar, and sets skipNextLoad so the upcoming resume does
     * not replace the preview with the server image.
     */
    public final void loadProfileImage(final String str) {
        skipNextLoad = true;
        ImageLoader.getInstance().loadFile(getActivity(), imgProfilePic, FileFactory.getFile(str));
    }

    /**
     * Loads the remote image when a non-empty URL is given, otherwise the bundled default picture.
     */
    public final void loadProfileImageOrDefault(final String str) {
        if (!TextUtils.isEmpty(str)) {
            ImageLoader.getInstance().loadUrl(getActivity(), imgProfilePic, str, 0, 0);
        } else {
            // Load the default image
            ImageLoader.getInstance().loadResource(getActivity(), imgProfilePic, R.drawable.img_profile_pic);
        }
    }

    /**
     * Fetches the profile for the stored user id and hands a non-null result to populateFields,
     * which also closes the loading dialog.
     */
    public final void loadProfile() {
        if (showProgress) {
            showLoadingDialog("");
        }
        final String email = UserModel.getUserId(getActivity());
        RetrofitApiProxy.getInstance().getUserProfile(
                new ApiCallback<UserModel>() {
                    @Override
                    public void onSuccess(UserModel model) {
                        if (model != null) {
                            populateFields(model);
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel model) {
                        dismissLoadingDialog();
                        if (model != null) {
                            UiUtils.showSnackbar(getActivity(), model.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, email
        );
    }

    /**
     * Copies server values into the views, keeps the server image in profileImageUrl, and stores
     * the model with UserModel.putUser. That stored copy is the baseline that submitChanges checks
     * the phone number and country code against. If there is no details model, profileImageUrl
     * keeps its previous value and the default image is shown.
     */
    public final void populateFields(final UserModel userModel) {
        if (userModel != null) {
            setFirstName(userModel.getUserFirstName());
            setLastName(userModel.getUserLastName());
            setCountryCode(userModel.getNumCountryCode());
            setMobileNumber(userModel.getUserPhoneNum());
            setEmail(userModel.getEmail());
            setPhoneVerified(userModel.isPhoneNumVerified());
            if (userModel.getUserDetailsModel() != null) {
                profileImageUrl = userModel.getUserDetailsModel().getProfileImage();
            }
            UserModel.putUser(userModel, getActivity());
            // Falls back to the default image when there is no details model.
            loadProfileImageOrDefault(userModel.getUserDetailsModel() != null
                    ? userModel.getUserDetailsModel().getProfileImage() : null);
        }
        // Runs even for a null model, so on this path the dialog opened by loadProfile is closed.
        dismissLoadingDialog();
    }

    /**
     * Updates the icon and the flag together so the icon and the toast from showVerificationStatus
     * agree.
     */
    public final void setPhoneVerified(final boolean verified) {
        if (verified) {
            imgValidMobile.setImageResource(R.drawable.valid);
        } else {
            imgValidMobile.setImageResource(R.drawable.unverified);
        }
        phoneVerified = verified;
    }

    /**
     * Decides the save path in order. No network stops with a snackbar. A phone number or country
     * code that differs from the stored user opens OTP verification and returns. Otherwise the
     * profile is saved directly, or, when an image was picked, the image is uploaded first and its
     * returned file id becomes profileImageUrl before saveProfile.
     */
    public final void submitChanges() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        // Check if phone number or country code has changed. In which case, user must verify new number via OTP.
        if (!phoneChangeVerified && !TextUtils.equals(UserModel.fetchUser(getActivity()).getUserPhoneNum(), getMobileNumber())) {
            openOtpVerification();
            return;
        }
        // Example: stored code 91 and field text +44 give 44, which differs, so OTP is required
        // even when the number itself is unchanged.
        if (!phoneChangeVerified && !TextUtils.equals(UserModel.fetchUser(getActivity()).getNumCountryCode(), getCountryCode())) {
            openOtpVerification();
            return;
        }

        // With no picked image the current profileImageUrl is sent unchanged.
        if (TextUtils.isEmpty(imageFilePath)) {
            saveProfile();
        } else {
            showLoadingDialog("");

            RetrofitApiProxy.getInstance().uploadImage(
                    new ApiCallback<ImageUploadResponseModel>() {
                        @Override
                        public void onSuccess(ImageUploadResponseModel model) {
                            dismissLoadingDialog();
                            if (model != null) {
                                // A success without a file id does not save the profile; the
                                // dialog is already closed and no message is shown.
                                if (!TextUtils.isEmpty(model.getFileId())) {
                                    profileImageUrl = model.getFileId();
                                    saveProfile();
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorResponseModel model) {
                            dismissLoadingDialog();
                            if (model != null) {
                                UiUtils.showSnackbar(getActivity(), model.getErrorMessage(), MessageType.ERROR);
                            }
                        }
                    }, imageFilePath, "image", "avatar", fileExtension
            );
        }
    }

    /**
     * Edits the locally stored user model with the trimmed field values and profileImageUrl, then
     * sends it for the stored user id. On success the server's model replaces the stored one and
     * the form returns to read-only with the edit button back. The profile is then reloaded
     * without a dialog so the fields show the server's values.
     */
    public final void saveProfile() {
        showLoadingDialog("");
        final String email = UserModel.getUserId(getActivity());
        final UserModel userModel = UserModel.fetchUser(getActivity());

        userModel.setUserFirstName(getFirstName());
        userModel.setUserLastName(getLastName());
        userModel.setNumCountryCode(getCountryCodeNumber());
        userModel.setUserPhoneNum(getMobileNumber());
        userModel.setEmail(getEmail());
        // The image value is only set when a details model exists to hold it.
        if (userModel.getUserDetailsModel() != null) {
            userModel.getUserDetailsModel().setProfileImage(profileImageUrl);
        }

        RetrofitApiProxy.getInstance().editUserProfile(
                new ApiCallback<UserModel>() {
                    @Override
                    public void onSuccess(UserModel model) {
                        dismissLoadingDialog();
                        if (model != null) {
                            UserModel.putUser(model, getActivity());
                            setEditMode(false);
                            btnSave.setVisibility(View.INVISIBLE);
                            btnEdit.setVisibility(View.VISIBLE);
                            UiUtils.showSnackbar(getActivity(), getString(R.string.profile_update_successfully), MessageType.SUCCESS);
                            showProgress = false;
                            loadProfile();
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel model) {
                        dismissLoadingDialog();
                        if (model != null) {
                            UiUtils.showSnackbar(getActivity(), model.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, email, userModel
        );
    }

    /**
     * Sends the new number and the country code without its leading character; the result arrives
     * in onActivityResult under REQUEST_MULTI_PHONE_VERIFICATION.
     */
    public final void openOtpVerification() {
        Intent i = new Intent(getActivity(), VerifyOtpActivity.class);
        i.putExtra("PHONE_NO", getMobileNumber());
        i.putExtra("country_code", getCountryCodeNumber());
        i.putExtra("fromActivity", "activityProfile");
        startActivityForResult(i, REQUEST_MULTI_PHONE_VERIFICATION);
    }

    /**
     * These getters trim whitespace, so validation, comparison and saving all use trimmed text.
     */
    public final String getFirstName() {
        return etFirstName.getText().toString().trim();
    }

    public final void setFirstName(final String str) {
        etFirstName.setText(str);
    }

    public final String getLastName() {
        return etLastName.getText().toString().trim();
    }

    public final void setLastName(final String str) {
        etLastName.setText(str);
    }

    public final String getMobileNumber() {
        return etMobileNumber.getText().toString().trim();
    }

    public final void setMobileNumber(final String str) {
        etMobileNumber.setText(str);
    }

    public final String getEmail() {
        return etEmail.getText().toString().trim();
    }

    public final void setEmail(final String str) {
        etEmail.setText(str);
    }

    /**
     * Prefixes the stored code with a plus sign, so 91 becomes +91; the getters below strip that
     * first character again.
     */
    @SuppressLint("SetTextI18n")
    public final void setCountryCode(final String str) {
        txtCountryCode.setText("+" + str);
    }

    /**
     * Drops the first character of the trimmed text, so +91 yields 91; the text must be non-empty
     * or substring(1) throws.
     */
    public final String getCountryCode() {
        return txtCountryCode.getText().toString().trim().substring(1);
    }

    /**
     * Returns the same value as getCountryCode; used when building the saved model and the OTP
     * request.
     */
    public final String getCountryCodeNumber() {
        return txtCountryCode.getText().toString().trim().substring(1);
    }
}
