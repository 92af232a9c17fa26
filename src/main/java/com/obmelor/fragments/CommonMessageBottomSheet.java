/*
 * Shows a message with one okay button. The constructor stores the message, an identifier and a
 * callback, and setupDialog inflates and binds the layout and shows the message. The click closes
 * the sheet before handing the message and identifier back.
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
 * Message sheet with one okay button, which closes it and hands the message and the sheet's
 * identifier to the callback.
 */
public class CommonMessageBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.btn_okay)
    public Button btnOkay;
    @BindView(R.id.txt_message)
    public TextView txtMessage;

    public String message;
    /**
     * Never displayed; it only comes back through the callback, so the caller can tell which
     * message was confirmed.
     */
    public String identifier;
    public TwoStringCallback callback;

    public CommonMessageBottomSheet() {
    }

    public CommonMessageBottomSheet(String message, String identifier, TwoStringCallback callback) {
        this.message = message;
        this.identifier = identifier;
        this.callback = callback;
    }

    @OnClick(R.id.btn_okay)
    public void onOkayButtonClick() {
        // After a re-creation through the empty constructor the callback is null, so the click
        // only closes the sheet.
        dismiss();
        if (callback != null) {
            callback.accept(message, identifier);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_common_message, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        txtMessage.setText(message);
    }
}
