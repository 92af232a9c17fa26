/*
 * Shows and edits the signed-in delivery agent's profile. onCreateView binds the views with
 * ButterKnife and fills them from local storage. Each fetch result is then written back to storage
 * through showUserDetails. Edit mode is held in editMode and switched only by setEditMode; it
 * gates photo picking, whose result is kept in imagePath and imageExtension. A save runs
 * onSaveClicked, uploadProfileImage, saveProfile and then loadUserProfile. uploadedFileId carries
 * the server's file id from the upload callback into the edit request.
 */
package com.obmelor.fragments.deliveryagent;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.ImagePickerActivity;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.UserDetailsModel;
import com.obmelor.models.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ImageLoader;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.storage.FileFactory;
import app.ui.BaseFragment;
import app.network.RetrofitApiProxy;

/**
 * Profile screen for a delivery agent. Fields first show locally stored user data, and a network
 * fetch then refreshes them on every resume. Saving uploads a picked image first and only then
 * sends the profile edit; with no new image it sends the edit directly.
 */
public class DeliveryAgentProfileFragment extends BaseFragment {

    @BindView(R.id.img_profile_pic)
    public CircleImageView imgProfilePic;

    @BindView(R.id.img_camera)
    public ImageView imgCamera;

    @BindView(R.id.txt_country_code)
    public TextView txtCountryCode;

    @BindView(R.id.et_first_name)
    public EditText etFirstName;

    @BindView(R.id.et_last_name)
    public EditText etLastName;

    @BindView(R.id.et_mobile_number)
    public EditText etMobileNumber;

    @BindView(R.id.et_email)
    public EditText etEmail;

    @BindView(R.id.btn_save)
    public Button btnSave;

    @BindView(R.id.btn_edit)
    public Button btnEdit;

    /**
     * Read by pickProfileImage; taps on the photo are ignored while this is false.
     */
    public boolean editMode = false;

    public boolean saving;

    /**
     * Local path and extension returned by the image picker. A non-empty path is what makes
     * uploadProfileImage upload before saving.
     */
    public String imagePath;
    public String imageExtension;

    /**
     * Id returned by the last successful upload in this fragment instance. It stays null until one
     * succeeds, and saveProfile copies it into the profile.
     */
    public String uploadedFileId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_agent_profile, container, false);
        // Binding must happen before populateFields, which writes into the bound views.
        ButterKnife.bind(this, view);
        initCommonElements(view);

        // Shows stored data at once; the fetch started in onResume replaces it when the response
        // arrives.
        populateFields();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the image picker. Each resume therefore
        // starts another fetch and loading dialog.
        loadUserProfile();
    }

    /**
     * Each getter trims surrounding whitespace, so " 555 1234 " is read as "555 1234".
     */
    public final String getFirstName() { return etFirstName.getText().toString().trim(); }

    public final String getLastName() { return etLastName.getText().toString().trim(); }

    public final String getMobileNumber() { return etMobileNumber.getText().toString().trim(); }

    public final String getEmail() { return etEmail.getText().toString().trim(); }

    /**
     * Expects the label to start with a sign to drop, as showCountryCode and populateFields write
     * it: "+44" becomes "44". An empty label makes substring(1) throw.
     */
    public final String getCountryCode() {
        // removed + sign
        return txtCountryCode.getText().toString().trim().substring(1);
    }

    public final void showFirstName(String firstName) {
        etFirstName.setText(firstName);
    }

    public final void showLastName(String lastName) {
        etLastName.setText(lastName);
    }

    public final void showMobileNumber(String mobileNumber) {
        etMobileNumber.setText(mobileNumber);
    }

    public final void showEmail(String email) {
        etEmail.setText(email);
    }

    /**
     * Loads from a local file, as used for a freshly picked image. populateFields instead loads
     * the stored URL or a bundled drawable.
     */
    public final void showProfileImage(String imagePath) {
        ImageLoader.getInstance().loadFile(getActivity(), imgProfilePic, FileFactory.getFile(imagePath));
    }

    @SuppressLint("SetTextI18n")
    public final void showCountryCode(String code) {
       // Inverse of getCountryCode: "44" becomes "+44".
       txtCountryCode.setText("+" + code);
    }

    /**
     * Swaps the visible button to Save, then turns on edit mode. The reverse swap happens only
     * after a successful save.
     */
    public final void enterEditMode() {
        btnEdit.setVisibility(View.INVISIBLE);
        btnSave.setVisibility(View.VISIBLE);


        // Enable edit mode
        setEditMode(true);
    }

    @OnClick({R.id.btn_edit, R.id.btn_save, R.id.img_profile_pic})
    public void onViewClicked(View view) {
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
        }
    }

    /**
     * A missing network is reported here and again inside uploadProfileImage().
     */
    public final void onSaveClicked() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        uploadProfileImage();

    }

    public final void pickProfileImage() {
        // Outside edit mode the tap does nothing.
        if (!editMode) {
            return;
        }
        Intent intent = new Intent(getContext(), ImagePickerActivity.class);
        intent.putExtra("UPLOAD_TYPE", "avatar");
        // Request code 1003 ties this launch to the matching case in onActivityResult. The
        // "avatar" extra matches the category later passed to uploadImage.
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying data are handled. The picked file is previewed at once but is not
        // uploaded until Save is pressed.
        if (data != null) {
            switch (requestCode) {
                case 1003:
                    imagePath = data.getStringExtra("IMAGE_FILE");
                    imageExtension = data.getStringExtra("FILE_EXTENSION");
                    showProfileImage(imagePath);
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void populateFields() {
        // Both reads come from local storage, so this works offline. No field is filled when no
        // user is stored.
        final UserModel user = getStoredUser();
        final UserDetailsModel userDetailsModel = UserModel.fetchUserDetails(getActivity());
        if (user != null) {
            etFirstName.setText(user.getUserFirstName());
            etLastName.setText(user.getUserLastName());
            etEmail.setText(user.getEmail());
            etMobileNumber.setText(user.getUserPhoneNum());
            txtCountryCode.setText(String.format("+%s", user.getNumCountryCode()));
            // A stored non-empty image URL wins; otherwise a bundled placeholder is shown.
            if(userDetailsModel != null && !TextUtils.isEmpty(userDetailsModel.getProfileImage())){
                ImageLoader.getInstance().loadUrl(getActivity(), imgProfilePic, userDetailsModel.getProfileImage(), 0,0);
            }
            else {
                ImageLoader.getInstance().loadResource(getActivity(), imgProfilePic, R.drawable.img_profile_pic);            }
        }
    }

    public final UserModel getStoredUser() {
        return UserModel.fetchUser(getActivity());
    }

    public final void setEditMode(boolean enabled) {
        if (enabled) {
            // Button label becomes "Save"
            btnEdit.setText(getString(R.string.save));
            // Show the camera overlay on the profile picture
            imgCamera.setVisibility(View.VISIBLE);

            editMode = true;

        } else {
            // Button label becomes "Edit"
            btnEdit.setText(getString(R.string.edit));
            // Hide the camera overlay
            imgCamera.setVisibility(View.GONE);

            editMode = false;
        }
    }

    /**
     * Skips the fetch when offline and shows an error snackbar. On success the loading dialog is
     * closed inside showUserDetails; on error it is closed here.
     */
    public final void loadUserProfile() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        RetrofitApiProxy.getInstance().getUserProfile(new ApiCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel userModel) {
                if (userModel != null) {
                    showUserDetails(userModel);
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(getActivity(), errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, UserModel.getUserId(getActivity()));
    }

    public final void showUserDetails(UserModel userModel) {
        showFirstName(userModel.getUserFirstName());
        showLastName(userModel.getUserLastName());
        showCountryCode(userModel.getNumCountryCode());
        showMobileNumber(userModel.getUserPhoneNum());
        showEmail(userModel.getEmail());

        // Persisting the fetched user means the next populateFields starts from these values. The
        // profile image view is not updated here.
        UserModel.putUser(userModel, getActivity());
        dismissLoadingDialog();
    }

    /**
     * Starts from the stored user and overwrites only the edited fields, so other stored values go
     * to the server unchanged.
     */
    public final void saveProfile() {
        showLoadingDialog("");
        String userId = UserModel.getUserId(getActivity());
        UserModel userModel = UserModel.fetchUser(getActivity());
        userModel.setUserFirstName(getFirstName());
        userModel.setUserLastName(getLastName());
        // The country code is sent without its leading sign, as getCountryCode returns it.
        userModel.setNumCountryCode(getCountryCode());
        userModel.setUserPhoneNum(getMobileNumber());
        userModel.setEmail(getEmail());
        // Uses whatever uploadedFileId holds at the moment of the call.
        userModel.getUserDetailsModel().setProfileImage(uploadedFileId);
        RetrofitApiProxy.getInstance().editUserProfile(new ApiCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel userModel) {
                if (userModel != null) {
                    UserModel.putUser(userModel, getActivity());
                    // The screen may have been left while the save was running; the saved user is
                    // stored, and there is nothing to show.
                    if (!isAdded()) {
                        return;
                    }
                    // Returns the screen to view mode: picking is disabled, Save is hidden and
                    // Edit is shown.
                    setEditMode(false);
                    btnSave.setVisibility(View.INVISIBLE);
                    btnEdit.setVisibility(View.VISIBLE);
                    dismissLoadingDialog();

                    UiUtils.showSnackbar(getActivity(),
                            getString(R.string.profile_update_successfully),
                            MessageType.SUCCESS);
                    saving = false;

                    // Reload the profile to make sure UI has the latest data
                    loadUserProfile();
                }
            }
            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                // On failure edit mode stays on, so the user can correct the fields and press Save
                // again.
                dismissLoadingDialog();
                if (errorResponseModel != null) {
                    UiUtils.showSnackbar(getActivity(), errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, userId, userModel);
    }
    /**
     * With no image picked the profile is saved directly. When one was, the profile save runs only
     * after the server returns a non-empty file id.
     */
    public final void uploadProfileImage() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        // TextUtils.isEmpty treats null, before any pick, and an empty extra alike.
        if (!TextUtils.isEmpty(imagePath)) {
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().uploadImage(new ApiCallback<ImageUploadResponseModel>() {
                @Override
                public void onSuccess(ImageUploadResponseModel imageUploadResponseModel) {
                    // The dialog is closed before saveProfile opens its own. When the response has
                    // no file id, the flow ends here with no save and no message.
                    dismissLoadingDialog();
                    if (imageUploadResponseModel != null && !TextUtils.isEmpty(imageUploadResponseModel.getFileId())) {
                        uploadedFileId = imageUploadResponseModel.getFileId();
                        saveProfile();
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorResponseModel) {
                    dismissLoadingDialog();
                    if (errorResponseModel != null) {
                        UiUtils.showSnackbar(getActivity(), errorResponseModel.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, imagePath, "image", "avatar", imageExtension);
        } else {
            saveProfile();
        }
    }
}
