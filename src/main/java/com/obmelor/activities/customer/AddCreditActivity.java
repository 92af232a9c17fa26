/*
 * Lets a customer top up a wallet: the typed amount is sent to the server, which answers with a
 * payment page URL that is then shown in the embedded WebView. The last path segment of that URL
 * is kept in paymentUuid and used for each later status query. When the page client reports
 * completion or cancellation, or the user presses back on the payment screen, the status is
 * fetched. A "Failure" status restores the amount form, and any other status sets RESULT_OK and
 * closes the screen after a second. The toolbar title also marks which of the two screens is
 * showing.
 */
package com.obmelor.activities.customer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.PaymentStatusModel;
import com.obmelor.models.customer.PaymentUrlInput;
import com.obmelor.models.customer.PaymentUrlOuput;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.AppLogger;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network.RetrofitApiProxy;
import app.payment.web.PaymentWebViewClient;

public class AddCreditActivity extends AbstractActivity implements PaymentWebViewClient.PaymentCallback {
    @BindView(R.id.et_amount)
    public EditText etAmount;
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.cl_info)
    public ConstraintLayout clInfo;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    public Unbinder binding;
    /**
     * Set once a payment URL arrives; onComplete, onCancel and onBackPressed pass it to
     * checkPaymentStatus.
     */
    public String paymentUuid;
    /**
     * While true, onBackPressed does nothing at all; startPayment sets it to false once the
     * payment page is set up.
     */
    public boolean processing;

    @Override
    public void initToolbar() {
        super.initToolbar();

        toolbarTitle.setText(getString(R.string.add_credit));
        toolbarTitle.setVisibility(View.VISIBLE);

        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only emptiness is tested, so any non-empty text counts as entered.
     */
    public final boolean isAmountEntered() {
        return !TextUtils.isEmpty(etAmount.getText().toString());
    }

    /**
     * Shows the progress indicator before the network check; when offline it is hidden again
     * before the snackbar appears.
     */
    public final void startPayment() {
        if (!isAmountEntered()) {
            UiUtils.showSnackbar(activity, getString(R.string.msg_valid_amount), MessageType.ERROR);
            return;
        }

        showLoadingDialog("");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            dismissLoadingDialog();
            UiUtils.showSnackbar(this, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        PaymentUrlInput input = new PaymentUrlInput();
        // The text is parsed as a double; isAmountEntered only ruled out empty text, so the field
        // is relied on to hold a number.
        input.setAmount(Double.parseDouble(etAmount.getText().toString()));

        RetrofitApiProxy.getInstance().getWalletPaymentUrl(new ApiCallback<PaymentUrlOuput>() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void onSuccess(PaymentUrlOuput response) {
                dismissLoadingDialog();

                // A null response, or a WebView already cleared by unbind, leaves the screen as it
                // was apart from the hidden progress dialog.
                if (response != null && webView != null) {
                    // For a URL ending in /pay/ab12 the id becomes ab12; with no slash at all,
                    // lastIndexOf gives -1, so the whole string is kept.
                    String redirectUrl = String.valueOf(response.getPaymentUrl());
                    // The payment id is the last path segment of the payment URL.
                    paymentUuid = redirectUrl.substring(redirectUrl.lastIndexOf('/') + 1);
                    Log.d("UUID:::", paymentUuid);
                    // Swaps the amount form for the payment page and hides the back arrow; the
                    // title set next is what onBackPressed compares against to know the page is
                    // showing.
                    webView.setVisibility(View.VISIBLE);
                    clInfo.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    toolbarTitle.setText(getString(R.string.payment));
                    webView.loadUrl(response.getPaymentUrl());
                    webView.clearCache(true);
                    webView.clearHistory();

                    // The page fits a wide viewport, gets no file access from pages or file URLs,
                    // and runs with DOM storage and JavaScript on. PaymentWebViewClient receives
                    // this activity both as context and as the PaymentCallback whose onComplete
                    // and onCancel appear below.
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(true);
                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setWebViewClient(new PaymentWebViewClient(AddCreditActivity.this, AddCreditActivity.this));


                    processing = false;
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, input);
    }

    /**
     * The else belongs to the inner if: off the payment screen back closes normally, and while
     * processing is true the press is ignored entirely.
     */
    @Override
    public void onBackPressed() {
        // While the payment page is shown, going back checks the payment status instead.
        if (!processing)
            if (toolbarTitle.getText().toString().equals(getString(R.string.payment)))
                checkPaymentStatus(paymentUuid);
            else
                super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit);
        // activity is the context the network callbacks use for their snackbars.
        activity = AddCreditActivity.this;
        binding = ButterKnife.bind(this);
        initToolbar();
        setupBaseViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views; calling it a second time throws IllegalStateException.
        binding.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }

    /**
     * Both outcomes the page client reports end in the same server status query, so a cancelled
     * page still has its result checked.
     */
    @Override
    public void onComplete() {
        showLoadingDialog("");
        checkPaymentStatus(paymentUuid);
    }

    @Override
    public void onCancel() {
        showLoadingDialog("");
        checkPaymentStatus(paymentUuid);
    }

    /**
     * A case-insensitive "Failure" restores the amount form and back arrow so another amount can
     * be tried. Any other non-null status counts as success, sets RESULT_OK and finishes. A null
     * response or status only hides the dialog. The call from onBackPressed shows no dialog, but
     * both callbacks dismiss one anyway.
     */
    public final void checkPaymentStatus(String uuid) {
        RetrofitApiProxy.getInstance().getPaymentStatus(new ApiCallback<PaymentStatusModel>() {
            @Override
            public void onSuccess(PaymentStatusModel response) {
                dismissLoadingDialog();
                if (response != null && response.getPaymentStatus() != null) {
                    AppLogger.logInfo(response + "");

                    if (response.getPaymentStatus().equalsIgnoreCase("Failure")) {
                        UiUtils.showSnackbar(activity, response.getResponseMessage(), MessageType.ERROR);
                        toolbarTitle.setText(getString(R.string.add_credit));
                        backButton.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        clInfo.setVisibility(View.VISIBLE);
                    } else {
                        UiUtils.showSnackbar(activity, getString(R.string.payment_success), MessageType.SUCCESS);
                        setResult(RESULT_OK);
                        finishWithDelay();
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }

                finishWithDelay();
            }
        }, uuid);
    }

    /**
     * Finishes one second later through a Handler on the calling thread's Looper, so the snackbar
     * just shown stays visible for that second.
     */
    public final void finishWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Reached through the debounced listener set in AddCreditActivity_ViewBinding; only the
     * continue button's id starts a payment.
     */
    @OnClick(R.id.btn_continue)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_continue)
            startPayment();
    }
}
