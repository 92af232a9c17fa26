package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.fragments.customer.BuyMeRecieverMapFragment;

import org.junit.Test;

public class BuyMeOrderTest extends AppTest {

    @Test
    public void orderFromHome() throws Exception {
        Activity menu = AppRunner.signInCustomer();
        menu.findViewById(R.id.clickable_buy_me).performClick();
        BuyMeAddItemActivity items = (BuyMeAddItemActivity) AppRunner.follow(AppRunner.nextScreen());
        System.out.println("== " + AppRunner.visibleTexts(items));
        RecyclerView.ViewHolder row = items.buyMeRecycler.findViewHolderForAdapterPosition(0);
        ((EditText) row.itemView.findViewById(R.id.itemName)).setText("Milk");
        ((EditText) row.itemView.findViewById(R.id.itemDescription)).setText("Two litres");
        items.btnProceed.performClick();
        Intent next = AppRunner.nextScreen();
        assertEquals(CustomerBuyMeMapActivity.class.getName(), next.getComponent().getClassName());
        CustomerBuyMeMapActivity mapScreen = (CustomerBuyMeMapActivity) AppRunner.follow(next);
        BuyMeRecieverMapFragment map = (BuyMeRecieverMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        System.out.println("== " + AppRunner.visibleTexts(mapScreen));
        AppRunner.await("drop address", () -> map.txtDelivery.getText().length() > 0);
        System.out.println("== " + AppRunner.visibleTexts(mapScreen));
        map.btnContinue.performClick();
        BuyMeDeliveryInfo info = (BuyMeDeliveryInfo) AppRunner.follow(AppRunner.nextScreen());
        System.out.println("== " + AppRunner.visibleTexts(info));
        info.etContactNo.setText("912345670");
        info.etPersonName.setText("Amna");
        info.findViewById(R.id.btn_continue).performClick();
        Activity back = AppRunner.follow(AppRunner.nextScreen());
        System.out.println("== " + back.getClass() + AppRunner.visibleTexts(back));
    }
}
