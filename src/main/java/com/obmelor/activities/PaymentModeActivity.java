/*
 * Shows a list of payment types and hands the chosen one back to the caller as the activity
 * result. onCreate binds the list, sets up the toolbar, then loads the types from MetaDataModel
 * according to the "is_cash_on_delivery" intent extra and builds the adapter in setupList. The
 * adapter reports taps through onItemSelected, which takes the first selected type and finishes
 * with it under "PAYMENT_MODE".
 */
package com.obmelor.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.PaymentTypeModel;
import com.obmelor.models.SelectableItem;
import com.obmelor.utils.ui.AbstractActivity;

import app.buyme.adapter.PaymentTypeAdapter;
import app.buyme.adapter.PaymentTypeViewHolder;
import app.common.ListDividerDecoration;

import java.util.List;

/**
 * Implements the view holder's selection listener so the adapter can report taps back here.
 */
public class PaymentModeActivity extends AbstractActivity implements PaymentTypeViewHolder.OnItemSelectedListener {

    @BindView(R.id.selection_list)
    public RecyclerView rvSelectionList;

    public Unbinder binder;

    /**
     * Null until setupList runs; it is created only when at least one payment type is loaded.
     */
    public PaymentTypeAdapter adapter;
    public List<PaymentTypeModel> paymentTypes;

    @Override
    public void setupViews() {
        super.setupViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.payment_mode));
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the launching intent has no extras. When the extra is absent, its default
     * of true loads the full list, and an explicit false loads the list without cash on delivery.
     */
    public final void loadPaymentTypes() {

        if (getIntent().getExtras() != null) {

            boolean isCashOnDelivery = getIntent().getBooleanExtra(
                    "is_cash_on_delivery",
                    true
            );
            if (isCashOnDelivery) {
                paymentTypes = MetaDataModel.fetchPaymentTypeModels(this);
            } else {
                paymentTypes = MetaDataModel.fetchPaymentTypeModelsWithOutCashOnDelivery(
                        this,
                        "1", 4);
            }

            // A null or empty list leaves the RecyclerView without an adapter, so the screen shows
            // no rows.
            if (paymentTypes != null && !paymentTypes.isEmpty()) {
                setupList(paymentTypes);
            }
        }
    }

    /**
     * The caller receives RESULT_OK and the chosen model under "PAYMENT_MODE", and this screen
     * closes at once.
     */
    public final void returnSelectedPayment(PaymentTypeModel selectedPaymentType) {
        Intent intent = new Intent();
        intent.putExtra("PAYMENT_MODE", selectedPaymentType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * activity is assigned before binding and setupViews, and the list loads last, once the
     * RecyclerView is bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_mode);
        activity = this;
        binder = ButterKnife.bind(this);
        setupViews();
        setupBackButton();
        loadPaymentTypes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }

    /**
     * The tapped item itself is not used; the adapter's current selection is read instead, and the
     * first selected type is returned. With no selection, nothing happens and the screen stays
     * open.
     */
    @Override
    public void onItemSelected(SelectableItem item) {
        List<PaymentTypeModel> selectedPaymentTypes = adapter.getSelectedPaymentTypes();
        if (!(selectedPaymentTypes == null || selectedPaymentTypes.isEmpty())) {
            returnSelectedPayment(selectedPaymentTypes.get(0));
        }
    }

    /**
     * The adapter receives this activity twice, as its context and as its selection listener, so
     * taps route to onItemSelected.
     */
    public final void setupList(List<PaymentTypeModel> paymentTypes) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSelectionList.setLayoutManager(layoutManager);
        adapter = new PaymentTypeAdapter(
                this,
                this,
                paymentTypes,
                false
        );

        rvSelectionList.addItemDecoration(
                new ListDividerDecoration(
                        activity,
                        1,
                        0
                )
        );
        rvSelectionList.setAdapter(adapter);
    }
}
