/*
 * Shows a fare breakdown in a bottom sheet that opens fully expanded. setupDialog inflates the
 * layout and binds its views. It then reads the fare items, total and currency from the arguments
 * and fills the list and the total line. Finally it puts the content into the dialog and gives the
 * bottom sheet behavior a callback that dismisses the dialog once the sheet is swiped hidden.
 * Tapping the close image also dismisses the sheet.
 */
package com.obmelor.fragments.customer;

import com.obmelor.utils.ui.AbstractActivity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.adapters.FareTypeAdapter;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.common.AppLogger;
import app.common.NumberUtils;

import java.util.ArrayList;
import java.util.Objects;

public class FareTypesBottomSheet extends BottomSheetDialogFragment {
    @BindView(R.id.rv_fare)
    public RecyclerView rvFare;
    @BindView(R.id.img_close)
    public ImageView imgClose;
    //region View Elements
    /**
     * Initialize bottom menu dialog
     */
    public FareTypesBottomSheet() {
    }

    /**
     * Read from the EXTRA_ESTIMATION_FAIR argument. While it is null, populateFares leaves both
     * the list and the total line untouched.
     */
    public ArrayList<EstimationInvoiceDetailsItem> fareItems;


    @BindView(R.id.txt_total_value)
    public TextView txtTotalAmount;

    /**
     * Defaults to 0.00 when the arguments carry no totalAmount.
     */
    public double totalAmount;
    /**
     * Defaults to an empty string when the arguments have no currency. It stays null when there
     * are no arguments at all.
     */
    public String currency;

    public final void dismissSheet() {
        dismiss();
    }

    @OnClick(R.id.img_close)
    public void closeDialog() {
        dismissSheet();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("RestrictedApi") BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // This listener runs after the dialog is shown, when the sheet frame exists, and sets the
        // sheet to expanded instead of its collapsed start.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    /**
     * On API 26+, lets the dialog window skip system window insets and switches the navigation bar to light mode.
     */
    @Override
    public void onStart() {
        super.onStart();

        if ((getDialog() != null) && (getDialog().getWindow() != null)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Window w = getDialog().getWindow();
                w.findViewById(R.id.container).setFitsSystemWindows(false);
                View decorView = w.getDecorView();
                int uiOptions = decorView.getSystemUiVisibility();
                uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    /**
     * Handle all setup operations for dialog here
     * @param dialog dialog to set up
     * @param style  desired style
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);


        View contentView = View.inflate(getContext(), R.layout.bottomsheet_fare_breakup, null);
        ButterKnife.bind(this, contentView);
        AbstractActivity.followLabelledImages(contentView);
        // Without arguments, fareItems stays null, so populateFares shows nothing.
        if (getArguments() != null) {
            fareItems = getArguments().getParcelableArrayList("EXTRA_ESTIMATION_FAIR");
            totalAmount = getArguments().getDouble("totalAmount", 0.00);
            currency = getArguments().getString("currency", "");
        }
        // populateFares needs both the bound views and the values read just above, so it must stay
        // after the two.
        populateFares();
        dialog.setContentView(contentView);
        // After setContentView, the content sits inside the sheet frame, whose parent is a
        // CoordinatorLayout. The frame's layout params carry the BottomSheetBehavior that receives
        // the callback.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).
                    setBottomSheetCallback(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.shape_fare_bg));
    }

    public final void populateFares() {
        if (fareItems != null) {
            rvFare.setLayoutManager(new LinearLayoutManager(getContext()));
            FareTypeAdapter adapter = new FareTypeAdapter(getContext(), fareItems, 220);
            rvFare.setAdapter(adapter);
            // Example: with currency EUR and a formatted total of 42.50, the line reads "EUR
            // 42.50".
            txtTotalAmount.setText(String.format("%s%s", currency, String.format(" %s", NumberUtils.formatTwoDecimals(totalAmount))));
        }
    }

    // Dismisses the dialog once the sheet is swiped hidden
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state dismisses the dialog. Dragging through any other state keeps
            // it open.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            AppLogger.logInfo("On Slide");
        }
    };

}
