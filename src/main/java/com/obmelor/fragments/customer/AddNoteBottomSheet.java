/*
 * A bottom sheet for editing a free-text note. setupDialog inflates and binds the layout, fills
 * the field from the "note" argument, makes a hidden sheet dismiss itself and lets the focused
 * field keep scroll touches. Tapping add passes non-empty text to the hosting
 * BookingShipmenDetailsActivity and closes the sheet; cancel only closes it. onCreateDialog
 * expands the sheet when shown and resizes the window for the keyboard, and onStart adjusts system
 * bar handling on API 26 and later.
 */
package com.obmelor.fragments.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.customer.BookingShipmenDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.common.AppLogger;

import java.util.Objects;

public class AddNoteBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.et_notes)
    public EditText etNotes;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    /**
     * Starting text from the "note" argument; a null value leaves the field empty.
     */
    public String note;

    @OnClick
    public void closeDialog() {
        dismissSheet();
    }

    public final void dismissSheet() {
        dismiss();
    }

    @OnClick
    public void passNotes() {
        // Empty text is ignored silently: no error is shown and the sheet stays open.
        if (!etNotes.getText().toString().isEmpty()) {
            submitNote();
        }
    }

    /**
     * The context is cast, so the sheet must be hosted by BookingShipmenDetailsActivity, otherwise
     * this throws ClassCastException before dismiss.
     */
    public final void submitNote() {
        ((BookingShipmenDetailsActivity) getContext()).setNote(etNotes.getText().toString());
        this.dismiss();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_add_note, null);
        ButterKnife.bind(this, contentView);
        if (getArguments() != null) {
            note = getArguments().getString("note");
        }
        dialog.setContentView(contentView);
        // The content gets its parent from setContentView, and that parent's layout params hold
        // the bottom sheet behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        ((View) contentView.getParent()).setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.shape_fare_bg));
        etNotes.setText(note);
        // Keep touches in the focused notes field so it can scroll inside the sheet
        etNotes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the field has focus, the parent sheet is asked not to take over the
                // gesture, so the field can scroll its own text. An ACTION_SCROLL event instead
                // hands touch handling back to the parent and is consumed. Touches without focus
                // return false and reach the field normally.
                if (etNotes.hasFocus()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Attached in setupDialog; reaching the hidden state dismisses the fragment, and onSlide only
     * logs.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback
            = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            AppLogger.logInfo("On Slide");
        }
    };


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Opens fully expanded rather than at the peek height.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // The window resizes when the keyboard opens; the goods sheet, by contrast, opens with the
        // keyboard hidden.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View decorView = dialog.getWindow().getDecorView();
        decorView.getRootView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only on API 26 and later: the container stops fitting system windows, and the light
        // navigation bar flag is added while existing flags are kept.
        if (getDialog() != null && getDialog().getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window w = getDialog().getWindow();
            View decorView = w.getDecorView();

            w.findViewById(R.id.container).setFitsSystemWindows(false);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
