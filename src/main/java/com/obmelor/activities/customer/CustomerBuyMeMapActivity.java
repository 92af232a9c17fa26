package com.obmelor.activities.customer;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obmelor.R;
import com.obmelor.fragments.customer.BuyMeRecieverMapFragment;
import com.obmelor.utils.ui.AbstractActivity;

/**
 * Second step of a Buy-Me order: hosts the receiver map where the drop location is chosen. The
 * bundle from BuyMeAddItemActivity (buymelist, BOOKING_DISPLAY_DETAILS, SERVICE_ID) is handed to
 * the fragment as its arguments.
 */
public class CustomerBuyMeMapActivity extends AbstractActivity {

    public Bundle extras;

    @Override
    public void onBackPressed() {
        // Back closes this screen directly and skips the default back handling.
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarTitle.setText(getString(R.string.title_select_location_delivery));
        toolbarTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_buy_me_map);
        activity = this;
        initViews();

        // getExtras() is read only when present. Otherwise extras keeps its previous value, which
        // is null on a fresh instance.
        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
        }
        // extras stays null when the intent has none, so the fragment then receives no arguments.
        Fragment buyMeMapFragment = new BuyMeRecieverMapFragment();
        buyMeMapFragment.setArguments(extras);

        // replace swaps out any fragment already in the container. The transaction is not added to
        // the back stack, so back finishes the activity rather than removing the fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, buyMeMapFragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity registers itself as the current one each time it returns to the foreground,
        // not only on creation.
        setCurrentActivity(this);
    }
}
