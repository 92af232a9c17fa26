/*
 * Lets a customer cancel a booking by picking a reason from a list and adding an optional comment,
 * then sends the cancellation and returns RESULT_OK on success. onCreate binds views, sets up the
 * toolbar and submit button, reads the booking id and BuyMe flag from the intent, loads reasons
 * from MetaDataModel and hands them to the adapter. Picking a reason goes through
 * ReasonSelectionHandler, which stores its id and enables submit. Tapping submit calls
 * submitCancelBooking, which picks one of two CustomerApiProxy calls by buyMe. Errors keep the
 * screen open and show a snackbar.
 */
package com.obmelor.activities.customer;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.NewCancelBookingAdapter;
import com.obmelor.models.CancellationReasonModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.customer.CancelBookingInputModel;
import com.obmelor.models.customer.UpdateBookingStatusModel;
import com.obmelor.networking.customer.CustomerApiProxy;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network.customer.CustomerApiClient;

import java.util.ArrayList;
import java.util.List;

public class NewCancelBookingActivity extends AbstractActivity {

    @BindView(R.id.rv_cancel_booking)
    public RecyclerView rvCancelBooking;
    @BindView(R.id.et_comment)
    public EditText etComment;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    public NewCancelBookingAdapter reasonAdapter;
    public boolean darkMode;
    /**
     * bookingId comes from the intent. cancelReasonId stays null until a reason is picked, and
     * while it is null or empty the submit button is disabled.
     */
    public String bookingId, cancelReasonId;
    public Unbinder unbinder;
    public List<CancellationReasonModel> cancellationReasons = new ArrayList<>();
    /**
     * When true, the BuyMe status call is used; it is false when the extra is absent.
     */
    public boolean buyMe;

    public NewCancelBookingActivity() {
        // Created and discarded; the instance is never stored
        new CancellationReasonModel();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.cancel_booking));
        backButton.setVisibility(View.VISIBLE);
        // Only the night bits of uiMode are compared; for an undefined night mode neither case
        // matches and darkMode keeps its previous value, false on first use.
        switch (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                darkMode = true;
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                darkMode = false;
                break;
        }
        // Runs after darkMode is known so the first tint matches the theme; with no reason chosen
        // yet the button shows the disabled hint color.
        refreshSubmitButton();
    }

    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, bookingId stays null and buyMe stays false, so a submit would take the
        // regular call with a null id.
        if (extras != null && !extras.isEmpty()) {
            Log.d("Entered BuyMe", "activity cancel");
            bookingId = extras.getString("EXTRA_BOOKING_ID");
            buyMe = extras.getBoolean("buyme");
            Log.d("Entered BuyMe", "" + buyMe);
        }
    }

    public final void refreshSubmitButton() {
        // TextUtils.isEmpty treats null and "" alike, so both disable the button; once a reason is
        // picked, its id enables the button with the dark or light accent tint.
        if (!TextUtils.isEmpty(cancelReasonId)) {
            btnSubmit.setEnabled(true);
            if(darkMode) {
                btnSubmit.setBackgroundTintList(getResources().getColorStateList(R.color.accent_color_dark_mode));
            } else {
                btnSubmit.setBackgroundTintList(getResources().getColorStateList(R.color.accent_color));
            }

        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundTintList(getResources().getColorStateList(R.color.hint_color));
        }
    }


    public final void loadCancellationReasons() {
        cancellationReasons = MetaDataModel.fetchCancellationReason(this);
        for (CancellationReasonModel cancellationReasonModel : cancellationReasons) {
            Log.d("cancel reason", cancellationReasonModel.getCancelId() + " ---- " + cancellationReasonModel.getCancelReason());
        }
    }

    public final void setupRecyclerView() {
        // The adapter keeps the list it is given here, so loadCancellationReasons must run first
        // or the adapter would hold the empty initial list.
        reasonAdapter = new NewCancelBookingAdapter(cancellationReasons, new ReasonSelectionHandler(), activity);
        rvCancelBooking.setLayoutManager(new LinearLayoutManager(this));
        rvCancelBooking.setAdapter(reasonAdapter);
    }

    public final void submitCancelBooking() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        // Falls back to the first reason when none was chosen; an empty reason list would throw
        // IndexOutOfBoundsException here.
        if (cancelReasonId == null) {
            Log.d("entered", "in");
            cancelReasonId = cancellationReasons.get(0).getCancelId();
        }
        CancelBookingInputModel cancelBookingInputModel = new CancelBookingInputModel();
        // The status id is the fixed "1200" for every cancellation, and the comment may be an
        // empty string.
        cancelBookingInputModel.setBookingStatusId("1200");
        cancelBookingInputModel.setCancelComment(etComment.getText().toString());
        cancelBookingInputModel.setCancelReasonId(cancelReasonId);
        // The dialog shown here is dismissed in both onSuccess and onError of either call.
        showLoadingDialog("");
        CustomerApiProxy client = CustomerApiClient.getInstance();
        // buyMe true calls updateBuyMeBookingStatus2 and false calls updateBookingStatus2; both
        // paths handle the result the same way.
        if (buyMe) {
            client.updateBuyMeBookingStatus2(new ApiCallback<UpdateBookingStatusModel>() {
                @Override
                public void onSuccess(UpdateBookingStatusModel updateBookingStatusModel) {
                    dismissLoadingDialog();
                    Intent intent = new Intent();
                    // RESULT_OK with an empty Intent tells the caller the update succeeded; no
                    // extra data is returned.
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(ErrorResponseModel errorResponseModel) {
                    dismissLoadingDialog();
                    // A null error model leaves the user on this screen with no message, and
                    // submit can be tapped again.
                    if (errorResponseModel != null) {
                        UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, bookingId, cancelBookingInputModel);
        } else {
            client.updateBookingStatus2(new ApiCallback<UpdateBookingStatusModel>() {
                @Override
                public void onSuccess(UpdateBookingStatusModel updateBookingStatusModel) {
                    dismissLoadingDialog();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(ErrorResponseModel errorResponseModel) {
                    dismissLoadingDialog();
                    if (errorResponseModel != null) {
                        UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, bookingId, cancelBookingInputModel);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cancel_booking);

        // Views must be bound before setupToolbar, because refreshSubmitButton there touches
        // btnSubmit; the Unbinder stored next is the one onDestroy releases.
        ButterKnife.bind(this);
        unbinder = ButterKnife.bind(this);

        setupToolbar();
        setupListeners();
        readIntentExtras();
        loadCancellationReasons();
        setupRecyclerView();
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


    @OnClick(R.id.btn_submit)
    public void submitButtonClick() {
        setCurrentActivity(this);
        submitCancelBooking();
    }

    public class ReasonSelectionHandler implements NewCancelBookingAdapter.OnCancelReasonClickListener {

        @Override
        public void onReasonSelected(int position) {
            // position indexes cancellationReasons, the same list the adapter shows, so the stored
            // id matches the highlighted row.
            reasonAdapter.selectPosition(position);
            cancelReasonId = cancellationReasons.get(position).getCancelId();
            refreshSubmitButton();
        }
    }
}
