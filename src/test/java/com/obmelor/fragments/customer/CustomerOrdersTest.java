package com.obmelor.fragments.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.customer.Bookings;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.activities.customer.ShipmentInvoiceActivity;
import com.obmelor.activities.customer.ViewShipmentDetailsActivity;
import com.obmelor.adapters.ShipmentDetailsAdapter;

import org.junit.Test;

public class CustomerOrdersTest extends AppTest {

    private CustomerMenuActivity openMyShipments() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_orders, 0);
        AppRunner.await("my shipments", () -> menu.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomerOrdersFragment);
        return menu;
    }

    private static CustomerOrdersFragment orders(CustomerMenuActivity menu) {
        return (CustomerOrdersFragment) menu.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row of a booking code in a shipments list, scrolled into view. */
    private static ShipmentDetailsAdapter.ShipmentViewHolder row(RecyclerView list, String bookingId) {
        ShipmentDetailsAdapter adapter = (ShipmentDetailsAdapter) list.getAdapter();
        int[] at = {-1};
        AppRunner.await("row of " + bookingId, () -> {
            for (int i = 0; i < adapter.bookings.size(); i++) {
                if (bookingId.equals(adapter.bookings.get(i).getId())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        list.scrollToPosition(at[0]);
        AppRunner.await("row bound", () -> list.findViewHolderForAdapterPosition(at[0]) != null);
        return (ShipmentDetailsAdapter.ShipmentViewHolder) list.findViewHolderForAdapterPosition(at[0]);
    }

    @Test
    public void myShipmentsListsTheBookingAndOpensItsDetails() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        CustomerMenuActivity menu = openMyShipments();
        ActiveShipmentFragment active = (ActiveShipmentFragment) orders(menu).getChildFragmentManager().getFragments().get(0);
        ShipmentDetailsAdapter.ShipmentViewHolder row = row(active.rvActiveShipment, id);
        assertEquals("BK" + id, row.txtBookingId.getText().toString());
        assertEquals("Assigned", row.txtBookingStatus.getText().toString());
        row.btnViewDetails.performClick();
        Intent next = AppRunner.nextScreen();
        assertEquals(ViewShipmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("EXTRA_BOOKING_ID"));
    }
}
