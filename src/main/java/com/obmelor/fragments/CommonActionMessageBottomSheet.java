/*
 * Shows a message with one button that closes the sheet and runs an action. setupDialog inflates
 * and binds the layout and shows the message. The click handler dismisses the sheet first, then
 * passes the message and the fragment's tag to the action.
 */
package com.obmelor.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks.TwoStringCallback;

/**
 * Message sheet whose okay button carries out an action: it closes the sheet and hands the
 * message and the sheet's tag to the callback.
 */
public class CommonActionMessageBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.txt_message)
    public TextView txtMessage;
    @BindView(R.id.btn_okay)
    public Button btnOkay;

    public String message;
    public TwoStringCallback action;

    public CommonActionMessageBottomSheet() {
    }

    public CommonActionMessageBottomSheet(String message, TwoStringCallback action) {
        this.message = message;
        this.action = action;
    }

    @OnClick(R.id.btn_okay)
    public void onViewClicked() {
        dismiss();
        if (action != null) {
            // getTag gives the tag the sheet was shown with, so one action can tell several sheets
            // apart; it is null when no tag was given.
            action.accept(message, getTag());
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_common_action_message, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        txtMessage.setText(message);
    }
}
