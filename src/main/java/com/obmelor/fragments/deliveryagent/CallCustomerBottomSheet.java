/*
 * Bottom sheet that shows the sender, the receiver and an optional creator with their names and
 * phone numbers, and forwards call taps to a StringPairAction listener. setupDialog inflates and
 * binds the layout, reads two SenderReceiverModel parcelables from the arguments and fills the
 * views through populateViews. onCreateDialog expands the sheet fully each time it is shown.
 * populateViews caches the phone and country-code fields that onViewClicked later passes to
 * callNumber. The close icon, or dragging the sheet to the hidden state, dismisses it.
 */
package com.obmelor.fragments.deliveryagent;

import com.obmelor.utils.ui.AbstractActivity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.models.SenderReceiverModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks.StringPairAction;
import app.common.AppLogger;

import java.util.Objects;

@SuppressLint("ValidFragment")
public class CallCustomerBottomSheet extends BottomSheetDialogFragment {

    /**
     * Bind views...
     */
    @BindView(R.id.txt_sender_name)
    public TextView txtSenderName;
    @BindView(R.id.txt_sender_phone)
    public TextView txtSenderPhone;
    @BindView(R.id.img_call_sender)
    public ImageView imgCallSender;
    @BindView(R.id.txt_receiver)
    public TextView txtReceiver;
    @BindView(R.id.txt_receiver_name)
    public TextView txtReceiverName;
    @BindView(R.id.txt_receiver_phone)
    public TextView txtReceiverPhone;
    @BindView(R.id.img_call_receiver)
    public ImageView imgCallReceiver;
    @BindView(R.id.cl_creator)
    public ConstraintLayout clCreator;
    @BindView(R.id.txt_creator_name)
    public TextView txtCreatorName;
    @BindView(R.id.txt_creator_phone)
    public TextView txtCreatorPhone;
    /**
     * Class attributes
     */
    public StringPairAction listener;
    /**
     * Read from the SENDER_RECEIVER_MODEL and CREATOR_MODEL arguments; for the creator, the
     * model's sender name and sender phone are what get shown.
     */
    public SenderReceiverModel senderReceiver, creatorModel;
    /**
     * Filled by populateViews and read by onViewClicked; all of them stay null when senderReceiver
     * is null.
     */
    public String senderPhone, senderCountryCode, receiverPhone, receiverCountryCode, creatorPhone;
    /**
     * CLass constructor
     * @param listener Reference to listener class
     */
    public CallCustomerBottomSheet(StringPairAction listener) {
        this.listener = listener;
    }

    /**
     * Default constructor used by the framework when recreating the fragment
     */
    public CallCustomerBottomSheet() {
    }

    /**
     * Close bottomsheet on cross button click
     */
    public final void closeSheet() {
        dismiss();
    }

    /**
     * Fill sender, receiver and creator details
     */
    public final void populateViews() {
        String senderNo, receiverNo;

        // With no senderReceiver nothing is filled, including the creator row, and every view
        // keeps its layout defaults.
        if (senderReceiver != null) {
            senderPhone = senderReceiver.getSenderPhone();
            receiverPhone = senderReceiver.getReceiverPhone();
            senderCountryCode = senderReceiver.getSenderCountryCode();
            receiverCountryCode = senderReceiver.getReceiverCountryCode();

            // Displayed as "+<code> <phone>"; for example, code 44 and phone 7000 give "+44 7000".
            senderNo = "+" + senderCountryCode + " " + senderPhone;
            receiverNo = "+" + receiverCountryCode + " " + receiverPhone;

            // The creator row is shown only when the creator model has both a non-empty name and a
            // non-empty phone. The creator's number is formatted with the sender's country code,
            // matching what img_call_creator later passes.
            if (creatorModel != null && !TextUtils.isEmpty(creatorModel.getSenderName()) && !TextUtils.isEmpty(creatorModel.getSenderPhone())) {
                clCreator.setVisibility(View.VISIBLE);
                creatorPhone = creatorModel.getSenderPhone();
                txtCreatorName.setText(creatorModel.getSenderName());
                txtCreatorPhone.setText(String.format("+%s %s", senderCountryCode, creatorModel.getSenderPhone()));
            } else {
                clCreator.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(senderReceiver.getSenderName())) {
                txtSenderName.setText(senderReceiver.getSenderName());
            } else {
                // A missing name shows a placeholder in the hint colour at size 14;
                // setTextSize(float) interprets this in scaled pixels.
                txtSenderName.setText(getString(R.string.no_data_available));
                txtSenderName.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_input_hint_color));
                txtSenderName.setTextSize(14);
            }
            if (!TextUtils.isEmpty(senderReceiver.getReceiverName())) {
                txtReceiverName.setText(senderReceiver.getReceiverName());
            } else {
                txtReceiverName.setText(getString(R.string.no_data_available));
                txtReceiverName.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_input_hint_color));
                txtReceiverName.setTextSize(14);
            }
            txtSenderPhone.setText(senderNo);
            txtReceiverPhone.setText(receiverNo);
        }
    }

    /**
     * Create the dialog
     * @param savedInstanceState reference to bundle
     * @return returns dialog reference
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs on every show: it finds the sheet container by the Material library's
        // design_bottom_sheet id and switches it to fully expanded instead of the default peek
        // height.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;

            //noinspection ConstantConditions
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * Click listener for call and close buttons
     */
    @OnClick({R.id.img_call_sender, R.id.img_call_receiver, R.id.img_close, R.id.img_call_creator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_call_sender:
                callNumber(senderPhone, senderCountryCode);
                break;
            case R.id.img_call_receiver:
                callNumber(receiverPhone, receiverCountryCode);
                break;
            case R.id.img_call_creator:
                // Pairs the creator's phone with the sender's country code, as populateViews
                // displays it.
                callNumber(creatorPhone, senderCountryCode);
                break;
            case R.id.img_close:
                closeSheet();
                break;
        }
    }

    /**
     * Called to setup data into dialog....
     *
     * @param dialog the dialog to be setup.
     * @param style  The style to apply to this dialog to control the appearance of the sheet.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent. After dialog.setContentView, its parent is the sheet
        // container, and the getParent calls below rely on that.
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_call_customer, null);
        ButterKnife.bind(this, contentView);
        AbstractActivity.followLabelledImages(contentView);
        dialog.setContentView(contentView);

        // Arguments are read after binding and before populateViews; without arguments both models
        // stay null and populateViews fills nothing.
        if (getArguments() != null) {
            senderReceiver = getArguments().getParcelable("SENDER_RECEIVER_MODEL");
            creatorModel = getArguments().getParcelable("CREATOR_MODEL");
        }
        populateViews();

        // The cast depends on contentView's parent being laid out inside a CoordinatorLayout,
        // which holds only after setContentView above.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // If we are using Bottom behavior, set callback
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            // Registered so that dragging the sheet fully down dismisses the fragment instead of
            // leaving a hidden dialog.
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        }
        ((View) (contentView.getParent())).setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()),
                R.drawable.shape_fare_bg));
    }

    /**
     * Pass the number and country code to the listener
     */
    public final void callNumber(String phoneNo, String countryCode) {
        // A tap with no listener is ignored; the phone number is passed first and the country code
        // second.
        if (listener != null) {
            listener.apply(phoneNo, countryCode);
        }
    }

    // Listener for any change in BottomSheet state
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View view, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // Dismisses the fragment when the sheet reaches the hidden state, so the
                        // fragment does not outlive the sheet.
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    // Logs once per slide event.
                    AppLogger.logInfo("On Slide");
                }
            };
}
