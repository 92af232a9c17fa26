/*
 * Lets a delivery agent enter a comment and submit a booking status update from the cash
 * collection screen, using the booking id, payment type, file id and goods passed in the intent.
 * The submit button is enabled only while the comment is non-empty. The start-delivery flag picks
 * both the status sent and what happens after success. The start-delivery path returns result 322
 * and closes, while the other path sends the file id as signature, clears the stored booking id
 * and opens the invoice screen.
 */
package com.obmelor.activities.deliveryagent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.deliveryagent.BookingStatusUpdateRequestModel;
import com.obmelor.models.deliveryagent.BookingStatusUpdateResponseModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.storage.PreferenceStore;
import app.network.deliveryagent.DeliveryAgentApiClient;

public class DeliveryAgentCashCollectionActivity extends AbstractActivity {

    @BindView(R.id.btn_submit) public Button btnSubmit;
    @BindView(R.id.et_comment) public EditText etComment;

    public Unbinder unbinder;

    /**
     * Read from the intent with a default of false; decides the status id, whether a signature is
     * sent and where the user goes after success.
     */
    public boolean fromStartDelivery;
    public String bookingId;
    public String bookingFileId;
    public String paymentTypeId;
    public String goods;

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        toolbarTitle.setText(getString(R.string.cash_collection));
        backButton.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cash_collection);
        ButterKnife.bind(this);
        activity = this;
        unbinder = ButterKnife.bind(this);

        setupToolbar();
        setupListeners();
        readIntentExtras();
        // Starts from an empty comment, so the button begins disabled.
        updateSubmitButton("");
    }

    public final void readIntentExtras() {
        fromStartDelivery = getIntent().getBooleanExtra("IS_FROM_START_DELIVERY", false);
        bookingId = getIntent().getStringExtra("EXTRA_BOOKING_ID");
        paymentTypeId = getIntent().getStringExtra("EXTRA_PAYMENT_TYPE_ID");
        bookingFileId = getIntent().getStringExtra("EXTRA_BOOKING_FILE_ID");
        goods = getIntent().getStringExtra("goods");
    }

    public final void submitCashCollection() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        } else {
            BookingStatusUpdateRequestModel model = new BookingStatusUpdateRequestModel();

            // Each path sends its own fixed status id, and only the non-start-delivery path
            // attaches bookingFileId as the signature.
            if (fromStartDelivery) {
                model.setBookingStatusId("1800");
            } else {
                model.setBookingStatusId("2100");
                model.setSignature(bookingFileId);
            }

            model.setPaymentTypeId(paymentTypeId);
            model.setCashCollected(false);
            // The comment is read at submit time; it is non-empty whenever the button could be
            // tapped, since the button is disabled otherwise.
            model.setDeliveryAgentComment(etComment.getText().toString());

            showLoadingDialog("");
            DeliveryAgentApiClient.getInstance().updateBookingStatus(new ApiCallback<BookingStatusUpdateResponseModel>() {
                @Override
                public void onSuccess(BookingStatusUpdateResponseModel result) {
                    dismissLoadingDialog();

                    // The stored booking id is kept on the start-delivery path and removed only on
                    // the other path.
                    if (fromStartDelivery) {
                        setResult(322);
                        finish();
                    } else {
                        PreferenceStore.remove(activity, "BOOKING_ID");
                        navigateToInvoice();
                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                }

                // Helper on the callback object: it marks the booking as delivered in preferences
                // and hands the booking id and goods to the invoice screen, without finishing this
                // activity.
                public final void navigateToInvoice() {
                    PreferenceStore.setBoolean(activity, "isDelivered", true);

                    Bundle data = new Bundle();
                    data.putString("EXTRA_BOOKING_ID", bookingId);
                    data.putString("goods", goods);
                    openActivity(activity, DeliveryAgentInvoiceActivity.class, data);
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
     * Every text change re-checks the button against the full current text; for example, clearing
     * the field to an empty string disables it again.
     */
    @OnTextChanged
    public void onTextChanged(CharSequence s) {
        updateSubmitButton(s.toString());
    }

    @OnClick
    public void onViewClicked() {
        submitCashCollection();
    }

    /**
     * When enabled, the button always gets the light-mode accent tint, since no night-mode check
     * is made here.
     */
    public final void updateSubmitButton(String text) {
        if (!TextUtils.isEmpty(text)) {
            btnSubmit.setEnabled(true);
            btnSubmit.setBackgroundTintList(getResources().getColorStateList(R.color.accent_color));
        } else {
            btnSubmit.setEnabled(false);
            btnSubmit.setBackgroundTintList(getResources().getColorStateList(R.color.hint_color));
        }
    }
}
