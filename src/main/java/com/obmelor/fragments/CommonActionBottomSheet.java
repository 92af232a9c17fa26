/*
 * Shows a two-button bottom sheet with a message and reports which button was pressed. The
 * constructor stores the texts, results and callback, and setupDialog inflates the layout, binds
 * the views and fills them. The shared click handler closes the sheet, then passes the message,
 * the title and the chosen result to the callback.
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

import app.callbacks.ThreeStringCallback;

/**
 * Yes/no confirmation sheet. Either button closes it and hands the message, the title and that
 * button's result text ("positive" / "negative" by the callers' convention) to the callback.
 */
public class CommonActionBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.btn_yes)
    public Button btnYes;
    @BindView(R.id.btn_no)
    public Button btnNo;
    @BindView(R.id.txt_message)
    public TextView txtMessage;

    /**
     * Only yesText, noText and message appear on screen; title and the two results are only handed
     * back through the callback.
     */
    public String yesText;
    public String noText;
    public String title;
    public String message;
    public String yesResult;
    public String noResult;
    public ThreeStringCallback callback;

    /**
     * The framework uses this constructor when it re-creates the fragment, which leaves every
     * field null, so the sheet shows no text and a click only closes it.
     */
    public CommonActionBottomSheet() {
    }

    public CommonActionBottomSheet(String yesText, String noText, String title, String message,
                                   String yesResult, String noResult, ThreeStringCallback callback) {
        this.yesText = yesText;
        this.noText = noText;
        this.title = title;
        this.message = message;
        this.yesResult = yesResult;
        this.noResult = noResult;
        this.callback = callback;
    }

    @OnClick({R.id.btn_yes, R.id.btn_no})
    public void onViewClicked(View view) {
        dismiss();
        if (callback != null) {
            // For example, pressing btn_yes with yesResult "positive" passes (message, title,
            // "positive"); any other id, here only btn_no, picks noResult.
            callback.accept(message, title, view.getId() == R.id.btn_yes ? yesResult : noResult);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_common_action, null);
        // Binding has to come before the setText calls below, because it is what fills txtMessage,
        // btnYes and btnNo.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        txtMessage.setText(message);
        btnYes.setText(yesText);
        btnNo.setText(noText);
    }
}
