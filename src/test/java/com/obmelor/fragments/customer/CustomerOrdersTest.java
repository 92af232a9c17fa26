/*
 * Checks the customer's shipment lists: the active and past tabs of my shipments, and the received
 * orders. Each test first creates bookings on the backend through Bookings, then signs in and
 * opens the list from the drawer. openMyShipments waits until the container holds the orders
 * fragment, and orders reads it back. row waits until a booking id appears in a list's adapter,
 * scrolls to it and waits until its view holder is bound. shown turns a row's visible buttons into
 * one string, so the allowed actions are compared in a single assertion.
 */
package com.obmelor.fragments.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        // A one-element array holds the index found, since the lambda cannot assign a local; -1
        // means the booking has not been loaded yet, so the wait goes on.
        int[] at = {-1};
        AppRunner.await("row of " + bookingId, () -> {
            // If the id appears more than once, the last position is kept.
            for (int i = 0; i < adapter.bookings.size(); i++) {
                if (bookingId.equals(adapter.bookings.get(i).getId())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        // Only rows on screen have a view holder, so the list is scrolled first and the holder is
        // then awaited.
        list.scrollToPosition(at[0]);
        AppRunner.await("row bound", () -> list.findViewHolderForAdapterPosition(at[0]) != null);
        return (ShipmentDetailsAdapter.ShipmentViewHolder) list.findViewHolderForAdapterPosition(at[0]);
    }

    @Test
    public void myShipmentsListsTheBookingAndOpensItsDetails() {
        // Called before booking; the new row's status is then expected to read Assigned.
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        CustomerMenuActivity menu = openMyShipments();
        // The first child of the orders fragment is the active tab.
        ActiveShipmentFragment active = (ActiveShipmentFragment) orders(menu).getChildFragmentManager().getFragments().get(0);
        ShipmentDetailsAdapter.ShipmentViewHolder row = row(active.rvActiveShipment, id);
        // The row shows the id after a "BK" prefix, e.g. id 42 shows "BK42".
        assertEquals("BK" + id, row.txtBookingId.getText().toString());
        assertEquals("Assigned", row.txtBookingStatus.getText().toString());
        assertFalse("no 'no data' text under the list", active.tvNoData.isShown());
        row.btnViewDetails.performClick();
        Intent next = AppRunner.nextScreen();
        assertEquals(ViewShipmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The details screen gets the bare id, without the prefix.
        assertEquals(id, next.getStringExtra("EXTRA_BOOKING_ID"));
    }

    private static String shown(ShipmentDetailsAdapter.ShipmentViewHolder row) {
        // The order is fixed as track, edit, details, cancel, each but cancel followed by a space,
        // so a row offering only details gives "details " with a trailing space.
        return (row.btnTrack.getVisibility() == View.VISIBLE ? "track " : "") + (row.btnEdit.getVisibility() == View.VISIBLE ? "edit " : "")
                + (row.btnViewDetails.getVisibility() == View.VISIBLE ? "details " : "") + (row.btnCancel.getVisibility() == View.VISIBLE ? "cancel" : "");
    }

    @Test
    public void eachRowOffersTheActionsItsStatusAllows() {
        // Bookings in several states: delivered, one with agent moves, and, after duty(false), a
        // cash one, an online one and a buy-me order.
        String delivered = Bookings.delivered(Bookings.CASH);
        String onTheWay = Bookings.book(Bookings.CASH);
        Bookings.agentMoves(onTheWay, "1400", "1500");
        Bookings.duty(false);
        String requested = Bookings.book(Bookings.CASH);
        String paidOnline = Bookings.book(Bookings.ONLINE);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        items.add(Bookings.obj("name", "Milk", "quantity", 2));
        // The buy-me order is made by a direct call with one item and a delivery point, and its id
        // is read from the answer.
        String buyMe = Bookings.call(Bookings.customer(), "POST", "secure/buy-me-bookings", Bookings.obj("serviceId", "256127675781163568",
                "itemsList", items, "deliveryLatitude", 15.5316, "deliveryLongitude", 32.5468, "deliveryLocationName", "Afra Mall"))
                .getAsJsonObject().get("id").getAsString();
        CustomerMenuActivity menu = openMyShipments();
        ActiveShipmentFragment active = (ActiveShipmentFragment) orders(menu).getChildFragmentManager().getFragments().get(0);
        // A requested cash booking can be edited, while a paid-online one and a buy-me order
        // cannot, and only the booking with agent moves offers tracking.
        assertEquals("edit details cancel", shown(row(active.rvActiveShipment, requested)));
        assertEquals("details cancel", shown(row(active.rvActiveShipment, paidOnline)));
        assertEquals("a buy-me order is not edited as a parcel", "details cancel", shown(row(active.rvActiveShipment, buyMe)));
        assertEquals("track details cancel", shown(row(active.rvActiveShipment, onTheWay)));

        row(active.rvActiveShipment, onTheWay).btnTrack.performClick();
        Intent track = AppRunner.nextScreen();
        assertEquals(com.obmelor.activities.customer.TrackOrderActivity.class.getName(), track.getComponent().getClassName());
        row(active.rvActiveShipment, requested).btnCancel.performClick();
        Intent cancel = AppRunner.nextScreen();
        assertEquals(com.obmelor.activities.customer.NewCancelBookingActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(requested, cancel.getStringExtra("EXTRA_BOOKING_ID"));

        // The past list is the pager's second page.
        orders(menu).viewPagerOrder.setCurrentItem(1);
        PastShipmentFragment past = (PastShipmentFragment) orders(menu).getChildFragmentManager().getFragments().get(1);
        ShipmentDetailsAdapter.ShipmentViewHolder done = row(past.rvPastShipment, delivered);
        assertEquals("details ", shown(done));
        done.btnViewDetails.performClick();
        Intent invoice = AppRunner.nextScreen();
        assertEquals(ShipmentInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        // Details from the past list open the invoice screen, told by the "Past" extra which list
        // it came from.
        assertEquals("Past", invoice.getStringExtra("shipment"));
    }

    @Test
    public void thePastListLoadsTheNextTwentyWhenScrolledToItsEnd() {
        Bookings.freeAgent();
        // 21 past bookings of its own, the newest: whatever earlier tests left comes after them
        String[] own = new String[21];
        // Each booking is cancelled at once, which moves it to the past list.
        for (int i = 0; i < own.length; i++) {
            own[i] = Bookings.book(Bookings.CASH);
            Bookings.cancel(own[i]);
        }
        CustomerMenuActivity menu = openMyShipments();
        orders(menu).viewPagerOrder.setCurrentItem(1);
        PastShipmentFragment list = (PastShipmentFragment) orders(menu).getChildFragmentManager().getFragments().get(1);
        // A full first page is twenty rows with no loading row at the end.
        AppRunner.await("the first page", () -> list.adapter.bookings.size() == 20 && !list.adapter.hasLoadingItem);
        // Scrolling to index 19, the last row of the first page, reaches the end and makes the
        // list ask for the next page.
        list.rvPastShipment.smoothScrollToPosition(19);
        AppRunner.await("the second page", () -> list.adapter.bookings.size() > 20 && !list.adapter.hasLoadingItem);
        // the second page goes on from the 21st row (the oldest of the test's own) and brings at most twenty
        assertEquals(own[0], list.adapter.bookings.get(20).getId());
        // The size is the failure message, so a failing run reports how many rows came.
        assertTrue(String.valueOf(list.adapter.bookings.size()), list.adapter.bookings.size() <= 40);
    }

    @Test
    public void receivedOrdersListsWhatOthersSendMeWithoutCancelOrEdit() {
        // floorMod keeps the remainder between 0 and 9999999 even when nanoTime is negative, so
        // the number is "93" and seven padded digits.
        String phone = String.format("93%07d", Math.floorMod(System.nanoTime(), 10000000L));
        AppRunner.newCustomer(phone, "Sender@123");
        Bookings.duty(false);
        // A new customer sends a booking with a receiver's name and phone, and it must show in the
        // received list of the customer signed in below.
        String id = Bookings.bookAs(Bookings.login(phone, "Sender@123"), Bookings.CASH,
                "receiverName", "Sara Ahmed", "receiverPhoneNum", "912345678");
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_recieved_orders, 0);
        AppRunner.await("received orders", () -> menu.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CustomerReceivedOrdersFragment);
        CustomerReceivedOrdersFragment received = (CustomerReceivedOrdersFragment) menu.getSupportFragmentManager().findFragmentById(R.id.container);
        ShipmentDetailsAdapter.ShipmentViewHolder row = row(received.rvShipment, id);
        // A received order offers only details: no track, edit or cancel.
        assertEquals("details ", shown(row));
        assertFalse("no 'no data' text under the list", received.tvNoData.isShown());
    }
}
