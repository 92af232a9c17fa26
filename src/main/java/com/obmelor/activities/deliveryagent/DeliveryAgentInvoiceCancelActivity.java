/*
 * Shows a cancelled-delivery invoice screen. onCreate inflates the layout, binds its single list
 * view, then sets up the toolbar title and the bill-details list, and onDestroy releases the
 * binding.
 */
package com.obmelor.activities.deliveryagent;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.FareTypeAdapter;
import com.obmelor.utils.ui.AbstractActivity;

public class DeliveryAgentInvoiceCancelActivity extends AbstractActivity {

    //region variable initialization
    @BindView(R.id.rv_bill_details)
    public RecyclerView rvBillDetails;
    //endregion

    public Unbinder unbinder;
    @Override
    public void setupHeader() {
        super.setupHeader();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText("#CRN2304");
    }

    public final void setupBillDetails() {
        // Depends on the activity field, which onCreate assigns before calling this, and on
        // rvBillDetails, which must already be bound or this line fails on null.
        rvBillDetails.setLayoutManager(new LinearLayoutManager(activity));
        FareTypeAdapter adapter = new FareTypeAdapter(activity, null, 221);
        rvBillDetails.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up rv_bill_details in it.
        setContentView(R.layout.activity_delivery_agent_invoice_cancel);
        activity = this;
        unbinder = ButterKnife.bind(this);

       setupHeader();
       initViews();
       setupBillDetails();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One unbind per bind: a second call would throw, because the binding clears its target on
        // the first call.
        unbinder.unbind();
    }
}
