/*
 * Hosts SendReceiveMapFragment full screen with the toolbar hidden, and passes the intent's extras
 * unchanged as the fragment's arguments.
 */
package com.obmelor.activities.customer;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.fragments.customer.SendReceiveMapFragment;
import com.obmelor.utils.ui.AbstractActivity;

public class SendReceiveActivity extends AbstractActivity {

    @BindView(R.id.ibtn_left)
    public ImageButton btnBack;

    private Bundle extras;
    private Unbinder unbinder;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarTitle.setText(getString(R.string.title_select_location_pickup));
        toolbarTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
        if (toolbar != null) {
            toolbar.setBackgroundResource(R.color.transparent_color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_send_receive_map);

        ButterKnife.bind(SendReceiveActivity.this);
        activity = this;
        unbinder = ButterKnife.bind(this);
        initViews();
        setListeners();

        // extras stays null when the intent has none, and the fragment then receives null
        // arguments.
        if (getIntent().getExtras() != null) {
            Log.d("bundleActiity", "activity");
            extras = getIntent().getExtras();
        }
        Fragment neworderpickupFragment = new SendReceiveMapFragment();
        neworderpickupFragment.setArguments(extras);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, neworderpickupFragment);
        // onBackPressed finishes the activity directly, so the back key never pops this back-stack
        // entry.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the current one each time it returns to the foreground.
        setCurrentActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
