/*
 * Captures a customer's signature on a drawing pad, saves the canvas as an image file, uploads it,
 * and then either records the delivery or hands off to cash collection. initViews builds the pad
 * inside the canvas layout and prepares the output directory. onCreate binds views, sets up the
 * toolbar, reads the intent extras, and hides the cash-not-collected button unless the booking is
 * cash on delivery. Submit and Cash not collected both set submitPressed and save the canvas;
 * ConfirmationHandler then uploads the file, and the returned file id goes either to a status
 * update followed by the invoice screen or, in a bundle, to the cash collection screen. The
 * permission callbacks sort denied permissions and rebuild the canvas once nothing is denied.
 */
package com.obmelor.activities.deliveryagent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.deliveryagent.BookingStatusUpdateRequestModel;
import com.obmelor.models.deliveryagent.BookingStatusUpdateResponseModel;
import com.obmelor.utils.Signature;
import com.obmelor.utils.ui.AbstractActivity;

import app.callbacks.BooleanCallback;
import app.network.RetrofitApiProxy;
import app.network.deliveryagent.DeliveryAgentApiClient;
import app.common.NumberUtils;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.MessageType;
import app.network2.ApiCallback;
import app.storage.PreferenceStore;
import app.storage.FileFactory;

import java.io.File;
import java.util.ArrayList;

/**
 * This class is used for capturing customer's signature for proof of delivery
 */
public class SignatureActivity extends AbstractActivity {

    //-------------------
    // Fields
    //-------------------

    public Unbinder unbinder;

    /**
     * ButterKnife.bind in onCreate fills these fields through SignatureActivity_ViewBinding, and
     * they are null again after onDestroy unbinds.
     */
    @BindView(R.id.btn_cash_not_collected)
    public Button btnCashNotCollected;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.txt_bill_amount)
    public TextView txtBill;
    @BindView(R.id.cl_layout_canvas)
    public ConstraintLayout clLayoutCanvas;
    @BindView(R.id.txt_hint_signature)
    public TextView txtHintSignature;
    @BindView(R.id.img_clear)
    public ImageView imgClear;

    /**
     * Read in readIntentExtras and passed on unchanged, either in the next screen's bundle or in
     * the status update call.
     */
    public String bookingId;
    public String paymentTypeId;
    public String goods;

    /**
     * Created in initViews and added as a child of clLayoutCanvas; handleSubmit checks
     * hasSignature and clearPanel calls clear on it.
     */
    public Signature signaturePad;

    /**
     * recordPermissionResults fills these lists and handlePermissionResults reads them: the first
     * holds denials that still have a rationale to show, and the second holds denials with none.
     */
    public final ArrayList<String> deniedPermissions = new ArrayList<>();
    public final ArrayList<String> permanentlyDeniedPermissions = new ArrayList<>();

    // Signature output path and the directory it is based on
    public String signatureFilePath, signatureDirectory;
    /**
     * Computed once when the class is initialized, so every instance in the same process gets the
     * same suffix.
     */
    public static final String uniqueFileSuffix = NumberUtils
            .longToString(System.currentTimeMillis()); // To create unique names for uploaded images

    /**
     * Points to the whole canvas layout, not the pad alone, and is what Signature.saveToFile
     * renders.
     */
    public View canvasView;
    /**
     * Read in the upload success callback: true leads to updateBookingStatus, and false leads to
     * DeliveryAgentCashCollectionActivity.
     */
    public boolean submitPressed;
    /**
     * File id from the upload response, sent as the signature in the status request or as
     * EXTRA_BOOKING_FILE_ID to cash collection.
     */
    public String uploadedFileId;
    /**
     * Comes from the is_cash_on_delivery extra and defaults to false; when false, onCreate hides
     * the cash-not-collected button.
     */
    public boolean cashOnDelivery;

    public SignatureActivity() {
        new AnimationDrawable();
        new Handler();
    }

    //---------------------
    // Override methods
    //---------------------

    @Override
    public void initViews() {
        super.initViews();
        int nightModeFlags =
                activity.getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        // Both handled night-mode branches give the pad a white background, so it is white in dark
        // and light mode alike.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                signaturePad = new Signature(activity, null, new PanelChangeListener());
                signaturePad.setBackgroundColor(Color.WHITE);
                break;
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
            case Configuration.UI_MODE_NIGHT_NO:
                signaturePad = new Signature(activity, null, new PanelChangeListener());
                signaturePad.setBackgroundColor(Color.WHITE);
                break;
        }
        // The pad fills the canvas layout, and imgClear is then raised so the clear icon stays
        // above the pad and still receives taps.
        clLayoutCanvas.addView(signaturePad, ConstraintLayout.LayoutParams.MATCH_PARENT
                , ConstraintLayout.LayoutParams.MATCH_PARENT);
        imgClear.bringToFront();

        // The path is rebuilt on each initViews call, and mkdir creates only the last directory
        // level.
        signatureDirectory = getSignatureDirectory();
        signatureFilePath = signatureDirectory + uniqueFileSuffix;
        File signatureDir = FileFactory.getFile(signatureDirectory);
        if (!signatureDir.exists()) {
            signatureDir.mkdir();
        }
        canvasView = clLayoutCanvas;
    }

    /**
     * Re-runs initViews in full, adding a new pad to the canvas and recomputing the paths; it is
     * called once permissions or all-files access are confirmed.
     */
    public final void refreshCanvas() {
        initViews();
    }

    /**
     * A missing string extra reads as null. This runs after initToolbar in onCreate and writes the
     * booking code into the inherited toolbarTitle.
     */
    public final void readIntentExtras() {
        if (getIntent() != null) {
            bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
            paymentTypeId = getIntent().getStringExtra("EXTRA_PAYMENT_TYPE_ID");
            String bookingCode = getIntent().getStringExtra("EXTRA_BOOKING_CODE");
            goods = getIntent().getStringExtra("goods");
            cashOnDelivery = getIntent().getBooleanExtra("is_cash_on_delivery",false);
            String estimationFare = getIntent().getStringExtra("EXTRA_ESTIMATION_FAIR");
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(bookingCode);
            // If the fare extra is empty or missing, the bill text keeps its layout default.
            if (!TextUtils.isEmpty(estimationFare))
                txtBill.setText(estimationFare);

        }
    }

    /**
     * Returns null when external storage is not mounted; otherwise returns the absolute path of
     * UserSignature under the app-specific external files directory.
     */
    public final String getSignatureDirectory() {
        String directory = null;
        if (isExternalStorageMounted()) {
            directory = new File(this.getExternalFilesDir(null),
                    "/UserSignature/").getAbsolutePath();
        }
        return directory;
    }

    //---------------------
    // Life cycle methods
    //---------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);

        // activity must be set before initViews, which reads the configuration and builds the pad
        // through it.
        activity = SignatureActivity.this;
        unbinder = ButterKnife.bind(this);

        initViews();
        initToolbar();
        readIntentExtras();
        // Runs after readIntentExtras, because cashOnDelivery is only filled there.
        if(!cashOnDelivery)
            btnCashNotCollected.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and click listeners; a second unbind call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only results for request code 133 are handled. An empty grantResults array closes the
        // screen instead of prompting again.
        if (requestCode == 133) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0) {
                recordPermissionResults(grantResults, permissions);
                handlePermissionResults();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only to request code 134 on Android 11 and later; if all-files access was not
        // granted, nothing happens.
        if (requestCode == 134
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                refreshCanvas();
            }

        }
    }

    //--------------------------
    // Other methods
    //--------------------------

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_cash_not_collected, R.id.btn_submit, R.id.img_clear})

    public void onViewClicked(View view) {
        // Both buttons take the same save-and-upload path and differ only in the submitPressed
        // flag they set.
        switch (view.getId()) {
            case R.id.btn_cash_not_collected:
                // This sets submitPressed false, so after upload the flow goes to cash
                // collection rather than updating the status directly.
                submitPressed = false;
                handleSubmit();
                break;
            case R.id.btn_submit:
                // submitPressed is set here and reset by a cash-not-collected tap, so only Submit
                // takes the direct status-update path.
                submitPressed = true;
                handleSubmit();
                break;
            case R.id.img_clear:
                clearPanel();
                break;
        }
    }

    /**
     * PanelChangeListener hides the hint when a stroke starts, and clearPanel shows it again.
     */
    public final void setHintVisible(boolean isVisible) {
        if (isVisible) {
            txtHintSignature.setVisibility(View.VISIBLE);
        } else {
            txtHintSignature.setVisibility(View.GONE);
        }
    }

    public final void clearPanel() {
        Log.v("log_tag", "Panel Cleared");
        signaturePad.clear();
        setHintVisible(true);
    }

    /**
     * A denial with no rationale to show is treated as permanent, so the user is sent to settings
     * rather than prompted again. The lists are cleared first, so only the latest request's
     * results count.
     */
    @SuppressLint("NewApi")
    public final void recordPermissionResults(int[] grantResults, String[] permissions) {
        deniedPermissions.clear();
        permanentlyDeniedPermissions.clear();
        // On API levels below M nothing is recorded, so both lists stay empty and
        // handlePermissionResults refreshes the canvas. Example: permissions [A, B] with results
        // [GRANTED, DENIED], where B still has a rationale, gives deniedPermissions = [B].
        for (int index = 0; index < grantResults.length; index++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[index]);
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (!showRationale) {
                        permanentlyDeniedPermissions.add(permissions[index]);
                    } else {
                        deniedPermissions.add(permissions[index]);
                    }
                }
            }
        }
    }

    /**
     * Rationale denials are checked first, so when both lists have entries only the rationale
     * prompt is shown for now.
     */
    public final void handlePermissionResults() {
        if (!deniedPermissions.isEmpty()) {
            configureRationalePrompt(true, false);
            showPermissionPrompt(deniedPermissions);
        } else if (!permanentlyDeniedPermissions.isEmpty()) {
            configureSettingsPrompt(true, false);
            showPermissionPrompt(permanentlyDeniedPermissions);
        } else {
            refreshCanvas();
        }
    }

    // Checks if external storage is available for read and write
    public boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount returns false, and getSignatureDirectory
        // then returns null.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    public final void handleSubmit() {
        // With no signature on the pad, the user only sees a snackbar and nothing is saved. The
        // clear icon is hidden while the canvas layout is saved, and ConfirmationHandler shows it
        // again.
        if (signaturePad.hasSignature()) {
            imgClear.setVisibility(View.GONE);
            canvasView.setDrawingCacheEnabled(true);
            Signature.saveToFile(canvasView, signatureFilePath, new ConfirmationHandler());
        } else {
            UiUtils.showSnackbar(activity, getString(R.string.msg_add_signature), MessageType.GENERAL);
        }
    }

    /**
     * Receives the result of saveToFile. On success it shows the clear icon again and uploads the
     * file; a false result ends the flow there.
     */
    public class ConfirmationHandler implements BooleanCallback {

        @Override
        public void onResult(boolean result) {
            if (result) {
                imgClear.setVisibility(View.VISIBLE);
                uploadSignature();
            }
        }

        public final void uploadSignature() {
            // With no network, the user sees a snackbar and no loading dialog is opened.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }
            showLoadingDialog("");
            // Uploads the file at signatureFilePath; the trailing string arguments are passed to
            // the upload call as they are.
            RetrofitApiProxy.getInstance().uploadImage(new ApiCallback<ImageUploadResponseModel>() {

                @Override
                public void onSuccess(ImageUploadResponseModel responseModel) {
                    dismissLoadingDialog();
                    // A null response or an empty file id closes the dialog and does nothing else,
                    // so the user can tap again to retry.
                    if (responseModel != null && !TextUtils.isEmpty(responseModel.getFileId())) {
                        uploadedFileId = responseModel.getFileId();
                        if (!submitPressed) {
                            Bundle signatureBundle = new Bundle();
                            signatureBundle.putString("EXTRA_BOOKING_ID", bookingId);
                            signatureBundle.putString("EXTRA_PAYMENT_TYPE_ID", paymentTypeId);
                            signatureBundle.putString("EXTRA_BOOKING_FILE_ID", uploadedFileId);
                            signatureBundle.putString("goods", goods);
                            openActivity(activity, DeliveryAgentCashCollectionActivity.class, signatureBundle);
                        } else {
                            updateBookingStatus();

                        }
                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    // The clear icon is shown again, so the user can clear or keep the signature
                    // before retrying.
                    imgClear.setVisibility(View.VISIBLE);
                    if (error != null) {
                        UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                    }
                }

            }, signatureFilePath, "image", "file", "png");
        }

        /**
         * Sends the booking status update with a fixed status id, cash marked as collected, the
         * payment type, and the uploaded file id as the signature.
         */
        public final void updateBookingStatus() {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }
            BookingStatusUpdateRequestModel statusRequest = new BookingStatusUpdateRequestModel();
            statusRequest.setBookingStatusId("2100");
            statusRequest.setCashCollected(true);
            statusRequest.setPaymentTypeId(paymentTypeId);
            statusRequest.setSignature(uploadedFileId);
            showLoadingDialog("");
            DeliveryAgentApiClient.getInstance().updateBookingStatus(new ApiCallback<BookingStatusUpdateResponseModel>() {
                @Override
                public void onSuccess(BookingStatusUpdateResponseModel responseModel) {
                    dismissLoadingDialog();
                    // The stored BOOKING_ID preference is removed before the app moves to the
                    // invoice screen.
                    PreferenceStore.remove(activity, "BOOKING_ID");
                    navigateToInvoice();
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    if (error != null) {
                        UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                    }
                }

                public final void navigateToInvoice() {
                    // Opens the invoice only when signatureFilePath is non-empty, and marks
                    // isDelivered true in preferences first.
                    if (!TextUtils.isEmpty(signatureFilePath)) {
                        PreferenceStore.setBoolean(activity, "isDelivered", true);
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_BOOKING_ID", bookingId);
                        bundle.putString("goods", goods);
                        openActivity(activity, DeliveryAgentInvoiceActivity.class, bundle);
                    }
                }
            }, bookingId, statusRequest);
        }
    }

    /**
     * Reacts only to the start of a stroke, by hiding the signature hint.
     */
    public class PanelChangeListener implements Signature.TouchListener {

        @Override
        public void onSignatureStarted() {
            setHintVisible(false);
        }
    }
}
