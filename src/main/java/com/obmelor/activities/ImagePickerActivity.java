/*
 * Lets the user take a photo or pick one from the gallery, crops it in avatar mode, and returns
 * the file path and extension to the caller. onCreate reads whether avatar mode is on and shows a
 * choice dialog. Each choice first asks for permissions under request code 130, and opens the
 * camera (200) or gallery (201) at once when requestPermissionsByCode returns false. Results
 * arrive in onActivityResult: in avatar mode both sources go through a square crop (203);
 * otherwise the image is returned straight away through returnImageResult. A non-OK result, a
 * cancelled dialog or a back press ends the activity without setting a result.
 */
package com.obmelor.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;

import com.obmelor.R;
import com.obmelor.utils.ui.AbstractActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.common.AppLogger;
import app.common.CommonUtils;
import app.permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;

public class ImagePickerActivity extends AbstractActivity {

    /**
     * Set by openCamera before capture; the camera writes to it, and onImageCaptured and
     * handleCropResult read it back.
     */
    public Uri imageUri;
    /**
     * 1 means camera and 2 gallery; continueAfterPermissions opens the gallery for any value other
     * than 1.
     */
    public int pickerSource;
    public boolean avatarMode;
    /**
     * Filled by collectPermissionResults with denied permissions for which a rationale may still
     * be shown.
     */
    public final ArrayList<String> permissionsNeedingRationale = new ArrayList<>();
    /**
     * Denied permissions for which no rationale may be shown, so the system will not ask for them
     * again.
     */
    public final ArrayList<String> permanentlyDeniedPermissions = new ArrayList<>();
    /**
     * Set from the captured file name or the gallery MIME type, and sent back with every result,
     * crops included.
     */
    public String fileExtension = "";

    public final String generateImageFileName() {
        // Uses the current time in milliseconds, so a call at 1234567 ms gives "1234567.jpeg".
        return System.currentTimeMillis() + ".jpeg";
    }


    //region.................. avatarMode .......................
    public final void checkAvatarMode() {
        // Avatar mode is on only when the caller passed UPLOAD_TYPE equal to "avatar"; any other
        // value, or no extras, leaves it false.
        if (getIntent().getExtras() != null) {
            String uploadType = getIntent().getStringExtra("UPLOAD_TYPE");
            if (TextUtils.equals(uploadType, "avatar")) {
                avatarMode = true;
            }
        }
    }
    //endregion

    public final void continueAfterPermissions() {
        // Rationale cases are handled before permanently denied ones. Only when both lists are
        // empty does the chosen source open, using request codes 200 and 201, which
        // onActivityResult expects.
        if (!permissionsNeedingRationale.isEmpty()) {
            configureRationalePrompt(true, false);
            showPermissionPrompt(permissionsNeedingRationale);
        } else if (!permanentlyDeniedPermissions.isEmpty()) {
            configureSettingsPrompt(true, false);
            showPermissionPrompt(permanentlyDeniedPermissions);
        } else {
            if (pickerSource == 1) {
                openCamera(200);
            } else {
                openGallery(201);
            }
        }
    }

    public final void onImageCaptured() {
        // Without a stored Uri path there is nothing to process.
        if (imageUri == null || TextUtils.isEmpty(imageUri.getPath())) {
            return;
        }
        String imgPath = Uri.fromFile(new File(imageUri.getPath())).toString();
        // The extension comes from the file name, so a captured "1234567.jpeg" gives "jpeg".
        fileExtension = MimeTypeMap.getFileExtensionFromUrl(imgPath);

        if (avatarMode) {
            // The current time in milliseconds becomes the crop output file name.
            startCrop(imageUri, System.currentTimeMillis() + "");
        } else
            // The camera wrote to the cache file that imageUri (a FileProvider Uri) names.
            returnImageResult(CommonUtils.getInstance().createCacheFile(imageUri.getLastPathSegment(), activity).getPath(), fileExtension);
    }

    public final void collectPermissionResults(int[] grantResults, String[] permissions) {
        permissionsNeedingRationale.clear();
        permanentlyDeniedPermissions.clear();
        // grantResults and permissions are read together by index, so permissions must have at
        // least as many entries as grantResults.
        for (int i = 0; i < grantResults.length; i++) {
            // Android below M has no runtime permissions, so both lists stay empty and
            // continueAfterPermissions opens the picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(permissions[i]);
                // Granted permissions are skipped; each denied one goes to exactly one list,
                // depending on whether a rationale may be shown.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!shouldShowRequestPermissionRationale) {
                        // Both lists are cleared at the start of each call, so entries reflect
                        // only the latest permission results.
                        permanentlyDeniedPermissions.add(permissions[i]);
                    } else {
                        permissionsNeedingRationale.add(permissions[i]);
                    }
                }
            }
        }
    }

    public final void returnImageResult(String pathName, String fileExtension) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("IMAGE_FILE", pathName);
        resultIntent.putExtra("FILE_EXTENSION", fileExtension);
        // The caller reads the path from IMAGE_FILE and the extension from FILE_EXTENSION; finish
        // hands the result back at once.
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public final void handleCropResult(Intent data) {
        CropImage.ActivityResult result = CropImage.getActivityResult(data);
        Uri resultUri = result.getUri();
        // Falls back to the Uri set by openCamera when the crop result carries none.
        if (resultUri == null) {
            resultUri = imageUri;
        }
        // Only the last path segment is kept and resolved to a cache file path, the same way an
        // uncropped capture is returned.
        returnImageResult(CommonUtils.getInstance().createCacheFile(resultUri.getLastPathSegment(), activity).getPath(), fileExtension);
    }

    public final void handleGalleryResult(Intent data) {
        Uri selectedImage = data.getData();
        // Asks MediaStore for the DATA column, which holds the image's file system path.
        String[] filePath = {MediaStore.Images.Media.DATA};
        Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
        c.moveToFirst();
        int columnIndex = c.getColumnIndex(filePath[0]);
        String mPath = c.getString(columnIndex);
        c.close();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        // The extension comes from the content MIME type, so "image/png" gives "png".
        fileExtension = mime.getExtensionFromMimeType(getContentResolver().getType(selectedImage));
        if (avatarMode) {
            startCrop(selectedImage, System.currentTimeMillis() + "");
        } else {
            returnImageResult(mPath, fileExtension);
        }
    }

    //region.................. Open Methods ..........................
    public final void openCameraWithPermission(int requestCode) {
        // Recorded so continueAfterPermissions knows which source to open once the permission
        // answer arrives.
        pickerSource = 1;
        // 130 is the request code answered in onRequestPermissionsResult
        if (!PermissionManager.getInstance().requestPermissionsByCode(activity, new int[]{102, 109}, 130)) {
            // A false return opens the camera now; otherwise opening waits for
            // onRequestPermissionsResult with code 130.
            openCamera(requestCode);
        }
    }

    public final void openGalleryWithPermission(int requestCode) {
        pickerSource = 2;
        sessionManager = PermissionManager.getInstance();
        // As with the camera, a false return opens the gallery at once; only 109 is requested
        // here.
        if (!sessionManager.requestPermissionsByCode(activity, new int[]{109}, 130)) {
            openGallery(requestCode);
        }
    }

    public final void openGallery(int requestCode) {
        // ACTION_PICK on the external images collection returns a content Uri in the result data,
        // which handleGalleryResult resolves.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, requestCode);
    }

    public final void openCamera(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileName = generateImageFileName();
        // Stored in imageUri because a camera writing to EXTRA_OUTPUT reports only success, and
        // onImageCaptured must know where the photo went.
        imageUri = CommonUtils.getInstance().getFileUri(fileName, activity);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, requestCode);
    }
    //endregion

    //region.................. Life Cycle Methods ..........................
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Avatar mode must be set before any result arrives, since both image handlers branch on
        // it.
        checkAvatarMode();
        showPickerDialog(200, 201);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step, the crop included, closes the picker.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            case 200:
                onImageCaptured();
                break;
            case 201:
                handleGalleryResult(data);
                break;
            case 203:
                handleCropResult(data);
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 130) {
            // An empty result, which Android gives when the request is interrupted, ends the
            // picker.
            if (grantResults.length > 0) {
                collectPermissionResults(grantResults, permissions);
                continueAfterPermissions();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.logInfo("Config Change");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is passed to onBackPressed, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return false;
    }
    //endregion

    public void showPickerDialog(int cameraReqCode, int galleryReqCode) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
        final SpannableStringBuilder str = new SpannableStringBuilder(activity.getString(R.string.image_upload_title));
        // The span covers the whole title text, so all of it is drawn in black.
        str.setSpan(fcs, 0, activity.getString(R.string.image_upload_title).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(str);

        String[] listOfOptions = {activity.getString(R.string.pick_from_camera), activity.getString(R.string.pick_from_gallery)};
        AlertDialog dialog;

        // The item index follows listOfOptions: 0 is the camera and 1 the gallery.
        builder.setItems(listOfOptions, (dialog1, which) -> {
            switch (which) {
                case 0:
                    AppLogger.logInfo("Camera is clicked");
                    openCameraWithPermission(cameraReqCode);
                    break;
                case 1:
                    AppLogger.logInfo("Gallery is clicked");
                    openGalleryWithPermission(galleryReqCode);
                    break;
            }
        });
        dialog = builder.create();
        // Touching outside cancels the dialog, and CancelListener turns that into finishing the
        // activity.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new BackKeyListener());
        dialog.setOnCancelListener(new CancelListener());
        dialog.show();

    }

    public class BackKeyListener implements DialogInterface.OnKeyListener {

        public BackKeyListener() {
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Only the first event of a held back key acts; returning true consumes it so the
            // dialog does not handle it as well.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                finish();
                return true;
            }
            return false;
        }

    }

    public class CancelListener implements DialogInterface.OnCancelListener {

        public CancelListener() {
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling the choice leaves nothing to pick, so the activity closes.
            finish();
        }

    }

    public final void startCrop(Uri selectedImage, String outputFile) {
        // No crop starts for a null source Uri.
        if (selectedImage != null) {

            Intent intent;
            // Both branches request a fixed 1:1 JPEG at quality 50, written to a file named by
            // outputFile; avatar mode adds an oval crop shape.
            if (avatarMode) {

                intent = CropImage.activity(selectedImage)
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setActivityTitle("Cropper")
                        .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setOutputCompressQuality(50)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setOutputUri(CommonUtils.getInstance().getFileUri(outputFile, activity))
                        .getIntent(activity);
            } else {

                intent = CropImage.activity(selectedImage)
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setActivityTitle("Cropper")
                        .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setOutputCompressQuality(50)
                        .setOutputUri(CommonUtils.getInstance().getFileUri(outputFile, activity))
                        .getIntent(activity);
            }
            // 203 is the request code that onActivityResult routes to handleCropResult.
            startActivityForResult(intent, 203);
        }
    }

}
