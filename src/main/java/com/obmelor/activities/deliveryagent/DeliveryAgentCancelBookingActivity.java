/*
 * Lets a delivery agent pick a cancellation reason from a list and cancel the booking whose id
 * arrives in the intent. onCreate binds the views, reads the booking id, fills the list from
 * stored metadata and disables submit. Choosing a row through CancelReasonClickListener stores
 * that reason's id and enables submit. Submitting sends a booking status update with the chosen
 * reason and, on success, removes the stored booking id and finishes with RESULT_OK.
 */
package com.obmelor.activities.deliveryagent;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.DeliveryAgentCancelBookingAdapter;
import com.obmelor.models.CancellationReasonModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.customer.CancelBookingInputModel;
import com.obmelor.models.customer.UpdateBookingStatusModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.storage.PreferenceStore;
import app.network.customer.CustomerApiClient;

import java.util.List;

/**
 * Activity for Delivery Agent booking cancellation.
 */
public class DeliveryAgentCancelBookingActivity extends AbstractActivity {

    @BindView(R.id.rv_cancel_booking) public RecyclerView rvCancelBooking;
    @BindView(R.id.btn_submit) public Button btnSubmit;

    /**
     * Handle from the last bind call in onCreate; onDestroy unbinds through it.
     */
    public Unbinder unbinder;
    public DeliveryAgentCancelBookingAdapter adapter;
    public String bookingId;
    /**
     * Stays null until a reason is picked, which keeps the submit button disabled.
     */
    public String cancelReasonId;
    public List<CancellationReasonModel> cancelReasons;
    /**
     * Set in setupToolbar from the night-mode bits and read by refreshSubmitButton to choose the
     * accent tint.
     */
    public boolean darkMode;

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        // Masks uiMode down to the night bits; for any value other than NO or YES, such as
        // undefined, darkMode keeps its previous value, which is false on a fresh instance.
        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_NO:
                darkMode = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                darkMode = true;
                break;
        }

        toolbarTitle.setText(getString(R.string.cancel_booking));
        backButton.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delivery_agent_cancel_booking);
        ButterKnife.bind(this);
        // activity must be assigned before setupToolbar and setupRecyclerView, which both read it.
        activity = this;
        unbinder = ButterKnife.bind(this);

        // Order matters: setupToolbar sets darkMode before refreshSubmitButton reads it, and the
        // adapter must exist before a reason click reaches the listener.
        setupToolbar();
        setupListeners();
        readBookingId();
        setupRecyclerView();
        refreshSubmitButton();
    }

    public final void readBookingId() {
        // Null when the extra is absent; the value is passed unchanged to the status update call.
        bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
    }

    /**
     * Enables the button with the mode-specific accent tint when a reason id is non-empty,
     * otherwise disables it with the hint tint; a null or empty id, as on first open, gives the
     * disabled state.
     */
    public final void refreshSubmitButton() {
        if (!TextUtils.isEmpty(cancelReasonId)) {
            btnSubmit.setEnabled(true);

            if (darkMode) {
                btnSubmit.setBackgroundTintList(getResources().getColorStateList(R.color.accent_color_dark_mode));
            } else {
                btnSubmit.setBackgroundTintList(getResources().getColorStateList(R.color.accent_color));
            }
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundTintList(getResources().getColorStateList(R.color.hint_color));
        }
    }

    public final void setupRecyclerView() {
        // The list is kept in a field so a clicked position can be mapped back to its reason id.
        cancelReasons = MetaDataModel.fetchCancellationReason(activity);
        adapter = new DeliveryAgentCancelBookingAdapter(cancelReasons, new CancelReasonClickListener(), activity);

        rvCancelBooking.setLayoutManager(new LinearLayoutManager(this));
        rvCancelBooking.setAdapter(adapter);
    }

    public final void submitCancellation() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        } else {
            CancelBookingInputModel model = new CancelBookingInputModel();
            // The same fixed status id is sent with every cancellation; only the reason id varies
            // with the user's choice.
            model.setBookingStatusId("1200");
            model.setCancelReasonId(cancelReasonId);

            // The dialog is closed on both the success and the error path.
            showLoadingDialog("");
            CustomerApiClient.getInstance().updateBookingStatus2(new ApiCallback<UpdateBookingStatusModel>() {
                @Override
                public void onSuccess(UpdateBookingStatusModel result) {
                    dismissLoadingDialog();
                    // The stored booking id is removed only after the server accepts the update.
                    PreferenceStore.remove(activity, "BOOKING_ID");
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    // A null error closes the dialog without showing any message.
                    if (error != null) {
                        UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, bookingId, model);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }

    /**
     * Bound to the submit button, which is disabled until a reason is chosen, so taps made before
     * a choice do not reach here.
     */
    @OnClick
    public void onViewClicked() {
        submitCancellation();
    }

    public class CancelReasonClickListener implements DeliveryAgentCancelBookingAdapter.AgentReasonSelectionListener {
        @Override
        public void onReasonSelected(int position) {
            // The adapter is told first so it can mark the row, then the id is read from the same
            // list the adapter was built with, keeping position and reason in step.
            adapter.selectReason(position);
            cancelReasonId = cancelReasons.get(position).getCancelId();
            refreshSubmitButton();
        }
    }
}
