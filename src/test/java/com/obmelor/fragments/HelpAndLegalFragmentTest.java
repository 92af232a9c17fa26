/*
 * Robolectric tests that walk a signed-in customer from the home menu's drawer into the help and
 * legal screens. Each test signs in, opens the help fragment through openHelp, clicks one of its
 * rows and follows the screen that the click starts. It then waits with AppRunner.await for
 * content that arrives from the backend before asserting on texts, web view data or map markers.
 * assertPage and faqType are helpers that let pageChosenPerWebViewType and the FAQ test build
 * their cases in a few lines.
 */
package com.obmelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.FaqActivity;
import com.obmelor.activities.SupportActivity;
import com.obmelor.activities.WebviewActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.models.FaqType;
import com.obmelor.models.MetaDataModel;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.Arrays;

/** Help and legal from the home menu's drawer: legal pages, support, FAQ (jobs S2-S4). */
public class HelpAndLegalFragmentTest extends AppTest {

    @Test
    public void termsPageShowsTheServersText() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        openHelp(menu).getView().findViewById(R.id.constraint_tnc).performClick();
        WebviewActivity page = (WebviewActivity) AppRunner.follow(AppRunner.nextScreen());
        // The web view is only filled once the server text comes back, so a null last load means
        // the page is still loading rather than empty.
        AppRunner.await("the page", () -> shadowOf(page.webview).getLastLoadDataWithBaseURL() != null);
        assertEquals(page.getString(R.string.tnc), page.toolbarTitle.getText().toString());
        String html = shadowOf(page.webview).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>Terms and conditions</h2><p>Parcels must not contain forbidden goods.</p>"));
        // This checks that the page styling is wrapped around the server text, not just the text
        // itself.
        assertTrue(html, html.contains("background: #ffffff;"));
    }

    @Test
    public void supportShowsTheContactDetailsAndTheOfficeOnTheMap() {
        // Granting fine location before sign-in makes this the permission-granted case;
        // supportWithoutLocationPermissionShowsTheDetailsToo covers the other case.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        openHelp(menu).getView().findViewById(R.id.constraint_support).performClick();
        SupportActivity support = (SupportActivity) AppRunner.follow(AppRunner.nextScreen());
        // The e-mail field is used as the signal that the whole contact block has been filled.
        AppRunner.await("the details", () -> support.txtEmailValue.getText().length() > 0);
        String texts = AppRunner.visibleTexts(support);
        assertTrue(texts, texts.contains("Africa Street 12 Khartoum"));
        assertTrue(texts, texts.contains("https://delivery.example"));
        assertTrue(texts, texts.contains("911000000"));
        LatLng office = support.googleMap.getMarkers().get(0).getPosition();
        // A tolerance of 1e-9 makes this an exact match on the coordinates served for the office.
        assertEquals(15.556, office.latitude, 1e-9);
        assertEquals(32.55, office.longitude, 1e-9);
    }

    @Test
    public void supportWithoutLocationPermissionShowsTheDetailsToo() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        openHelp(menu).getView().findViewById(R.id.constraint_support).performClick();
        SupportActivity support = (SupportActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("the details", () -> support.txtEmailValue.getText().length() > 0);
        assertTrue(AppRunner.visibleTexts(support).contains("Africa Street 12 Khartoum"));
        // Even without the permission, the office marker is placed and is the only marker.
        assertEquals(1, support.googleMap.getMarkers().size());
        assertTrue(!support.googleMap.isMyLocationEnabled());
    }

    @Test
    public void supportTurnedBeforeTheDetailsCome() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        openHelp(menu).getView().findViewById(R.id.constraint_support).performClick();
        // the backend answers only once the device has been turned
        synchronized (AppRunner.backend()) {
            // Recreating and idling inside the block means the activity is rebuilt while the
            // details request is still open. The test only needs the request to be answered
            // afterwards without a failure.
            AppRunner.follow(AppRunner.nextScreen()).recreate();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppRunner.awaitAnswer("GET", "/tenants");
    }

    @Test
    public void faqShowsTheTypesThenTheQuestionsOfTheTappedType() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        openHelp(menu).getView().findViewById(R.id.constraint_faq).performClick();
        FaqActivity faq = (FaqActivity) AppRunner.follow(AppRunner.nextScreen());
        String texts = AppRunner.visibleTexts(faq);
        // The newline-joined order shows the types first, then the questions of the first type, so
        // the first type is selected without a tap.
        assertTrue(texts, texts.contains("Bookings\nPayments\nHow do I send a parcel?\nCan I cancel a booking?"));
        // Child 1 is the second type, Payments.
        faq.rvFaqType.getChildAt(1).findViewById(R.id.btn_faq_type).performClick();
        AppRunner.await("the payment questions", () -> AppRunner.visibleTexts(faq).contains("Which payment methods are there?"));
        // Tapping a type replaces the questions shown instead of adding to them.
        assertTrue(!AppRunner.visibleTexts(faq).contains("How do I send a parcel?"));
        // Answers are only visible once their question group is expanded.
        faq.elvFaq.expandGroup(0);
        AppRunner.await("the answer", () -> AppRunner.visibleTexts(faq).contains("Cash on delivery, wallet and online payment."));
    }

    /** Only activated types are listed; a type without questions shows the no-data text. */
    @Test
    public void faqTypesActivatedAndWithoutQuestions() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        // Clearing first leaves exactly the two types inserted on the next line.
        MetaDataModel.clearFaqType(menu);
        MetaDataModel.insertFaqTypeModels(menu, Arrays.asList(faqType("7", "Accounts", true), faqType("8", "Retired", false)));
        openHelp(menu).getView().findViewById(R.id.constraint_faq).performClick();
        FaqActivity faq = (FaqActivity) AppRunner.follow(AppRunner.nextScreen());
        // The count is 1 because the type "Retired" is not activated and is left out of the list.
        assertEquals(1, faq.rvFaqType.getAdapter().getItemCount());
        // "Accounts" has no questions, so the no-data text shows and the question list is hidden.
        assertEquals(View.VISIBLE, faq.txtNoData.getVisibility());
        assertEquals(View.GONE, faq.elvFaq.getVisibility());
    }

    /** WEB_VIEW_TYPE picks the title and the server page: customer keys for 1-4, agent keys for 11-14. */
    @Test
    public void pageChosenPerWebViewType() {
        AppRunner.signInCustomer();
        assertPage(1, R.string.about_us, "We carry parcels across town");
        assertPage(2, R.string.copyright, "All content belongs to Delivery Demo Co.");
        assertPage(3, R.string.privacy_policy, "We keep your phone number");
        assertPage(4, R.string.tnc, "Parcels must not contain forbidden goods.");
        // Types 11 and 12 show the same text as 1 and 2, while 13 and 14 show agent-specific
        // privacy and terms text.
        assertPage(11, R.string.about_us, "We carry parcels across town");
        assertPage(12, R.string.copyright, "All content belongs to Delivery Demo Co.");
        assertPage(13, R.string.privacy_policy, "Your location is shared with customers");
        assertPage(14, R.string.tnc, "Handle every parcel with care.");
        // 99 matches no type, so no page load is awaited; the check is the snackbar plus the
        // UNKNOWN page key.
        WebviewActivity none = AppRunner.launch(WebviewActivity.class, new Intent().putExtra("WEB_VIEW_TYPE", 99));
        AppRunner.await("the error", () -> AppRunner.snackbar(none).equals("No such page"));
        assertEquals("UNKNOWN", none.pageKey);
    }

    private static void assertPage(int type, int title, String text) {
        // The activity is launched straight from an intent, which skips the drawer so one type can
        // be checked per call.
        WebviewActivity page = AppRunner.launch(WebviewActivity.class, new Intent().putExtra("WEB_VIEW_TYPE", type));
        AppRunner.await("page " + type, () -> shadowOf(page.webview).getLastLoadDataWithBaseURL() != null);
        assertEquals(page.getString(title), page.toolbarTitle.getText().toString());
        // The type is put in the failure message so a failing case can be told apart from the
        // others.
        assertTrue(type + ": " + text, shadowOf(page.webview).getLastLoadDataWithBaseURL().data.contains(text));
    }

    private static FaqType faqType(String id, String name, boolean activated) {
        FaqType type = new FaqType();
        type.setId(id);
        type.setType(name);
        type.setActivated(activated);
        return type;
    }

    private static HelpAndLegalFragment openHelp(CustomerMenuActivity menu) {
        // This fires the drawer's help item as if it had been chosen.
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_help_legal, 0);
        // Both conditions are needed because callers call getView on the result, and the fragment
        // can be current before its view exists.
        AppRunner.await("help and legal", () -> menu.getCurrentFragment() instanceof HelpAndLegalFragment
                && menu.getCurrentFragment().getView() != null);
        return (HelpAndLegalFragment) menu.getCurrentFragment();
    }
}
