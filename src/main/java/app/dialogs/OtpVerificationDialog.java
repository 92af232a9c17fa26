/*
 * Dialog that collects a four-character code across four single-character fields and returns it
 * through OtpSubmitCallback. If the payment mode parses to 4, yes and no buttons with a cash
 * confirmation sentence replace the submit button. Each button passes its own action code along
 * with the joined code. An OtpTextWatcher on each field keeps one character per box, moves focus
 * forward after input, and moves it back when delete is pressed in an empty box. The resend text
 * hands clicks straight to the caller's listener.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmelor.R;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.utils.ui.AbstractActivity;

import app.callbacks.OtpSubmitCallback;
import app.common.AppLogger;
import app.common.MessageType;
import app.common.NumberUtils;
import app.common.UiUtils;

import java.util.ArrayList;

public class OtpVerificationDialog extends Dialog {
    public EditText codeInput1;
    public EditText codeInput2;
    public EditText codeInput3;
    public EditText codeInput4;
    public TextView resendOtpText;
    public Button yesButton;
    public Button noButton;
    public TextView cashCollectionText;
    public Button submitButton;
    public OtpSubmitCallback otpCallback;
    public View.OnClickListener resendListener;
    public Activity activity;
    /**
     * Used only to build the cash confirmation sentence in payment mode 4.
     */
    public double amount;
    /**
     * Kept as a string and parsed with NumberUtils.parseInt when the views are set up.
     */
    public String paymentMode;

    public OtpVerificationDialog(Activity activity, double amount, ArrayList<EstimationInvoiceDetailsItem> estimationInvoiceDetailsList, OtpSubmitCallback callback, View.OnClickListener resendListener, String paymentMode) {
        super(activity);
        this.activity = activity;
        this.amount = amount;
        this.otpCallback = callback;
        this.resendListener = resendListener;
        this.paymentMode = paymentMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_otp_verification);
        initViews();
    }

    public void initViews() {
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        submitButton = findViewById(R.id.btn_submit);
        ConstraintLayout constraintLayout = findViewById(R.id.cl_cash_collection);
        resendOtpText = findViewById(R.id.txt_resend_otp);
        codeInput1 = findViewById(R.id.et_code_1);
        codeInput2 = findViewById(R.id.et_code_2);
        codeInput3 = findViewById(R.id.et_code_3);
        codeInput4 = findViewById(R.id.et_code_4);
        cashCollectionText = findViewById(R.id.txt_cash_collection);
        // Payment mode 4 asks to confirm the cash collection instead of a plain submit
        if (NumberUtils.parseInt(paymentMode) == 4) {
            submitButton.setVisibility(View.GONE);
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
            constraintLayout.setVisibility(View.VISIBLE);
            showCashCollectionAmount();
        }
        else {
            constraintLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
        }
        setupListeners();
    }

    /**
     * The currency comes from tenant config only when the host is an AbstractActivity; otherwise
     * it is empty. The amount goes in through double-to-string conversion, so 150.0 appears as
     * "150.0", giving the message, the currency, then " 150.0?".
     */
    public final void showCashCollectionAmount() {
        String currency = "";
        if (activity instanceof AbstractActivity) {
            currency = ((AbstractActivity) activity).getTenantConfig().getDefaultCurrency();
        }
        String text = activity.getString(R.string.cash_collection_confirmation) + currency + " " + amount + "?";
        cashCollectionText.setText(text);
    }

    public void setupListeners() {
        // Action codes handed back together with the entered OTP
        yesButton.setOnClickListener(new SubmitClickListener(321));
        noButton.setOnClickListener(new SubmitClickListener(320));
        resendOtpText.setOnClickListener(resendListener);
        // A plain submit passes 0 as the action code.
        submitButton.setOnClickListener(new SubmitClickListener(0));
        // Each field gets its own watcher, and each watcher's constructor also installs a key
        // listener on its field.
        codeInput1.addTextChangedListener(new OtpTextWatcher(codeInput1));
        codeInput2.addTextChangedListener(new OtpTextWatcher(codeInput2));
        codeInput3.addTextChangedListener(new OtpTextWatcher(codeInput3));
        codeInput4.addTextChangedListener(new OtpTextWatcher(codeInput4));
    }

    public class SubmitClickListener implements View.OnClickListener {
        public int otpType;
        public SubmitClickListener(int otpType) {
            this.otpType = otpType;
        }
        @Override
        public void onClick(View v) {
            // Every box must hold a character that is not whitespace; otherwise an error snackbar
            // appears and the dialog stays open.
            if (TextUtils.isEmpty(codeInput1.getText().toString().trim()) ||
                    TextUtils.isEmpty(codeInput2.getText().toString().trim()) ||
                    TextUtils.isEmpty(codeInput3.getText().toString().trim()) ||
                    TextUtils.isEmpty(codeInput4.getText().toString().trim())) {
                UiUtils.showSnackbar(activity, activity.getString(R.string.msg_otp_invalid), MessageType.ERROR);
                return;
            }
            // Joined in field order, so boxes 4, 7, 0, 2 give "4702". The result goes to the
            // callback with this button's code before the dialog closes.
            String otp = codeInput1.getText().toString()+codeInput2.getText().toString()+codeInput3.getText().toString()+codeInput4.getText().toString();
            otpCallback.onOtpSubmit(otp, otpType);
            OtpVerificationDialog.this.dismiss();
        }
    }

    public class OtpTextWatcher implements TextWatcher {
        public EditText editText;
        public OtpTextWatcher(EditText editText) {
            this.editText = editText;
            // Delete in a box that is already empty moves focus back one field; returning false
            // still lets the field handle the key itself.
            this.editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (TextUtils.isEmpty(OtpTextWatcher.this.editText.getText().toString())) {
                            moveFocus(false,OtpTextWatcher.this.editText.getId());
                        }
                    }
                    return false;
                }
            });
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            AppLogger.logInfo("before text change");
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AppLogger.logInfo("after text change");
        }
        @Override
        public void afterTextChanged(Editable s) {
            int id = editText.getId();

            // A null Editable leaves the text and focus untouched.
            if(s == null) {
                return;
            }

            // trim input charSequence to not have more than specified characters in a box
            if (s.length() > 1) {
                // Dropping the first character keeps the newest one: typing 8 into a box holding 3
                // gives "38", which is cut to "8" with the cursor at the end. The delete triggers
                // this watcher again with length 1.
                s.delete(0, 1);
                Selection.setSelection(s, s.length());
            }

            // Any non-empty content advances focus. The last box has no forward case, so focus
            // stays there once the code is complete.
            if (!s.toString().isEmpty()) {
                moveFocus(true,id);
            }
        }
        /**
         * Moves focus according to the field's view id: forward from boxes one to three, backward
         * from boxes two to four. Moving back places the cursor at the end of the previous box's
         * text. Other ids change nothing.
         */
        public final void moveFocus(boolean next, int id) {
            if(next) {
                switch (id) {
                    case R.id.et_code_1: {
                        codeInput2.requestFocus();
                        break;
                    }
                    case R.id.et_code_2: {
                        codeInput3.requestFocus();
                        break;
                    }
                    case R.id.et_code_3: {
                        codeInput4.requestFocus();
                        break;
                    }
                }
            } else {
                switch (id) {
                    case R.id.et_code_2: {
                        codeInput1.requestFocus();
                        codeInput1.setSelection(codeInput1.getText().length());
                        break;
                    }
                    case R.id.et_code_3: {
                        codeInput2.requestFocus();
                        codeInput2.setSelection(codeInput2.getText().length());
                        break;
                    }
                    case R.id.et_code_4: {
                        codeInput3.requestFocus();
                        codeInput3.setSelection(codeInput3.getText().length());
                        break;
                    }
                }
            }
        }
    }
}
