/*
 * Exercises the customer profile: editing and saving fields, a new picture through the picker,
 * camera and cropper, and a changed phone number confirmed on an OTP screen. openProfile creates a
 * fresh customer, signs in, opens the profile and waits until the first name is filled, keeping
 * phone and menu in fields. Screens started for a result do not answer on their own here.
 * requestFor finds the request made to one screen, and answer passes that screen's result back, in
 * the order Android would.
 */
package com.obmelor.fragments.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.ImagePickerActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.activities.customer.VerifyOtpActivity;
import com.obmelor.models.UserModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;

/** The profile (A11): view, edit and save, a new avatar, and a changed number verified by OTP (A5). */
public class CustomerProfileFragmentTest extends AppTest {

    /**
     * Set by openProfile, so each test must call it first.
     */
    private String phone;
    private CustomerMenuActivity menu;

    private CustomerProfileFragment openProfile() {
        // Nine digits: "94" and seven from the clock, zero-padded.
        phone = "94" + String.format("%07d", System.nanoTime() % 10_000_000L);
        AppRunner.newCustomer(phone, "Prof@1234");
        menu = (CustomerMenuActivity) AppRunner.signIn(phone, "Prof@1234");
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_profile, 0);
        // "Test" is the first name the new customer shows once the user has loaded.
        AppRunner.await("the profile", () -> menu.getCurrentFragment() instanceof CustomerProfileFragment
                && "Test".contentEquals(((CustomerProfileFragment) menu.getCurrentFragment()).etFirstName.getText()));
        return (CustomerProfileFragment) menu.getCurrentFragment();
    }

    /** The request the activity made for a result to the given screen (earlier ones, e.g. location settings, are passed over). */
    private static ShadowActivity.IntentForResult requestFor(Activity asker, Class<?> screen) {
        ShadowActivity.IntentForResult request;
        // Takes queued requests in order and skips any without a component or for another screen;
        // null means none is left, which the assertion reports.
        do {
            request = shadowOf(asker).getNextStartedActivityForResult();
        } while (request != null && (request.intent.getComponent() == null
                || !screen.getName().equals(request.intent.getComponent().getClassName())));
        assertNotNull(screen.getSimpleName() + " started", request);
        return request;
    }

    /** Returns a screen's result to the activity that asked for it, as Android does when the screen finishes. */
    private static void answer(Activity asker, ShadowActivity.IntentForResult request, Activity answered) {
        // Uses the result code and data the answered screen set before finishing.
        shadowOf(asker).receiveResult(request.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    @Test
    public void editAndSaveTheProfile() {
        CustomerProfileFragment profile = openProfile();
        assertEquals("+249", profile.txtCountryCode.getText().toString());
        assertEquals(phone, profile.etMobileNumber.getText().toString());

        assertEquals(menu.getString(R.string.edit), profile.btnEdit.getText().toString());
        // Before Edit, the first name is disabled and the camera badge and save button are hidden.
        assertFalse("not editable before Edit", profile.etFirstName.isEnabled() || profile.imgCamera.isShown() || profile.btnSave.isShown());
        AppRunner.tap(profile.btnEdit);
        // the camera badge lies on the picture: a tap on it opens the picture's picker
        AppRunner.tap(profile.imgCamera);
        // Only checks that the picker was asked for; it is not answered in this test.
        requestFor(menu, ImagePickerActivity.class);
        // Runs pending main-thread work so the tap's effects settle before the fields change.
        shadowOf(Looper.getMainLooper()).idle();
        profile.etFirstName.setText("Hana");
        profile.etEmail.setText("hana@");
        // "hana@" fails the email check and brings the invalid-email message, and the full address
        // is then saved.
        profile.btnSave.performClick();
        AppRunner.await("the message", () -> menu.getString(R.string.msg_invalid_email).equals(AppRunner.snackbar(menu)));
        profile.etEmail.setText("hana@example.com");
        profile.btnSave.performClick();
        // Saving is done when the stored user has the new email and the form is locked again.
        AppRunner.await("the saved profile", () -> "hana@example.com".equals(UserModel.fetchUser(menu).getEmail())
                && !profile.etFirstName.isEnabled());
        assertEquals("Hana", UserModel.fetchUser(menu).getUserFirstName());
    }

    @Test
    public void aChangedNumberIsVerifiedBeforeItIsSaved() {
        CustomerProfileFragment profile = openProfile();
        // The new number keeps the last seven digits and swaps the prefix, e.g. "941234567"
        // becomes "931234567".
        String newPhone = "93" + phone.substring(2);
        profile.btnEdit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile.etMobileNumber.setText(newPhone);
        profile.btnSave.performClick();

        // Save with a changed number opens the OTP screen for a result instead of saving at once.
        ShadowActivity.IntentForResult request = requestFor(menu, VerifyOtpActivity.class);
        VerifyOtpActivity verify = (VerifyOtpActivity) AppRunner.follow(request.intent);
        // The backend's last code is looked up by country code and number together, e.g. "249"
        // followed by the new number.
        AppRunner.await("the code", () -> AppRunner.backend().lastOtp("249" + newPhone) != null);
        // The OTP screen shows the number locked.
        assertFalse(verify.etMobileNumber.isEnabled());
        verify.etOtp.setText(AppRunner.backend().lastOtp("249" + newPhone));
        verify.btnContinue.performClick();
        AppRunner.await("the verified number", verify::isFinishing);
        // The new number is saved only after the verification screen's result reaches the menu.
        answer(menu, request, verify);

        AppRunner.await("the saved number", () -> newPhone.equals(UserModel.fetchUser(menu).getUserPhoneNum()));
    }

    @Test
    public void aNewAvatarIsCroppedUploadedAndSaved() throws Exception {
        // Camera and storage permissions and mounted external storage let the picker take the
        // camera path.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        CustomerProfileFragment profile = openProfile();
        AppRunner.tap(profile.btnEdit);
        java.util.ArrayList<View> word = new java.util.ArrayList<>();
        // The photo row is found by its label text, and the first matching view is tapped.
        profile.getView().findViewsWithText(word, menu.getString(R.string.lay_lbl_photo), View.FIND_VIEWS_WITH_TEXT);
        AppRunner.tap(word.get(0));
        ShadowActivity.IntentForResult pick = requestFor(menu, ImagePickerActivity.class);
        ImagePickerActivity picker = (ImagePickerActivity) AppRunner.follow(pick.intent);

        // The first entry of the picker's choice dialog starts the camera.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera would write to the URI in EXTRA_OUTPUT, so the test writes a 64 by 48 JPEG
        // there itself before answering RESULT_OK.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = picker.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // After the photo the picker starts the cropper for a result.
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        Activity cropper = AppRunner.follow(crop.intent);
        // The cropper's button is reached by position: in the content's root, the second child,
        // and within it the second child.
        ViewGroup root = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) ((ViewGroup) root.getChildAt(1)).getChildAt(1)).performClick();
        // The cropper answers the picker, which then finishes; only after that does the picker
        // answer the menu.
        answer(picker, crop, cropper);
        assertTrue(picker.isFinishing());
        answer(menu, pick, picker);
        // The fragment keeps the path of the file to upload, and a non-empty file there shows the
        // cropped picture arrived.
        assertTrue("the cropped photo is the file to upload", new java.io.File(profile.imageFilePath).length() > 0);

        profile.btnSave.performClick();
        // Saving uploads the file, and the stored user then gets a profile image.
        AppRunner.await("the saved avatar", () -> UserModel.fetchUser(menu).getUserDetailsModel().getProfileImage() != null);
    }
}
