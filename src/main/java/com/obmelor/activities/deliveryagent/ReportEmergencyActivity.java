/*
 * Lets the user report an emergency against a booking by picking a reason, optionally typing a
 * note and attaching picked image files. Submitting uploads each pending image in turn and then
 * sends the request with the collected file ids. State is shared through parallel lists:
 * imagePaths and imageExtensions hold pending picks in matching order, and uploadedFileIds holds
 * the server ids. The document adapter shows uploaded entries first, then pending ones, in pick
 * order. onCreate must bind views before setupViews and loadIntentExtras, because both use the
 * bound RecyclerViews.
 */
package com.obmelor.activities.deliveryagent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.ImagePickerActivity;
import com.obmelor.adapters.BookingDocAdapter;
import com.obmelor.adapters.EmergencyReasonAdapter;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.ImageUploadResponseModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.deliveryagent.EmergenciesDocumentsItem;
import com.obmelor.models.deliveryagent.EmergencyReasonModel;
import com.obmelor.models.deliveryagent.EmergencyRequestModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.AppLogger;
import app.common.ListDividerDecoration;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network2.ErrorParser;
import app.network.RetrofitApiProxy;
import app.network.deliveryagent.DeliveryAgentApiClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ReportEmergencyActivity extends AbstractActivity {

    /**
     * imagePaths and imageExtensions are parallel lists: index i of each describes the same
     * pending file. They are added to together in handleImagePicked and removed from together
     * elsewhere, so they must stay the same length.
     */
    public final List<String> imagePaths = new ArrayList<>();
    public final List<String> imageExtensions = new ArrayList<>();

    @BindView(R.id.btn_submit)
    public Button btnSubmit;

    @BindView(R.id.et_comment)
    public EditText etComment;

    @BindView(R.id.rv_document)
    public RecyclerView rvDocument;

    @BindView(R.id.rv_reason_content)
    public RecyclerView rvEmergencyReason;

    /**
     * Set only by ReasonSelectHandler; while it is null, submitRequest refuses to send.
     */
    public EmergencyReasonModel selectedReason;

    @BindView(R.id.img_upload_plus)
    public ImageView imgUploadPlus;

    @BindView(R.id.cl_image_upload)
    public ConstraintLayout clImgUpload;

    public Unbinder unbinder;
    public String bookingId;
    /**
     * Read from tenant config in setupViews and used only to hide the plus button once the adapter
     * holds that many items.
     */
    public int maxDocuments;
    /**
     * Server file ids in the order their uploads succeeded, which matches the order of the leading
     * adapter entries.
     */
    public List<String> uploadedFileIds = new ArrayList<>();
    public List<EmergencyReasonModel> emergencyReasons = new ArrayList<>();
    public EmergencyReasonAdapter reasonAdapter;
    public BookingDocAdapter documentAdapter;
    /**
     * Collects the upload subscriptions so onDestroy can dispose them; it is created in
     * setupViews.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    @Override
    public void setupViews() {
        super.setupViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.report_emergency));
        backButton.setVisibility(View.VISIBLE);
        rvDocument.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // setupReasonList hands this list to the reason adapter, and ReasonSelectHandler indexes
        // the same list by position.
        emergencyReasons = MetaDataModel.fetchEmergencyModels(activity);
        // Throws NumberFormatException if the tenant's applicable-document value is not a plain
        // integer, so the screen would fail during creation.
        maxDocuments = Integer.parseInt(MetaDataModel.fetchTenantConfig(activity).getBookingDocumentApplicable());
        setupReasonList();
    }

    /**
     * Wraps each uploaded id in an EmergenciesDocumentsItem in upload order; for example, ids [a,
     * b] give two items. A null or empty id list yields an empty list, so the request always gets
     * a non-null list.
     */
    public final List<EmergenciesDocumentsItem> buildDocumentItems() {
        List<EmergenciesDocumentsItem> documents = new ArrayList<>();

        if (uploadedFileIds == null || uploadedFileIds.isEmpty()) {
            return documents;
        }

        for (String fileId : uploadedFileIds) {
            EmergenciesDocumentsItem item = new EmergenciesDocumentsItem();
            item.setDocumentFile(fileId);
            documents.add(item);
        }

        return documents;
    }

    /**
     * Without extras, bookingId stays null and is still passed to addEmergency; setupDocumentList
     * runs either way.
     */
    public final void loadIntentExtras() {
        if (getIntent().getExtras() != null) {
            bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
        }
        setupDocumentList();
    }

    /**
     * Reached from uploadPendingOrSubmit or after the last upload. If no reason is chosen, it
     * stops here, but ids already uploaded stay in uploadedFileIds for the next submit.
     */
    public final void submitRequest() {
        if (selectedReason == null) {
            UiUtils.showSnackbar(activity, getString(R.string.select_reason_emergency), MessageType.ERROR);
            return;
        }
        EmergencyRequestModel request = new EmergencyRequestModel();
        request.setReasonId(selectedReason.getEmergencyId());
        // An empty comment leaves the note unset on the request rather than sending an empty
        // string.
        if (!TextUtils.isEmpty(etComment.getText())) {
            request.setEmergencyNote(etComment.getText().toString());
        }
        request.setEmergencyDocuments(buildDocumentItems());

        showLoadingDialog("");
        DeliveryAgentApiClient.getInstance()
                .addEmergency(new ApiCallback<CommonSuccessMessageModel>() {
                    @Override
                    public void onSuccess(CommonSuccessMessageModel data) {
                        dismissLoadingDialog();
                        // Reports RESULT_OK to the caller and closes; on error the screen stays
                        // open with its uploaded ids kept.
                        finishWithSuccess();
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        dismissLoadingDialog();
                        // A null error only dismisses the dialog, with no message shown.
                        if (error != null) {
                            UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                        }
                    }

                    public final void finishWithSuccess() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, bookingId, request);
    }

    public final void setupDocumentList() {
        documentAdapter = new BookingDocAdapter<>(activity, new DocumentListener());
        rvDocument.setAdapter(documentAdapter);
    }

    public final void setupReasonList() {
        reasonAdapter = new EmergencyReasonAdapter(emergencyReasons, new ReasonSelectHandler(), activity);
        rvEmergencyReason.setLayoutManager(new LinearLayoutManager(this));
        rvEmergencyReason.addItemDecoration(new ListDividerDecoration(activity, LinearLayoutManager.VERTICAL, 0));
        rvEmergencyReason.setAdapter(reasonAdapter);
    }

    /**
     * Handles the submit button: the network check comes first, then either a direct submit or the
     * start of the upload chain at pending index 0. onImageUploaded continues that chain.
     */
    public final void uploadPendingOrSubmit() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        if (imagePaths.isEmpty()) {
            submitRequest();
        } else {
            uploadImage(new File(imagePaths.get(0)), imageExtensions.get(0));
        }
    }

    @OnClick({R.id.img_upload_plus, R.id.cl_image_upload})
    public void onViewClicked() {
        openImagePicker();
    }

    public final void openImagePicker() {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("UPLOAD_TYPE", "file");
        // Request code 1003 is matched in onActivityResult to route the picker's result here.
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned Intent for 1003 is handled; an empty
        // path is then ignored in handleImagePicked.
        if (data != null && requestCode == 1003) {
            handleImagePicked(data);
        }
    }

    public final void handleImagePicked(Intent data) {
        String imagePath = data.getStringExtra("IMAGE_FILE");
        AppLogger.logInfo("CameraPath: " + imagePath);

        String extension = data.getStringExtra("FILE_EXTENSION");

        // Path, extension and adapter row are appended together, even when the extension is null,
        // so adapter order stays aligned with uploaded-then-pending ids. Hiding clImgUpload swaps
        // the empty-state layout for the list.
        if (!TextUtils.isEmpty(imagePath)) {
            imagePaths.add(imagePath);
            imageExtensions.add(extension);
            documentAdapter.addItem(imagePath);
            clImgUpload.setVisibility(View.GONE);
        }
    }

    public final void uploadImage(File imageFile, String extension) {
        showLoadingDialog("");

        // The file is shrunk to fit within 640x480 at quality 75, and the compressed file's path,
        // not the original, goes to imageUpload.
        id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(this);
        compressor.setMaxWidth(640);
        compressor.setMaxHeight(480);
        compressor.setQuality(75);

        // Compression and upload run on the io scheduler, while results arrive on the main thread,
        // where the callbacks touch views and lists.
        io.reactivex.disposables.Disposable uploadDisposable = compressor.compressToFileAsFlowable(imageFile)
                .flatMap(inputFile -> RetrofitApiProxy.getInstance()
                        .imageUpload(inputFile.getAbsolutePath(), "image", "file", extension))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onImageUploaded, this::onUploadError);

        disposables.add(uploadDisposable);
    }

    /**
     * Moves the head of the pending lists into uploadedFileIds. Example: with pending [p1, p2],
     * the first success gives ids [id1] and pending [p2], then p2 uploads. After the second
     * success pending is empty, so the dialog is dismissed and submitRequest runs.
     */
    public final void onImageUploaded(ImageUploadResponseModel response) {
        uploadedFileIds.add(response.getFileId());
        imagePaths.remove(0);
        imageExtensions.remove(0);

        if (imagePaths.isEmpty()) {
            imagePaths.clear();
            dismissLoadingDialog();
            submitRequest();
        } else {
            uploadImage(new File(imagePaths.get(0)), imageExtensions.get(0));
        }
    }

    /**
     * Stops the chain with the failed file still at pending index 0, so the next submit retries
     * from it. Only an HttpException with a parsable body shows a message; any other error just
     * dismisses the dialog.
     */
    public final void onUploadError(Throwable error) {
        dismissLoadingDialog();
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            if (httpException.response() != null && httpException.response().errorBody() != null) {
                ResponseBody errorBody = httpException.response().errorBody();
                ErrorResponseModel errorResponse = null;
                try {
                    // A read failure of the body is only logged, and no snackbar follows.
                    errorResponse = errorBody != null ? ErrorParser.parse(errorBody.string()) : null;
                } catch (IOException e) {
                    AppLogger.logInfo("Upload error body unreadable: " + e.getMessage());
                }
                if (errorResponse != null) {
                    UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                }
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void submitEmergency() {
        uploadPendingOrSubmit();
    }

    /**
     * Receives adapter callbacks and keeps the id lists in step with removed rows.
     */
    public class DocumentListener implements BookingDocAdapter.DocumentActionListener {
        @Override
        public void onChanged() {
            updateDocumentVisibility();
        }

        @Override
        public void onItemRemoved(int position) {
            // Adapter entries are added in the same order as imagePaths; the leading entries are
            // already uploaded and map to uploadedFileIds, the rest to the pending lists.
            int uploaded = uploadedFileIds.size();
            // Example: with two uploaded and one pending, position 1 removes uploadedFileIds[1],
            // while position 2 removes pending index 0.
            if (position < uploaded) {
                uploadedFileIds.remove(position);
            } else {
                imagePaths.remove(position - uploaded);
                imageExtensions.remove(position - uploaded);
            }
            updateDocumentVisibility();
        }

        /**
         * The if/else below sets imgUploadPlus again; with documents present it stays hidden once
         * maxDocuments is reached.
         */
        public final void updateDocumentVisibility() {
            // A count of 0 shows the empty-state layout and hides both the list and the plus
            // button. With maxDocuments 3, a count of 3 hides the plus button and a count of 2
            // shows it.
            int count = documentAdapter.getItemCount();
            imgUploadPlus.setVisibility(count >= maxDocuments ? View.GONE : View.VISIBLE);

            if (count == 0) {
                rvDocument.setVisibility(View.GONE);
                imgUploadPlus.setVisibility(View.GONE);
                clImgUpload.setVisibility(View.VISIBLE);
            } else {
                rvDocument.setVisibility(View.VISIBLE);
                imgUploadPlus.setVisibility(count >= maxDocuments ? View.GONE : View.VISIBLE);
                clImgUpload.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }

    public class ReasonSelectHandler implements EmergencyReasonAdapter.EmergencyReasonSelectionListener {
        @Override
        public void onReasonSelected(int position) {
            // A negative position is ignored, leaving the earlier selection in place.
            if (position < 0) {
                return;
            }
            reasonAdapter.selectReason(position);
            EmergencyReasonModel reason = emergencyReasons.get(position);
            // A null entry keeps the previous selectedReason, although the adapter has already
            // been told to select the new row.
            if (reason != null) {
                selectedReason = reason;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_emergency);
        ButterKnife.bind(this);
        // The Unbinder kept is the one from the second bind. activity must be set before
        // setupViews, which passes it to MetaDataModel and the adapters.
        this.activity = this;
        unbinder = ButterKnife.bind(this);
        setupViews();
        initViews();
        // Runs last because it creates the document adapter on the already bound rvDocument.
        loadIntentExtras();
    }

    @Override
    public void onDestroy() {
        // Disposing before unbind stops pending upload callbacks from reaching views that unbind
        // sets to null.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
        unbinder.unbind();
    }
}
