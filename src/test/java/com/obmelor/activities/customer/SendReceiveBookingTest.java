package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.fragments.customer.SendReceiveMapFragment;

import org.junit.Test;

public class SendReceiveBookingTest extends AppTest {

    @Test
    public void homeOpensSendReceive() {
        Activity menu = AppRunner.signInCustomer();
        System.out.println("== " + menu.getClass().getSimpleName() + "\n" + AppRunner.visibleTexts(menu));
        menu.findViewById(R.id.clickable_send_receive).performClick();
        Intent next = AppRunner.nextScreen();
        assertEquals(SendReceiveActivity.class.getName(), next.getComponent().getClassName());
        SendReceiveActivity screen = (SendReceiveActivity) AppRunner.follow(next);
        SendReceiveMapFragment map = (SendReceiveMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        AppRunner.await("pickup address", () -> map.txtPickup.getText().length() > 0);
        System.out.println("== " + AppRunner.visibleTexts(screen));
    }
}
