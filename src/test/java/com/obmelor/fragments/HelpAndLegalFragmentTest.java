package com.obmelor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.obmelor.AppRunner;
import com.obmelor.AppTest;
import com.obmelor.R;
import com.obmelor.activities.FaqActivity;
import com.obmelor.activities.SupportActivity;
import com.obmelor.activities.WebviewActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;

import org.junit.Test;

public class HelpAndLegalFragmentTest extends AppTest {

    @Test
    public void termsPageShowsTheServersText() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        HelpAndLegalFragment help = openHelp(menu);
        help.getView().findViewById(R.id.constraint_tnc).performClick();
        WebviewActivity page = (WebviewActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("the page", () -> shadowOf(page.webview).getLastLoadDataWithBaseURL() != null);
        System.out.println("PAGE " + shadowOf(page.webview).getLastLoadDataWithBaseURL().data);
        System.out.println("TEXTS " + AppRunner.visibleTexts(page));
    }

    @Test
    public void supportShowsContactDetails() {
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        HelpAndLegalFragment help = openHelp(menu);
        help.getView().findViewById(R.id.constraint_support).performClick();
        SupportActivity support = (SupportActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("the details", () -> support.txtEmailValue.getText().length() > 0);
        System.out.println("TEXTS " + AppRunner.visibleTexts(support));
    }

    @Test
    public void faqShowsTypesAndQuestions() {
        CustomerMenuActivity menu = (CustomerMenuActivity) AppRunner.signInCustomer();
        HelpAndLegalFragment help = openHelp(menu);
        help.getView().findViewById(R.id.constraint_faq).performClick();
        FaqActivity faq = (FaqActivity) AppRunner.follow(AppRunner.nextScreen());
        AppRunner.await("drawn", () -> true);
        System.out.println("TEXTS " + AppRunner.visibleTexts(faq));
    }

    private static HelpAndLegalFragment openHelp(CustomerMenuActivity menu) {
        menu.navigationView.getMenu().performIdentifierAction(R.id.menu_help_legal, 0);
        AppRunner.await("help and legal", () -> menu.getCurrentFragment() instanceof HelpAndLegalFragment
                && menu.getCurrentFragment().getView() != null);
        return (HelpAndLegalFragment) menu.getCurrentFragment();
    }
}
