/*
 * Drives the buy-me order flow across its screens and checks what the backend stored. The flow
 * runs through item entry with photos, a drop point picked by place search on the map, and
 * receiver details with an OTP option, then returns to the menu. The other tests cover item-screen
 * rules: photo lists are not duplicated on a second proceed, removed rows keep the item, photo and
 * extension lists aligned, and an empty order is refused. Helpers lay out the item list by hand so
 * view holders exist and leave the main looper idle between taps. lastBuyMeOrder reads back the
 * first "BM" order in the active list.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.ImagePickerActivity;
import com.obmelor.fragments.customer.BuyMeRecieverMapFragment;
import com.obmelor.models.FileModel;

import org.junit.Test;

import java.io.File;

import app.base.dialogs.SuccessDialog;

/** Jobs C8 (the customer's buy-me order) from the home menu, and the item checks it rests on. */
public class BuyMeOrderTest extends AppTest {

    @Test
    public void orderFromHome() throws Exception {
        // Location permissions are granted only in this test, the one that goes on to the map
        // screen.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity menu = AppRunner.signInCustomer();
        AppRunner.tap(menu.findViewById(R.id.img_buy_me));
        BuyMeAddItemActivity items = (BuyMeAddItemActivity) AppRunner.follow(AppRunner.nextScreen());
        typeItem(items, 0, "Milk", "Two litres");
        // photos of the item, as the image picker hands them back, up to the stub tenant's limit of 3
        items.buyMeRecycler.requestLayout();   // row() laid the list out wider than the window; the screen's own layout again
        // Three rounds, each opening the image picker and handing back a file path and extension
        // as its result.
        for (int i = 0; i < 3; i++) {
            AppRunner.tap(endIcon(items));
            Intent picker = shadowOf(items).getNextStartedActivity();
            assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
            File photo = File.createTempFile("milk", ".jpeg");
            // A real 8 by 8 JPEG is written with javax.imageio, so the file holds actual image
            // data.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpeg", photo);
            shadowOf(items).receiveResult(picker, Activity.RESULT_OK,
                    new Intent().putExtra("IMAGE_FILE", photo.getAbsolutePath()).putExtra("FILE_EXTENSION", "jpeg"));
            shadowOf(android.os.Looper.getMainLooper()).idle();   // the row bound anew with the photo
        }
        // at the limit, neither the camera icon nor its word "Photo" shows to take a touch
        assertFalse(endIcon(items).isShown());
        assertFalse(photoWord(items).isShown());
        // one photo removed with its own control: both come back
        RecyclerView photos = items.buyMeRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_document);
        // Removing one of three photos leaves two, the count the stored order's
        // bookingDocumentList must match.
        AppRunner.tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_clear));
        assertTrue(endIcon(items).isShown());
        assertTrue(photoWord(items).isShown());
        items.btnProceed.performClick();

        CustomerBuyMeMapActivity mapScreen = (CustomerBuyMeMapActivity) AppRunner.follow(AppRunner.nextScreen());
        BuyMeRecieverMapFragment map = (BuyMeRecieverMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The map fills the delivery text asynchronously, so the search waits until it has one.
        AppRunner.await("the map centre's address", () -> map.txtDelivery.getText().length() > 0);
        // the drop point by search
        map.txtDelivery.performClick();
        Intent search = shadowOf(mapScreen).getNextStartedActivity();
        SelectLocationActivity select = (SelectLocationActivity) AppRunner.follow(search);
        ((EditText) select.findViewById(R.id.et_delivery)).setText("Afra");
        RecyclerView places = select.findViewById(R.id.rv_locations);
        // Typing "Afra" starts the search, and the test waits for more than one place before
        // picking the first.
        AppRunner.await("the places found", () -> places.getAdapter().getItemCount() > 1);
        places.measure(0, 0);
        places.layout(0, 0, 1000, 2000);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.await("the place chosen", select::isFinishing);
        // The picked place is passed back to the map screen by hand, which must then show it as
        // the delivery point.
        shadowOf(mapScreen).receiveResult(search, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(map.txtDelivery.getText().toString(), map.txtDelivery.getText().toString().startsWith("Afra Mall"));
        map.btnContinue.performClick();

        BuyMeDeliveryInfo info = (BuyMeDeliveryInfo) AppRunner.follow(AppRunner.nextScreen());
        info.etContactNo.setText("912000222");
        info.etPersonName.setText("Amna");
        info.findViewById(R.id.cl_verify_otp).performClick();
        AppRunner.await("the OTP options", () -> info.getSupportFragmentManager().findFragmentByTag("fareBottomSheet") != null);
        RecyclerView options = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("fareBottomSheet")).getDialog().findViewById(R.id.rv_methods);
        // Taps the third option; the screen must record "20" as the chosen OTP type.
        AppRunner.tap(options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_mode));
        assertEquals("20", info.otpTypeId);
        info.findViewById(R.id.btn_continue).performClick();

        // the menu is still open under the order screens: the request result reaches it as a new intent
        Intent home = AppRunner.nextScreen();
        assertEquals(CustomerMenuActivity.class.getName(), home.getComponent().getClassName());
        ((CustomerMenuActivity) menu).onNewIntent(home);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        JsonObject order = lastBuyMeOrder();
        assertEquals("Amna", order.get("receiverName").getAsString());
        assertEquals("Milk", order.getAsJsonArray("itemsList").get(0).getAsJsonObject().get("name").getAsString());
        // Three photos added and one removed leave 2 documents on the order.
        assertEquals(2, order.getAsJsonArray("bookingDocumentList").size());
        assertTrue(order.get("deliveryLocationName").getAsString().startsWith("Afra Mall"));
    }

    @Test
    public void proceedingAgainHandsOnEachPhotoOnce() throws Exception {
        Activity menu = AppRunner.signInCustomer();
        AppRunner.tap(menu.findViewById(R.id.img_buy_me));
        BuyMeAddItemActivity items = (BuyMeAddItemActivity) AppRunner.follow(AppRunner.nextScreen());
        typeItem(items, 0, "Milk", "");
        items.buyMeRecycler.requestLayout();
        AppRunner.tap(endIcon(items));
        File photo = File.createTempFile("milk", ".jpeg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpeg", photo);
        shadowOf(items).receiveResult(shadowOf(items).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("IMAGE_FILE", photo.getAbsolutePath()).putExtra("FILE_EXTENSION", "jpeg"));
        // on to the map, back, and on again
        AppRunner.tap(items.btnProceed);
        // The first map intent is discarded; the item screen stays current for the second tap.
        AppRunner.nextScreen();
        AppRunner.tap(items.btnProceed);
        FileModel files = AppRunner.nextScreen().getParcelableExtra("BOOKING_DISPLAY_DETAILS");
        assertEquals(1, files.getFilePathList().size());
        assertEquals(1, files.getFileExtList().size());
    }

    @Test
    public void itemChecksBeforeProceeding() {
        Activity menu = AppRunner.signInCustomer();
        menu.findViewById(R.id.clickable_buy_me).performClick();
        BuyMeAddItemActivity items = (BuyMeAddItemActivity) AppRunner.follow(AppRunner.nextScreen());
        // With an empty name, proceeding stops at the item-name message.
        items.btnProceed.performClick();
        assertEquals(items.getString(R.string.msg_item_name), AppRunner.snackbar(items));
        // a second row, then the first removed: the rows and their photo lists stay aligned
        items.constraintLayoutAddItem.performClick();
        // Typed with a comma, the name is stored as "Bread- white": the comma becomes a hyphen and
        // the space stays.
        typeItem(items, 1, "Bread, white", "");
        row(items, 0).findViewById(R.id.cancel_item).performClick();
        // Removing row 0 of two leaves one entry in each parallel list, all belonging to Bread.
        assertEquals(1, items.nestedDocumentLists.size());
        assertEquals(1, items.nestedExtensionLists.size());
        assertEquals("Bread- white", items.items.get(0).getItemName());
        // no rows at all
        row(items, 0).findViewById(R.id.cancel_item).performClick();
        assertEquals(0, items.items.size());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        items.btnProceed.performClick();
        // The empty-order message appears asynchronously, so it is awaited rather than read at
        // once.
        AppRunner.await("the empty-order message", () -> AppRunner.snackbar(items).equals(items.getString(R.string.msg_item_add)));
        // Drains every started intent; none may be the map screen, and an intent without a
        // component is compared as null.
        for (Intent next; (next = shadowOf(AppRunner.app()).getNextStartedActivity()) != null; ) {
            assertFalse(CustomerBuyMeMapActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
    }

    private static View row(BuyMeAddItemActivity screen, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();   // a moment between taps (the click handlers ignore a second tap in one frame)
        screen.buyMeRecycler.measure(0, 0);
        // Measured and laid out in a 1000 by 4000 box so rows get view holders; the layout is
        // redone for each row lookup.
        screen.buyMeRecycler.layout(0, 0, 1000, 4000);
        return screen.buyMeRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The camera icon at the end of the first item's name field. */
    private static View endIcon(BuyMeAddItemActivity screen) {
        return screen.buyMeRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(com.google.android.material.R.id.text_input_end_icon);
    }

    /** The word "Photo" beside the first item's camera icon. */
    private static View photoWord(BuyMeAddItemActivity screen) {
        ViewGroup field = screen.buyMeRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name_content);
        // Finds the child of the name field whose labelFor points at the end icon.
        for (int i = 0; ; i++) {
            if (field.getChildAt(i).getLabelFor() == com.google.android.material.R.id.text_input_end_icon) {
                return field.getChildAt(i);
            }
        }
    }

    /**
     * Each field is fetched through row() again, so each setText gets its own idle and layout
     * pass.
     */
    private static void typeItem(BuyMeAddItemActivity screen, int position, String name, String description) {
        ((EditText) row(screen, position).findViewById(R.id.itemName)).setText(name);
        ((EditText) row(screen, position).findViewById(R.id.itemDescription)).setText(description);
    }

    /** The customer's newest buy-me order as the backend holds it. */
    static JsonObject lastBuyMeOrder() {
        // Logs in again, independent of the app's session.
        String token = Bookings.login("912345678", "Customer@123");
        JsonArray list = Bookings.call(token, "GET", "secure/bookings-list?type=Active&limit=20&offset=0", null).getAsJsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject row = list.get(i).getAsJsonObject();
            // Takes the first "BM" code in the order the backend lists the first 20 active
            // bookings, then fetches that order in full. Throws if none of them is a buy-me order.
            if (row.get("code").getAsString().startsWith("BM")) {
                return Bookings.call(token, "GET", "secure/buy-me-bookings/" + row.get("id").getAsString(), null).getAsJsonObject();
            }
        }
        throw new AssertionError("no buy-me order");
    }
}
