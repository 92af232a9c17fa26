/*
 * Presents a list of selectable options in a bottom sheet that opens fully expanded. setupDialog
 * inflates the layout and binds the list. It reads the options, selected index, current activity
 * value and sheet type from the arguments, hands all four to a SelectableOptionAdapter, and then
 * sets the content into the dialog. A behavior callback dismisses the dialog when the sheet is
 * swiped hidden. This class has no selection callback of its own.
 */
package com.obmelor.fragments.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.adapters.SelectableOptionAdapter;
import com.obmelor.models.OptionModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.common.AppLogger;

import java.util.List;
import java.util.Objects;

public class OptionsBottomSheet extends BottomSheetDialogFragment {

    //region View Elements
    @BindView(R.id.rv_methods)
    public RecyclerView rvMethods;
    /**
     * Initialize bottom menu dialog
     */
    public OptionsBottomSheet() {
    }

    public List<OptionModel> options;
    /**
     * Both values come from the arguments through Bundle.getInt, which returns 0 when a key is
     * missing.
     */
    public int selectedIndex,currentActivity;
    /**
     * Null when SHEET_TYPE is absent; it is passed to the adapter unchanged.
     */
    public String sheetType;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("RestrictedApi") BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // This runs after show, once the sheet frame exists, and forces the sheet to expanded
        // rather than starting collapsed.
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

        View contentView = View.inflate(getContext(), R.layout.bottomsheet_items_method, null);
        ButterKnife.bind(this, contentView);
        // Without arguments, options stays null and setupList leaves the list empty.
        if (getArguments() != null) {
            options = getArguments().getParcelableArrayList("EXTRA_LIST");
            currentActivity = getArguments().getInt("CURRENT_ACTIVITY");
            selectedIndex = getArguments().getInt("EXTRA_SELECTED_MODEL");
            sheetType = getArguments().getString("SHEET_TYPE");
        }
        // This must follow the bind and the argument reads, because it uses rvMethods and all four
        // values.
        setupList();
        dialog.setContentView(contentView);
        // The content's parent is the sheet frame inside the dialog's CoordinatorLayout, so the
        // frame's params hold the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).
                    setBottomSheetCallback(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.shape_fare_bg));
    }

    public final void setupList() {
        if (options != null) {
            rvMethods.setLayoutManager(new LinearLayoutManager(getContext()));
            SelectableOptionAdapter adapter = new SelectableOptionAdapter(getContext(), options, currentActivity, selectedIndex,sheetType);
            rvMethods.setAdapter(adapter);
        }
    }

    // Dismisses the dialog once the sheet is swiped hidden
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only the hidden state dismisses the dialog; every other state keeps it open.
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
