package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.ImagePickerActivity;
import com.obmelor.fragments.customer.BuyMeRecieverMapFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import app.base.dialogs.SuccessDialog;

/** Jobs C8 (the customer's buy-me order) from the home menu, and the item checks it rests on. */
public class BuyMeOrderTest extends AppTest {

    @Test
    public void orderFromHome() throws Exception {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity menu = AppRunner.signInCustomer();
        menu.findViewById(R.id.clickable_buy_me).performClick();
        BuyMeAddItemActivity items = (BuyMeAddItemActivity) AppRunner.follow(AppRunner.nextScreen());
        typeItem(items, 0, "Milk", "Two litres");
        // a photo of the item, as the image picker hands it back
        ((TextInputLayout) row(items, 0).findViewById(R.id.item_name_content)).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Intent picker = shadowOf(items).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = File.createTempFile("milk", ".jpeg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(items).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("IMAGE_FILE", photo.getAbsolutePath()).putExtra("FILE_EXTENSION", "jpeg"));
        items.btnProceed.performClick();

        CustomerBuyMeMapActivity mapScreen = (CustomerBuyMeMapActivity) AppRunner.follow(AppRunner.nextScreen());
        BuyMeRecieverMapFragment map = (BuyMeRecieverMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        AppRunner.await("the map centre's address", () -> map.txtDelivery.getText().length() > 0);
        // the drop point by search
        mapScreen.findViewById(R.id.ll_delivery).performClick();
        Intent search = shadowOf(mapScreen).getNextStartedActivity();
        SelectLocationActivity select = (SelectLocationActivity) AppRunner.follow(search);
        ((EditText) select.findViewById(R.id.et_delivery)).setText("Afra");
        RecyclerView places = select.findViewById(R.id.rv_locations);
        AppRunner.await("the places found", () -> places.getAdapter().getItemCount() > 1);
        places.measure(0, 0);
        places.layout(0, 0, 1000, 2000);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRunner.await("the place chosen", select::isFinishing);
        shadowOf(mapScreen).receiveResult(search, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(map.txtDelivery.getText().toString(), map.txtDelivery.getText().toString().startsWith("Afra Mall"));
        map.btnContinue.performClick();

        BuyMeDeliveryInfo info = (BuyMeDeliveryInfo) AppRunner.follow(AppRunner.nextScreen());
        info.etContactNo.setText("912000222");
        info.etPersonName.setText("Amna");
        info.findViewById(R.id.cl_verify_otp).performClick();
        AppRunner.await("the OTP options", () -> info.getSupportFragmentManager().findFragmentByTag("fareBottomSheet") != null);
        RecyclerView options = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("fareBottomSheet")).getDialog().findViewById(R.id.rv_methods);
        options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cl_payment_wrapper).performClick();
        assertEquals("20", info.otpTypeId);
        info.findViewById(R.id.btn_continue).performClick();

        Activity home = AppRunner.follow(AppRunner.nextScreen());
        assertTrue(home instanceof CustomerMenuActivity);
        assertTrue(shadowOf(AppRunner.app()).getLatestDialog() instanceof SuccessDialog);
        JsonObject order = lastBuyMeOrder();
        assertEquals("Amna", order.get("receiverName").getAsString());
        assertEquals("Milk", order.getAsJsonArray("itemsList").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, order.getAsJsonArray("bookingDocumentList").size());
        assertTrue(order.get("deliveryLocationName").getAsString().startsWith("Afra Mall"));
    }

    private static View row(BuyMeAddItemActivity screen, int position) {
        screen.buyMeRecycler.measure(0, 0);
        screen.buyMeRecycler.layout(0, 0, 1000, 4000);
        return screen.buyMeRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void typeItem(BuyMeAddItemActivity screen, int position, String name, String description) {
        ((EditText) row(screen, position).findViewById(R.id.itemName)).setText(name);
        ((EditText) row(screen, position).findViewById(R.id.itemDescription)).setText(description);
    }

    /** The customer's newest buy-me order as the backend holds it. */
    static JsonObject lastBuyMeOrder() {
        String token = Bookings.login("912345678", "Customer@123");
        JsonArray list = Bookings.call(token, "GET", "secure/bookings-list?type=Active&limit=20&offset=0", null).getAsJsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject row = list.get(i).getAsJsonObject();
            if (row.get("code").getAsString().startsWith("BM")) {
                return Bookings.call(token, "GET", "secure/buy-me-bookings/" + row.get("id").getAsString(), null).getAsJsonObject();
            }
        }
        throw new AssertionError("no buy-me order");
    }
}
