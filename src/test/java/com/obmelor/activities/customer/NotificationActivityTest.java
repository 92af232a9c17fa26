/*
 * Tests the customer's notifications against the backend. Each test makes a notification by having
 * the delivery agent accept a booking, then signs in and drives the bell badge,
 * NotificationActivity or the menu's NotificationsFragment. The helpers ask the backend for its
 * own view of the data, the full list and the unread count, so the screens can be checked against
 * it. The list fills asynchronously and shows a loading row first, so every check waits through
 * AppRunner.await, and rowShown tells that loading row apart from a real notification. swipeLeft
 * builds a touch gesture by hand, and holder gets a row's view holder by its position.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.SplashActivity;
import com.obmelor.adapters.NotificationAdapter;
import com.obmelor.fragments.NotificationsFragment;

import org.junit.Test;

import java.time.Duration;

public class NotificationActivityTest extends AppTest {

    @Test
    public void bellShowsTheUnreadCountAndTheListOpensTheBooking() {
        String bookingId = acceptedBooking();
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        TextView badge = menu.findViewById(R.id.notification_count);
        AppRunner.await("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // The badge shows the backend's unread count capped at 99: with 130 unread it reads "99",
        // and with 3 it reads "3".
        assertEquals(String.valueOf(Math.min(99, unread())), badge.getText().toString());
        // the word beside the bell taps as the bell does
        android.view.ViewGroup bar = (android.view.ViewGroup) menu.imgNotification.getParent();
        // The loop keeps the last child of the bell's parent whose label points at the bell, so
        // the test finds the word by that link rather than by its position.
        View word = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            word = bar.getChildAt(i).getLabelFor() == R.id.img_notification_bell ? bar.getChildAt(i) : word;
        }
        assertEquals("Notifications", ((TextView) word).getText().toString());
        word.performClick();
        // follow starts the screen named by the intent that the tap produced, so the list is the
        // same screen a user would get.
        NotificationActivity list = (NotificationActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("the notifications", () -> rowShown(list.rvNotification));
        // The visible texts are passed as the failure message, so a failed run shows what the
        // screen held.
        assertTrue(AppRunner.visibleTexts(list), AppRunner.visibleTexts(list).contains(": Accepted"));
        // The first row is the acceptance notification made above, and tapping its card must open
        // that booking's details.
        holder(list, 0).cardView.performClick();
        Intent details = AppRunner.nextScreen();
        assertEquals(ViewShipmentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(bookingId, details.getStringExtra("EXTRA_BOOKING_ID"));
    }

    @Test
    public void markAllReadAndDeleteBySwipe() {
        acceptedBooking();
        AppRunner.signInCustomer();
        NotificationActivity list = AppRunner.launch(NotificationActivity.class, new Intent());
        AppRunner.await("the notifications", () -> rowShown(list.rvNotification));
        list.markAllRead.performClick();
        // only the loaded page is marked: the list reloads with every row read
        AppRunner.await("all read", () -> !list.notifications.isEmpty() && rowShown(list.rvNotification)
                && list.notifications.stream().allMatch(n -> n.getReadAt() != 0));
        // The size is taken after the reload, so it counts the rows as they stand before the
        // delete.
        int before = list.notifications.size();
        String firstId = list.notifications.get(0).getNotificationId();
        // a swipe to the left uncovers the red square and "Delete" under the row; the user taps the square
        swipeLeft(holder(list, 0).cardView);
        // tap sends a touch to the button that the swipe uncovered.
        AppRunner.tap(holder(list, 0).ibtnDelete);
        // The list is expected to hold one row fewer than a first page: with 25 rows loaded it
        // ends at 19, and with 5 it ends at 4.
        AppRunner.await("the row to go", () -> list.notifications.size() == Math.min(20, before) - 1);
        // The backend list must no longer hold the deleted id, which shows the delete reached the
        // server and not only the screen.
        for (JsonElement e : notifications()) {
            assertTrue(!firstId.equals(e.getAsJsonObject().get("notificationId").getAsString()));
        }
    }

    @Test
    public void theBellStillCountsNotificationsThatComeAfterMarkAllRead() {
        acceptedBooking();
        AppRunner.signInCustomer();
        NotificationActivity list = AppRunner.launch(NotificationActivity.class, new Intent());
        AppRunner.await("the notifications", () -> rowShown(list.rvNotification));
        AppRunner.tap(list.markAllRead);
        // The snackbar text is compared with the app's own string resource, so the check does not
        // depend on the wording.
        AppRunner.await("all read", () -> list.getString(R.string.all_notification_read).equals(AppRunner.snackbar(list)));
        // This second acceptance makes a new unread notification after every earlier one was
        // marked read.
        acceptedBooking();
        // the app is started again
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.follow(AppRunner.nextScreen());
        TextView badge = menu.findViewById(R.id.notification_count);
        // The badge becomes visible only once the new notification is counted as unread.
        AppRunner.await("the badge", () -> badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theListPagesByTwentyAndAnEmptyListShowsTheEmptyState() {
        AppRunner.signInCustomer();
        String token = Bookings.customer();
        // one call lists at most 100: delete until none is left, however many earlier tests made
        for (JsonArray left = notifications(); left.size() > 0; left = notifications()) {
            for (JsonElement e : left) {
                // Each notification is deleted through the backend by its id, using the customer's
                // token.
                Bookings.call(token, "DELETE", "secure/notifications/" + e.getAsJsonObject().get("notificationId").getAsString(), null);
            }
        }
        NotificationActivity empty = AppRunner.launch(NotificationActivity.class, new Intent());
        AppRunner.await("the empty state", () -> empty.tvNoData.getVisibility() == View.VISIBLE);
        // With no notifications the list view is hidden and the empty-state text takes its place.
        assertEquals(View.GONE, empty.rvNotification.getVisibility());

        String bookingId = acceptedBooking();
        String agent = Bookings.agent();
        // Twenty-one chat messages on the booking, added to the acceptance notification, give more
        // than one page of twenty.
        for (int i = 0; i < 21; i++) {
            Bookings.call(agent, "POST", "secure/booking-chats/send",
                    Bookings.obj("bookingId", bookingId, "receiverUserId", "1001", "message", "hello " + i, "fileType", "text"));
        }
        NotificationActivity list = AppRunner.launch(NotificationActivity.class, new Intent());
        AppRunner.await("the first page", () -> list.notifications.size() == 20);
        // Scrolling to the last row of the first page is what makes the list ask for the next
        // page.
        list.rvNotification.smoothScrollToPosition(19);
        AppRunner.await("the second page", () -> list.notifications.size() > 20);
        // The page field ends at 1 once the second page has come.
        assertEquals(1, list.page);
    }

    @Test
    public void theMenusNotificationsScreenListsToo() {
        acceptedBooking();
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        // The drawer item opens NotificationsFragment inside the menu host instead of a separate
        // activity.
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_notifications, 0);
        AppRunner.await("the notifications", () -> menu.getCurrentFragment() instanceof NotificationsFragment
                && rowShown(((NotificationsFragment) menu.getCurrentFragment()).rvNotification));
        // The mark-all-read control here belongs to the host activity, not to the fragment.
        assertEquals(View.VISIBLE, menu.markAllAsRead.getVisibility());
    }

    /** A booking of the customer's that the delivery agent has accepted: the customer is notified. */
    static String acceptedBooking() {
        Bookings.freeAgent();
        String id = Bookings.book(Bookings.CASH);
        Bookings.agentMoves(id, "1400");
        // The booking id is returned so a test can match it against the EXTRA_BOOKING_ID that the
        // details screen receives.
        return id;
    }

    /** A notification's row is on screen: the loading row, shown until the page has come, is not one. */
    private static boolean rowShown(androidx.recyclerview.widget.RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0) instanceof NotificationAdapter.NotificationViewHolder;
    }

    private static JsonArray notifications() {
        // The backend wraps the list in an object; its "records" array holds up to 100
        // notifications from the start.
        return Bookings.call(Bookings.customer(), "GET", "secure/notifications?limit=100&offset=0", null).getAsJsonObject().getAsJsonArray("records");
    }

    private static int unread() {
        // The unread count is read from the backend's answer under the field name it uses.
        return Bookings.call(Bookings.customer(), "GET", "secure/notifications-count", null).getAsJsonObject().get("unReadcount").getAsInt();
    }

    /** Drags a finger from the view's right edge to its left edge. */
    private static void swipeLeft(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // y is the row's vertical middle, in window coordinates, the same frame that
        // getLocationInWindow gave.
        float y = at[1] + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // x steps from the right edge to the left edge: with the row at x 0 and 200 wide, the
            // events fall at 199, 100, 1 and 1, so the lift comes at the left edge.
            float x = at[0] + row.getWidth() - 1 - Math.min(i, 2) * (row.getWidth() - 2) / 2f;
            // The events go to the root view 50 ms apart, so the views' own touch handling sees
            // them as a real drag.
            row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], x, y, 0));
        }
        // Runs the main looper's tasks that fall due in the next 300 ms, so whatever the gesture
        // scheduled is done before the test taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static NotificationAdapter.NotificationViewHolder holder(NotificationActivity list, int position) {
        // Returns null when no row is bound at that position, for example while the list is still
        // loading.
        return (NotificationAdapter.NotificationViewHolder) list.rvNotification.findViewHolderForAdapterPosition(position);
    }
}
