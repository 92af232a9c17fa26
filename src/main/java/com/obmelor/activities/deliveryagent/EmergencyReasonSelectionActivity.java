/*
 * Screen for picking an emergency reason. onCreate inflates the layout, binds the reason list,
 * sets up the toolbar with a back button, reads the intent extras and then loads reasons through
 * MetaDataModel. onResume registers the activity as current each time it returns to the
 * foreground, and onDestroy releases the binding if one was made.
 */
package com.obmelor.activities.deliveryagent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.MetaDataModel;
import com.obmelor.utils.ui.AbstractActivity;

import java.util.ArrayList;

public class EmergencyReasonSelectionActivity extends AbstractActivity {
    //region variable initialization

    private ArrayList<MetaDataModel> emergencyReasons = new ArrayList<>();

    @BindView(R.id.rv_emergency_reason)
    public RecyclerView rvEmergencyReason;
    //endregion

    public Unbinder unbinder;
    @Override
    public void setupHeader() {
        super.setupHeader();
        backButton.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.report_emergency));

    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }

    public final void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            String emergencyReason = getIntent().getStringExtra("EMERGENCY_REASON");
        }
    }

    public final void loadEmergencyReasons() {
        // Passes the activity as context, so this must run after onCreate assigns activity;
        // showEmergencyReasons then runs in the same call, right after the fetch call returns.
        MetaDataModel.fetchEmergencyModels(activity);
        showEmergencyReasons();
    }

    public final void showEmergencyReasons() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emergency_reason);
        ButterKnife.bind(this);
        activity = this;
        // The Unbinder kept from this bind is the one released in onDestroy.
        unbinder = ButterKnife.bind(this);
        setupHeader();
        readIntentExtras();
        initViews();
        loadEmergencyReasons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy where onCreate never reached the line that assigns
        // unbinder.
        if(unbinder != null) {
            unbinder.unbind();
        }
    }
}
