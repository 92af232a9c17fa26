package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.fragments.customer.SendReceiveMapFragment;
import com.obmelor.fragments.customer.VechileTypeFragment;

import org.junit.Before;
import org.junit.Test;

public class SendReceiveBookingTest extends AppTest {

    @Before
    public void grantLocation() {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void cashBookingFromHomeLandsOnSuccess() {
        Activity menu = AppRunner.signInCustomer();
        menu.findViewById(R.id.clickable_send_receive).performClick();
        Intent next = AppRunner.nextScreen();
        assertEquals(SendReceiveActivity.class.getName(), next.getComponent().getClassName());
        SendReceiveActivity screen = (SendReceiveActivity) AppRunner.follow(next);
        SendReceiveMapFragment map = (SendReceiveMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        AppRunner.await("pickup address", () -> map.txtPickup.getText().length() > 0);
        System.out.println("== pickup " + AppRunner.visibleTexts(screen));
        map.btnContinue.performClick();
        AppRunner.await("delivery address", () -> map.txtDelivery.getText().length() > 0);
        System.out.println("== delivery " + AppRunner.visibleTexts(screen));
        map.btnContinue.performClick();
        AppRunner.await("delivery confirmed", () -> map.llVechileTypes.getVisibility() == View.VISIBLE);
        System.out.println("== vehicles " + AppRunner.visibleTexts(screen));
        VechileTypeFragment vehicles = (VechileTypeFragment) map.getChildFragmentManager().findFragmentById(R.id.fragment_Vechile_type);
        vehicles.rvVehicle.measure(0, 0);
        vehicles.rvVehicle.layout(0, 0, 1000, 300);
        vehicles.rvVehicle.getChildAt(0).performClick();
        map.btnContinue.performClick();
        DeliveryInfoActivity info = (DeliveryInfoActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("last bookings", () -> !info.lastBookings.isEmpty());
        System.out.println("== info " + AppRunner.visibleTexts(info));
        info.personNameFrom.setText("Sara Ali");
        info.personNoFrom.setText("912345678");
        info.personNameTo.setText("Omar Hassan");
        info.personNoTo.setText("911222333");
        info.btnContinue.performClick();
        BookingShipmenDetailsActivity confirm = (BookingShipmenDetailsActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("wallet balance", () -> confirm.walletBalance != null);
        System.out.println("== confirm " + AppRunner.visibleTexts(confirm));
        confirm.btnConfirmRequest.performClick();
        Intent home = AppRunner.nextScreen();
        assertEquals(CustomerMenuActivity.class.getName(), home.getComponent().getClassName());
        Activity done = AppRunner.follow(home);
        System.out.println("== done " + AppRunner.visibleTexts(done));
    }
}
