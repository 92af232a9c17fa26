/*
 * Drives favourite locations end to end against the stub backend: the customer signs in, opens the
 * booking map from the home menu, stars the pickup point, names and saves it on the map screen,
 * then removes it from the settings list and checks at the backend that it is gone. The second
 * test opens the map screen with only the pickup flag, so the saved record has to come from the
 * address geocoded under the pin. Both tests grant fine location before any screen starts.
 */
package com.obmelor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.SendReceiveActivity;
import com.obmelor.fragments.customer.SendReceiveMapFragment;

import org.junit.Test;

/** Favourite locations (job C17): added from the booking map's star, listed in settings' list, deleted there. */
public class FavLocationActivityTest extends AppTest {

    @Test
    public void favouriteAddedFromTheMapIsListedAndDeleted() {
        // Granted before sign-in, so every screen started below finds the permission already held.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity menu = AppRunner.signInCustomer();
        // performClick goes straight to the listener; nextScreen then takes the intent it started
        // and follow starts that screen as Android would.
        menu.findViewById(R.id.clickable_send_receive).performClick();
        SendReceiveActivity screen = (SendReceiveActivity) AppRunner.follow(AppRunner.nextScreen());
        SendReceiveMapFragment map = (SendReceiveMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // The pickup text arrives asynchronously; await drives the main looper for up to fifteen
        // seconds until it is non-empty, and only then is the star tapped.
        AppRunner.await("pickup address", () -> map.txtPickup.getText().length() > 0);

        map.imgPickupFavourite.performClick();
        FavLocationMapActivity add = (FavLocationMapActivity) AppRunner.follow(AppRunner.nextScreen());
        // Waits for the map screen's own address lookup; only the start of the address is
        // compared, so any text after it does not matter.
        AppRunner.await("the address under the pin", () -> add.txtAddress.getText().toString().startsWith("University of Khartoum"));
        // The first save has no nickname, so it must be refused with the nickname alert and the
        // screen must stay open.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals(add.getString(R.string.msg_alert_nickname), AppRunner.snackbar(add));
        add.etLocationName.setText("Campus");
        add.findViewById(R.id.btn_save).performClick();
        // Saving calls the backend, so the screen finishes only once that answer has been handled;
        // isFinishing marks a completed save.
        AppRunner.await("the saved favourite", add::isFinishing);
        // The map screen was started with follow, not for a result, so nothing passes its result
        // back; the test hands it to the fragment itself, with 223 as the request code.
        map.onActivityResult(223, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertFalse(map.imgPickupFavourite.isClickable());

        // A fresh list screen whose items load from the backend; the visible texts are polled
        // until the new nickname shows.
        FavLocationActivity list = AppRunner.launch(FavLocationActivity.class, new Intent());
        AppRunner.await("the favourites", () -> AppRunner.visibleTexts(list).contains("Campus"));
        // visibleTexts counts only shown text views, by text or else hint, so this checks that
        // none of them carries the toolbar-menu label.
        assertFalse("no word for a toolbar icon that does nothing", AppRunner.visibleTexts(list).contains(list.getString(R.string.lay_img_toolbar_menu)));
        // tap, not performClick: the touch goes through the window at the view's centre, so the
        // remove control must be shown, sized and uncovered.
        AppRunner.tap(list.recyclerViewFavLocation.getChildAt(0).findViewById(R.id.til_remove));
        AppRunner.clickInLatestDialog(R.id.btn_yes);
        AppRunner.await("the list without it", () -> !AppRunner.visibleTexts(list).contains("Campus"));
        // Asked with the customer's token, the backend must no longer list the favourite, so the
        // deletion is checked at the server as well as in the list.
        assertTrue(!AppRunner.api("GET", "secure/users/1001/addresses", com.obmelor.activities.customer.Bookings.customer(), null).contains("Campus"));
    }

    /** Opened as the place search opens it (no place given), the pin's geocoded address and point are saved. */
    @Test
    public void favouriteWithoutAGivenPlaceSavesTheAddressUnderThePin() {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppRunner.signInCustomer();
        FavLocationMapActivity add = AppRunner.launch(FavLocationMapActivity.class, new Intent().putExtra("IS_PICKUP", true));
        // No place extra is given, so the address can only come from the lookup under the pin.
        AppRunner.await("the address under the pin", () -> add.txtAddress.getText().length() > 0);
        // type demands a hint and keyboard input and taps the field first, unlike setText.
        AppRunner.type(add.etLocationName, "Office");
        AppRunner.tap(add.findViewById(R.id.btn_save));
        AppRunner.await("the saved favourite", add::isFinishing);
        // The result carries the saved address as a JSON string under "LOCATION ADDRESS".
        com.google.gson.JsonObject saved = com.google.gson.JsonParser.parseString(shadowOf(add).getResultIntent().getStringExtra("LOCATION ADDRESS")).getAsJsonObject();
        // Deleted before the assertions, so the record is removed even when one of them fails.
        AppRunner.api("DELETE", "secure/users/1001/addresses/" + saved.get("id").getAsString(), com.obmelor.activities.customer.Bookings.customer(), null);
        assertEquals(add.txtAddress.getText().toString(), saved.get("locationName").getAsString());
        // A non-zero latitude shows a real point was stored, not an empty one.
        assertTrue(saved.toString(), Double.parseDouble(saved.get("addressLatitude").getAsString()) != 0);
    }
}
