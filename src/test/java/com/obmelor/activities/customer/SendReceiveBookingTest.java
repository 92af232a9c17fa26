/*
 * Robolectric end-to-end tests of the customer send/receive flow, each walking the screens as a
 * user would. A test signs in, taps send/receive on the home menu, places the pickup and drop
 * pins, picks the motorcycle, fills in sender and receiver, then acts on the confirmation screen.
 * The private helpers chain in that order (mapFromHome or mapFrom, then deliveryInfo, then
 * confirmScreen), and each returns the next screen once its asynchronous loads have settled, so a
 * test can start at whichever stage it checks. Results are checked both on screen and by reading
 * bookings back from the API. Dialogs, snackbars and list rows are located with the view-tree
 * search helpers at the end.
 */
package com.obmelor.activities.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.LoginActivity;
import com.obmelor.activities.SplashActivity;
import com.obmelor.fragments.customer.PromocodeBottomSheet;
import com.obmelor.fragments.customer.SendReceiveMapFragment;
import com.obmelor.fragments.customer.VechileTypeFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.common.MessageType;
import app.dialogs.DateTimePickerDialog;
import app.storage.PreferenceStore;

/** The customer's send/receive booking from the home menu (jobs C1-C7, C16). */
public class SendReceiveBookingTest extends AppTest {

    @Before
    public void grantLocation() {
        // Both location permissions are granted before every test, so the map screens start
        // without a runtime permission request.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void cashBookingFromHomeLandsOnTheMenuSuccess() {
        BookingShipmenDetailsActivity confirm = confirmScreen(mapFromHome());
        // 21.60 is the fare shown for the default pickup to Afra Mall by motorcycle; the promo
        // tests below derive their numbers from it.
        assertEquals("SDG 21.60", confirm.txtEstimatedFare.getText().toString());
        assertFalse("the goods value is for business customers", confirm.clGoodsEstimatedValue.isShown());
        AppRunner.tap(confirm.findViewById(R.id.cl_payment));
        // The payment choices open in a dialog, so the latest dialog's view tree is searched for
        // the label text.
        AppRunner.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cash on delivery"));
        assertEquals("Cash on delivery", confirm.txtPaymentValue.getText().toString());
        assertEquals(confirm.getString(R.string.confirm_request), confirm.btnConfirmRequest.getText().toString());
        AppRunner.tap(confirm.btnConfirmRequest);
        Intent home = AppRunner.nextScreen();
        assertEquals(CustomerMenuActivity.class.getName(), home.getComponent().getClassName());
        // The menu is reopened with requestSent set to SUCCESS. The newest active booking, first
        // in the list, must then hold the receiver typed earlier and payment type "1", the cash
        // choice made here.
        assertEquals(MessageType.SUCCESS, home.getSerializableExtra("requestSent"));
        com.google.gson.JsonObject newest = com.google.gson.JsonParser.parseString(AppRunner.api("GET",
                "secure/bookings-list?type=Active&limit=100&offset=0", Bookings.customer(), null)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Omar Hassan", newest.get("receiverName").getAsString());
        assertEquals("1", newest.get("paymentTypeId").getAsString());
    }

    @Test
    public void unpaidOnlineBookingTakesTheFailurePath() {
        BookingShipmenDetailsActivity confirm = confirmScreen(mapFromHome());
        // With no payment chosen, online payment is preselected, and confirming opens the payment
        // page in the web view instead of booking.
        assertEquals("Online payment", confirm.txtPaymentValue.getText().toString());
        confirm.btnConfirmRequest.performClick();
        AppRunner.await("the payment page", () -> confirm.webView.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(confirm.webView).getLastLoadedUrl().contains("syberpay/pay/"));
        // Leaving the unpaid page with back hides the web view and turns the confirm button into a
        // make-payment button.
        confirm.onBackPressed();
        AppRunner.await("the payment status", () -> confirm.btnConfirmRequest.getVisibility() == View.VISIBLE);
        assertEquals(confirm.getString(R.string.make_payment), confirm.btnConfirmRequest.getText().toString());
        assertEquals(View.GONE, confirm.webView.getVisibility());
    }

    @Test
    public void promoCodeDiscountsTheFareAndClearRestoresIt() {
        BookingShipmenDetailsActivity confirm = confirmScreen(mapFromHome());
        confirm.txtPromoCodeApply.performClick();
        // Idling runs the pending fragment transaction, so the bottom sheet exists before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = ((PromocodeBottomSheet) confirm.getSupportFragmentManager().findFragmentByTag("fareBottomSheet")).getDialog();
        EditText code = sheet.findViewById(R.id.et_promo_code);
        code.setText("OLD2019");
        sheet.findViewById(R.id.btn_verify_promocode).performClick();
        // The snackbar lives in the sheet's own window, so the search starts from its decor view
        // rather than from the activity. After a refused code, the fare and the apply label stay
        // unchanged.
        AppRunner.await("the refusal", () -> snackbarIn(sheet.getWindow().getDecorView()) != null);
        assertEquals("This promo code is not valid now", snackbarIn(sheet.getWindow().getDecorView()).getText().toString());
        assertEquals("SDG 21.60", confirm.txtEstimatedFare.getText().toString());
        assertEquals(confirm.getString(R.string.apply), confirm.txtPromoCodeApply.getText().toString());
        code.setText("WELCOME10");
        sheet.findViewById(R.id.btn_verify_promocode).performClick();
        // 10% of 21.60
        AppRunner.await("the discounted fare", () -> confirm.txtEstimatedFare.getText().toString().equals("SDG 19.44"));
        // Once a code is applied, the same text view toggles to Clear, and tapping it again
        // restores the full fare.
        assertEquals(confirm.getString(R.string.clear), confirm.txtPromoCodeApply.getText().toString());
        confirm.txtPromoCodeApply.performClick();
        AppRunner.await("the full fare", () -> confirm.txtEstimatedFare.getText().toString().equals("SDG 21.60"));
        // booked after "Clear", the booking carries no promo code
        AppRunner.tap(confirm.findViewById(R.id.cl_payment));
        AppRunner.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cash on delivery"));
        AppRunner.tap(confirm.btnConfirmRequest);
        AppRunner.nextScreen();
        String newest = com.google.gson.JsonParser.parseString(AppRunner.api("GET", "secure/bookings-list?type=Active&limit=100&offset=0",
                Bookings.customer(), null)).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // A cash booking made after clearing must have no promoCodeModel in its details.
        assertNull(Bookings.details(newest).get("promoCodeModel"));
    }

    @Test
    public void promoClearedBeforeAnOnlinePaymentChargesTheFullFare() {
        BookingShipmenDetailsActivity confirm = confirmScreen(mapFromHome());
        AppRunner.tap(confirm.txtPromoCodeApply);
        android.app.Dialog sheet = ((PromocodeBottomSheet) confirm.getSupportFragmentManager().findFragmentByTag("fareBottomSheet")).getDialog();
        AppRunner.type(sheet.findViewById(R.id.et_promo_code), "WELCOME10");
        AppRunner.tap(sheet.findViewById(R.id.btn_verify_promocode));
        AppRunner.await("the discounted fare", () -> confirm.txtEstimatedFare.getText().toString().equals("SDG 19.44"));
        AppRunner.tap(confirm.txtPromoCodeApply);
        AppRunner.await("the full fare", () -> confirm.txtEstimatedFare.getText().toString().equals("SDG 21.60"));
        AppRunner.tap(confirm.btnConfirmRequest);
        AppRunner.await("the payment page", () -> confirm.webView.getVisibility() == View.VISIBLE);
        // The payment status is read for the confirmation screen's bookingId, and paymentAmount
        // must be the full 21.6 rather than 19.44. The raw response serves as the failure message.
        String payment = AppRunner.api("GET", "secure/syberpay/payment-status/" + confirm.bookingId, Bookings.customer(), null);
        assertEquals(payment, 21.6, com.google.gson.JsonParser.parseString(payment).getAsJsonObject().get("paymentAmount").getAsDouble(), 1e-9);
    }

    @Test
    public void photoAddedToTheRequestOpensFullScreen() throws Exception {
        BookingShipmenDetailsActivity confirm = confirmScreen(mapFromHome());
        AppRunner.tap(confirm.clImgUpload);
        // The captured picker intent is answered directly with an 8x8 JPEG temp file, passed in
        // the IMAGE_FILE and FILE_EXTENSION extras.
        Intent picker = AppRunner.nextScreen();
        java.io.File photo = java.io.File.createTempFile("parcel", ".jpeg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpeg", photo);
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("IMAGE_FILE", photo.getAbsolutePath()).putExtra("FILE_EXTENSION", "jpeg"));
        // The first document row appears once the photo is attached; tapping its image must open
        // the full-screen view with its toolbar title shown.
        AppRunner.await("the photo", () -> confirm.rvDocument.findViewHolderForAdapterPosition(0) != null);
        AppRunner.tap(confirm.rvDocument.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_photo));
        com.obmelor.activities.FullScreenImageActivity full = (com.obmelor.activities.FullScreenImageActivity) AppRunner.follow(AppRunner.nextScreen());
        assertTrue(full.toolbarTitle.isShown());
    }

    @Test
    public void placeSearchedAndPickedBecomesThePickup() {
        SendReceiveMapFragment map = mapFromHome();
        map.txtPickup.performClick();
        // The pickup field starts the search screen for a result. The test builds that screen from
        // the intent, types part of a name and waits for the suggestions.
        Intent search = shadowOf(map.getActivity()).getNextStartedActivityForResult().intent;
        SelectLocationActivity select = (SelectLocationActivity) AppRunner.follow(search);
        select.etPickup.setText("Afra");
        AppRunner.await("the suggestions", () -> AppRunner.visibleTexts(select).contains("Afra Mall"));
        clickText(select.getWindow().getDecorView(), "Afra Mall, Mohamed Naguib Road, Khartoum, Sudan");
        AppRunner.await("the geocoded place", select::isFinishing);
        // The search screen's result intent is handed to the fragment by hand under request code
        // 262, and the pickup text and latitude come from it.
        map.onActivityResult(262, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("Afra Mall, Mohamed Naguib Road, Khartoum, Sudan", map.txtPickup.getText().toString());
        assertEquals(15.5316, map.pickupLatitude, 1e-6);
    }

    @Test
    public void deliveryDetailsRefuseWrongNumbersAndDigitNames() {
        SendReceiveMapFragment map = mapFromHome();
        DeliveryInfoActivity info = deliveryInfo(map);
        // A two-digit sender number is refused with the length message. Next, a valid number with
        // an all-digit name is refused with the digits-only message. No screen is started by
        // either attempt.
        info.personNoFrom.setText("12");
        info.personNoTo.setText("911222333");
        info.btnContinue.performClick();
        assertEquals(info.getString(R.string.msg_invalid_mobile_length), AppRunner.snackbar(info));
        info.personNoFrom.setText("912345678");
        info.personNameFrom.setText("12345");
        info.btnContinue.performClick();
        assertEquals(info.getString(R.string.msg_only_digit_not_allowed), AppRunner.snackbar(info));
        assertTrue(shadowOf(AppRunner.app()).getNextStartedActivity() == null);
    }

    @Test
    public void contactsPickedFillTheSenderAndTheReceiver() {
        // READ_CONTACTS is granted and PhoneContacts is registered under the contacts authority,
        // so the screen's contact queries are answered by it.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        DeliveryInfoActivity info = deliveryInfo(mapFromHome());
        pickContact(info, info.tilPersonNameFrom, "1");
        pickContact(info, info.tilPersonName, "2");
        // The provider stores the numbers with 00249 and +249 prefixes, yet the fields must hold
        // the bare nine-digit numbers, so the screen strips both forms.
        assertEquals("Sara Ali", info.personNameFrom.getText().toString());
        assertEquals("912345678", info.personNoFrom.getText().toString());
        assertEquals("Omar Hassan", info.personNameTo.getText().toString());
        assertEquals("911222333", info.personNoTo.getText().toString());
    }

    @Test
    public void lastReceiversStartWithTheCustomerHimself() {
        // A booking is made first so the recent-receivers list has entries. The wait is for more
        // than one row, and the first row must show the customer's own first and last names.
        Bookings.book(Bookings.CASH);
        DeliveryInfoActivity info = deliveryInfo(mapFromHome());
        AppRunner.await("the last receivers", () -> info.rvLastThreeReceive.getChildCount() > 1);
        com.obmelor.models.UserModel me = com.obmelor.models.UserModel.fetchUser(info);
        assertEquals(me.getUserFirstName() + " " + me.getUserLastName(),
                ((TextView) info.rvLastThreeReceive.getChildAt(0).findViewById(R.id.user_booking_item)).getText().toString());
    }

    @Test
    public void bookLaterRefusesATimeBeforeTheWindowAndTakesOneInside() {
        SendReceiveMapFragment map = mapFromHome();
        map.txtDateTime.performClick();
        DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        long now = System.currentTimeMillis();
        // The current time is refused: the error text shows and pickupTime stays 0. Two hours
        // later is accepted and closes the dialog.
        setPicker(picker, now);
        picker.confirm();
        assertEquals(View.VISIBLE, picker.txtError.getVisibility());
        assertEquals(0, map.pickupTime);
        long later = now + 2 * 3600000L;
        setPicker(picker, later);
        picker.confirm();
        assertFalse(picker.isShowing());
        // The check compares whole minutes by dividing by 60000, because the picker keeps only the
        // hour and minute. For example, a later value 30.5 s into a minute and a stored value at 0
        // s of that minute give the same count.
        assertEquals(later / 60000, map.pickupTime / 60000);
    }

    @Test
    public void editedBookingIsReEstimatedAndUpdated() {
        // An edited cash booking goes straight back to the menu with UPDATE, and the stored
        // details then mention Souq Al Arabi.
        String id = Bookings.book(Bookings.CASH);
        DeliveryInfoActivity info = editPickup(id);
        info.btnContinue.performClick();
        Intent home = AppRunner.nextScreen();
        assertEquals(CustomerMenuActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(MessageType.UPDATE, home.getSerializableExtra("requestSent"));
        assertTrue(Bookings.details(id).toString().contains("Souq Al Arabi"));
    }

    @Test
    public void paidBookingEditedToAHigherFareAsksForTheExtraPayment() {
        // For a wallet booking whose edited route costs more, continue sets additionalFare and
        // shows a dialog instead of leaving. Only the yes button completes the update.
        String id = Bookings.book(Bookings.WALLET);
        DeliveryInfoActivity info = editPickup(id);
        info.btnContinue.performClick();
        AppRunner.await("the extra fare", () -> info.additionalFare > 0);
        assertTrue(shadowOf(AppRunner.app()).getNextStartedActivity() == null);
        AppRunner.clickInLatestDialog(R.id.btn_yes);
        Intent home = AppRunner.nextScreen();
        assertEquals(MessageType.UPDATE, home.getSerializableExtra("requestSent"));
        assertTrue(Bookings.details(id).toString().contains("Souq Al Arabi"));
    }

    @Test
    public void aSavedPickupDraggedAwayIsNoLongerTheSavedAddress() {
        SendReceiveMapFragment map = mapFromHome();
        // A saved address comes back under request code 223 as JSON in "LOCATION ADDRESS", and its
        // id 55 becomes pickupLocationId.
        Intent saved = new Intent().putExtra("LOCATION ADDRESS", Bookings.obj("id", 55, "locationName", "Home",
                "addressLatitude", "15.5316", "addressLongitude", "32.5468").toString());
        map.onActivityResult(223, Activity.RESULT_OK, saved);
        assertEquals(55, map.pickupLocationId);
        // Moving the pin elsewhere must reset pickupLocationId to 0 once the new address has
        // resolved.
        dragMapTo(map, 15.61, 32.531);
        AppRunner.await("the new pickup", () -> map.txtPickup.getText().toString().startsWith("Souq Al Arabi"));
        assertEquals(0, map.pickupLocationId);
    }

    @Test
    public void businessCustomerBooksWithAGoodsValue() {
        // With the tutorial flag set, the splash screen leads to login, where the business account
        // signs in through the form.
        PreferenceStore.setBoolean(AppRunner.app(), "is_tutorial_shown", true);
        AppRunner.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        LoginActivity login = (LoginActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.type(login.etMobileNumber, "913456789");
        AppRunner.type(login.etPassword, "Business@123");
        AppRunner.tap(login.btnLogin);
        BookingShipmenDetailsActivity confirm = confirmScreen(mapFrom(AppRunner.follow(AppRunner.nextScreen())));
        // the business service's fare: base 14 + motorcycle 5 + 6.60 for the distance
        assertEquals("SDG 25.60", confirm.txtEstimatedFare.getText().toString());
        // This account's payment dialog lists no wallet. Confirming with cash is refused until a
        // goods value is set.
        AppRunner.tap(confirm.findViewById(R.id.cl_payment));
        View payments = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNull("no wallet for business customers", find(payments, "Wallet"));
        AppRunner.tap(find(payments, "Cash on delivery"));
        AppRunner.tap(confirm.btnConfirmRequest);
        assertEquals(confirm.getString(R.string.select_good_estimated_value), AppRunner.snackbar(confirm));
        assertNull("nothing booked without a goods value", shadowOf(AppRunner.app()).getNextStartedActivity());

        // the message covers the bottom of the screen for a moment
        AppRunner.await("the message gone", () -> AppRunner.snackbar(confirm).isEmpty());
        AppRunner.tap(confirm.txtGoodsAdd);
        android.app.Dialog goods = ShadowDialog.getLatestDialog();
        AppRunner.type(goods.findViewById(R.id.et_value), "150");
        AppRunner.tap(goods.findViewById(R.id.btn_add));
        // Adding 150 as the goods value raises the shown amount from 25.60 to 175.60, which is
        // 25.60 plus 150.
        assertEquals("SDG 175.60", confirm.txtEstimatedFare.getText().toString());
        AppRunner.tap(confirm.btnConfirmRequest);
        assertEquals(MessageType.SUCCESS, AppRunner.nextScreen().getSerializableExtra("requestSent"));
        // The booking is read back with a token from a fresh login of the business account.
        String token = Bookings.login("913456789", "Business@123");
        String newest = Bookings.call(token, "GET", "secure/bookings-list?type=Active&limit=100&offset=0", null).getAsJsonArray()
                .get(0).getAsJsonObject().get("id").getAsString();
        com.google.gson.JsonObject info = Bookings.call(token, "GET", "secure/bookings/" + newest, null).getAsJsonObject().getAsJsonObject("bookingInfo");
        assertTrue(info.get("businessBooking").getAsBoolean());
        assertEquals(150.0, info.get("goodsEstimatedValue").getAsDouble(), 0);
        assertEquals("Business", info.get("service").getAsString());
    }

    /** My shipments' "edit": the booking opens on the map, the pickup pin is dragged to Souq Al Arabi, continue. */
    private static DeliveryInfoActivity editPickup(String bookingId) {
        // The edit screen starts with the booking id and a BOOKING_ID extra of "code", then loads
        // that booking onto the map.
        AppRunner.signInCustomer();
        Intent edit = new Intent(AppRunner.app(), SendReceiveActivity.class);
        edit.putExtra("EXTRA_BOOKING_ID", bookingId);
        edit.putExtra("BOOKING_ID", "code");
        SendReceiveActivity screen = (SendReceiveActivity) AppRunner.follow(edit);
        SendReceiveMapFragment map = (SendReceiveMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // the booking's pickup, then the address under the pin once the map has moved there
        AppRunner.await("the booking", () -> map.bookingDetails != null && map.txtPickup.getText().toString().contains(","));
        // Outstanding calls are settled before dragging, so the drag happens after the booking has
        // finished loading.
        AppRunner.settleCalls();
        dragMapTo(map, 15.61, 32.531);
        AppRunner.await("the new pickup", () -> map.txtPickup.getText().toString().startsWith("Souq Al Arabi"));
        map.btnContinue.performClick();
        return (DeliveryInfoActivity) AppRunner.follow(AppRunner.nextScreen());
    }

    // ------------------------------------------------------------------ the way there, as a user goes

    /** Signs in, chooses send/receive on the home menu and waits for the address under the pickup pin. */
    private static SendReceiveMapFragment mapFromHome() {
        return mapFrom(AppRunner.signInCustomer());
    }

    /** Chooses send/receive on the home menu and waits for the address under the pickup pin. */
    private static SendReceiveMapFragment mapFrom(Activity menu) {
        // Tapping the menu entry must start SendReceiveActivity; that intent is then used to build
        // the screen, and the map fragment is taken from its container.
        AppRunner.tap(menu.findViewById(R.id.send_receive));
        Intent next = AppRunner.nextScreen();
        assertEquals(SendReceiveActivity.class.getName(), next.getComponent().getClassName());
        SendReceiveActivity screen = (SendReceiveActivity) AppRunner.follow(next);
        SendReceiveMapFragment map = (SendReceiveMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        // Any pickup text means the address under the starting pin has resolved.
        AppRunner.await("pickup address", () -> map.txtPickup.getText().length() > 0);
        return map;
    }

    /** Confirms the pickup, drags the drop pin to Afra Mall, confirms it, takes the first vehicle and continues. */
    private static DeliveryInfoActivity deliveryInfo(SendReceiveMapFragment map) {
        // The first continue confirms the pickup and moves on to placing the drop pin.
        map.btnContinue.performClick();
        AppRunner.await("address under the drop pin", () -> map.txtDelivery.getText().length() > 0);
        dragMapTo(map, 15.5316, 32.5468);
        AppRunner.await("delivery address", () -> map.txtDelivery.getText().toString().startsWith("Afra Mall"));
        map.btnContinue.performClick();
        // The second continue confirms the drop point; the button reappears once the fares have
        // loaded, and three vehicles are expected.
        AppRunner.await("the fares", () -> map.btnContinue.getVisibility() == View.VISIBLE);
        VechileTypeFragment vehicles = (VechileTypeFragment) map.getChildFragmentManager().findFragmentById(R.id.fragment_Vechile_type);
        assertEquals(3, vehicles.vehicleAdapter.getItemCount());
        // The motorcycle row is found by its visible name rather than its position; if several
        // rows matched, the last one would be used.
        View motorcycle = null;
        for (int i = 0; i < vehicles.rvVehicle.getChildCount(); i++) {
            View row = vehicles.rvVehicle.getChildAt(i);
            if ("Motorcycle".contentEquals(((TextView) row.findViewById(R.id.txt_vehicle_name)).getText())) {
                motorcycle = row;
            }
        }
        AppRunner.tap(motorcycle);
        map.btnContinue.performClick();
        return (DeliveryInfoActivity) AppRunner.follow(AppRunner.nextScreen());
    }

    private static BookingShipmenDetailsActivity confirmScreen(SendReceiveMapFragment map) {
        DeliveryInfoActivity info = deliveryInfo(map);
        // Fills in valid sender and receiver details, the same values the contacts test expects,
        // then continues to the confirmation screen.
        info.personNameFrom.setText("Sara Ali");
        info.personNoFrom.setText("912345678");
        info.personNameTo.setText("Omar Hassan");
        info.personNoTo.setText("911222333");
        info.btnContinue.performClick();
        BookingShipmenDetailsActivity confirm = (BookingShipmenDetailsActivity) AppRunner.follow(AppRunner.nextScreen());
        // Tests begin only after the screen's wallet load has set walletBalance.
        AppRunner.await("wallet balance", () -> confirm.walletBalance != null);
        return confirm;
    }

    /** Taps the field's contacts icon and picks, in the phone's contacts app, the contact of that id. */
    private static void pickContact(DeliveryInfoActivity info, View field, String id) {
        // The text input layout's end icon is the contacts button. It must start an ACTION_PICK
        // for a result, which is answered with the contact URI ending in the id.
        AppRunner.tap(field.findViewById(com.google.android.material.R.id.text_input_end_icon));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
    }

    /** The phone's contacts: two people with a number each (one written 00249..., one +249...), found by contact id. */
    public static class PhoneContacts extends ContentProvider {
        private static final String[][] PEOPLE = {{"1", "Sara Ali", "00249912345678"}, {"2", "Omar Hassan", "+249911222333"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The id is taken from the first selection argument when one is given, otherwise from
            // the URI's last segment, so both a lookup by contact URI and a query by contact id
            // resolve.
            String id = args != null ? args[0] : uri.getLastPathSegment();
            // Every row has the same four columns, with HAS_PHONE_NUMBER set to 1. An unknown id
            // gives an empty cursor.
            MatrixCursor found = new MatrixCursor(new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            for (String[] person : PEOPLE) {
                if (person[0].equals(id)) {
                    found.addRow(new Object[] {person[0], 1, person[2], person[1]});
                }
            }
            return found;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only queries are answered; type, insert, delete and update return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The user drags the map until its centre pin is over the given point. */
    private static void dragMapTo(SendReceiveMapFragment screen, double lat, double lng) {
        // Moves the camera straight to the point at zoom 16; callers then wait for the address
        // text to change.
        screen.map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(lat, lng)).zoom(16).build()));
    }

    private static void setPicker(DateTimePickerDialog picker, long millis) {
        // Uses the default time zone so the picker fields match the millis. The month goes in
        // zero-based, as Calendar gives it and DatePicker.updateDate takes it.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        picker.datePicker.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        picker.timePicker.setHour(c.get(java.util.Calendar.HOUR_OF_DAY));
        picker.timePicker.setMinute(c.get(java.util.Calendar.MINUTE));
    }

    /** Clicks the nearest clickable view around the text. */
    private static void clickText(View root, String text) {
        // Idles first so pending layout shows the text, and again after the click so its handlers
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        View found = find(root, text);
        View row = null;
        // Walks up from the text's view and searches each ancestor's subtree for a view with a
        // click listener, stopping at the first found; for example, a label inside a row reaches
        // the row.
        for (View v = found; row == null; v = (View) v.getParent()) {
            row = clickable(v);
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the material snackbar text view, returning the first match or null.
     */
    private static TextView snackbarIn(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = snackbarIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the view itself if it has a click listener, otherwise the first such descendant in
     * depth-first order, or null.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Matches the exact text only, using contentEquals so styled text is compared by its
        // characters; returns the first match in depth-first order, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
