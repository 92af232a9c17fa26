/*
 * A bottom sheet that collects one text value in one of two modes, chosen by its arguments. In
 * goods mode the value goes back to the hosting BookingShipmenDetailsActivity. In conflict mode a
 * reason is picked from a spinner and the choice is passed to a StringIntCallback. setupDialog
 * inflates and binds the layout, reads the arguments, makes the sheet dismiss when hidden and
 * fills in the texts for the chosen mode; onCreateDialog expands the sheet when shown and saves
 * the root view that showError anchors to. Invalid input shows a red snackbar instead of closing
 * the sheet.
 */
package com.obmelor.fragments.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.customer.BookingShipmenDetailsActivity;
import com.obmelor.models.ConflictType;
import com.obmelor.models.MetaDataModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callbacks.StringIntCallback;
import app.common.AppLogger;

import java.util.ArrayList;
import java.util.Objects;

public class AddGoodsEstimationBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.et_value)
    public EditText etValue;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.txt_note_header)
    public TextView txtHeader;
    @BindView(R.id.btn_add)
    public Button btnAdd;
    @BindView(R.id.til_value)
    public TextInputLayout tilValue;
    public String goodsValue;
    /**
     * Selects conflict mode rather than goods mode; read from the REPORT_CONFLICT argument and
     * false when that is absent.
     */
    public boolean reportConflict = false;
    /**
     * Stays null when the no-arg constructor is used, which is why submitValue checks it before
     * calling.
     */
    public StringIntCallback callback;
    public ArrayList<ConflictType> conflictTypes;
    /**
     * Spinner labels: a prompt entry at position 0 followed by the conflict type names;
     * populateTexts replaces this list.
     */
    public ArrayList<String> conflictNames = new ArrayList<>();
    @BindView(R.id.sp_conflict_reasons)
    public Spinner spConflictReason;
    /**
     * Conflict id from the spinner, or -1 when nothing is selected; -1 blocks submission.
     */
    public int selectedConflictId = -1;
    /**
     * Set in onCreateDialog and used as the snackbar anchor, so showError needs the dialog to
     * exist first.
     */
    public View rootView;

    public AddGoodsEstimationBottomSheet() {
    }

    public AddGoodsEstimationBottomSheet(StringIntCallback callback) {
        this.callback = callback;
    }

    @OnClick
    public void closeDialog() {
        dismissSheet();
    }

    public final void dismissSheet() {
        dismiss();
    }

    @OnClick
    public void passNotes() {
        submitValue();
    }

    public final void submitValue() {
        // In conflict mode a reason is required, and id 30 also requires the typed value; id 30 is
        // the only case that sends text, and any other id sends an empty string. Example: id 30
        // with "120" typed calls onStringInt("120", 30), while id 30 with an empty field shows the
        // collected-value error and keeps the sheet open.
        if (reportConflict) {
            if (selectedConflictId != -1) {
                if (!(selectedConflictId == 30 && etValue.getText().toString().isEmpty())) {
                    String value = selectedConflictId == 30 ? etValue.getText().toString() : "";
                    if (callback != null) {
                        callback.onStringInt(value, selectedConflictId);
                    }
                    dismissSheet();
                } else {
                    showError(getString(R.string.message_enter_collected_value));
                }
            } else {
                showError(getString(R.string.message_enter_conflict_reason));
            }
        } else {
            // Goods mode casts the context, so the sheet must be hosted by
            // BookingShipmenDetailsActivity; an empty field keeps the sheet open and shows an
            // error.
            if (!etValue.getText().toString().isEmpty()) {
                ((BookingShipmenDetailsActivity) getContext()).setGoodsValue(etValue.getText().toString());
                dismissSheet();
            } else {
                showError(getString(R.string.message_enter_goods_value));
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottomsheet_add_goods, null);
        ButterKnife.bind(this, contentView);
        // Without arguments the sheet stays in goods mode with a null goodsValue. Conflict mode
        // relies on REPORT_CONFLICT_TYPES holding a JSON list, because populateTexts iterates over
        // conflictTypes.
        if (getArguments() != null) {
            goodsValue = getArguments().getString("GOODS_VALUE");
            reportConflict = getArguments().getBoolean("REPORT_CONFLICT", false);
            conflictTypes = new Gson().fromJson(getArguments().getString("REPORT_CONFLICT_TYPES"), new TypeToken<ArrayList<ConflictType>>() {
            }.getType());
        }
        dialog.setContentView(contentView);
        // setContentView must run first so the content has a parent; that parent's layout params
        // carry the bottom sheet behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // With this callback, swiping the sheet to hidden dismisses the whole fragment.
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        ((View) contentView.getParent()).setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.shape_fare_bg));
        // populateTexts must run before setupConflictSpinner, because the spinner adapter is built
        // on the conflictNames list that populateTexts replaces.
        if (reportConflict) {
            populateTexts();
            setupConflictSpinner();
        } else {
            etValue.setText(goodsValue);
            tilValue.setHelperText(getString(R.string.helper_goods_estimate_value));
        }
    }

    public final void setupConflictSpinner() {
        // setSelection(0) starts on the prompt entry; each selection's id comes from looking up
        // the chosen name through MetaDataModel.
        ArrayAdapter<String> conflictReasonsAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, conflictNames);

        spConflictReason.setAdapter(conflictReasonsAdapter);
        spConflictReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedConflictId = MetaDataModel.fetchConflictIdByConflictName(getActivity(), adapterView.getItemAtPosition(i).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedConflictId = -1;
            }
        });
        spConflictReason.setSelection(0);
        spConflictReason.setVisibility(View.VISIBLE);
    }

    public final void populateTexts() {
        txtHeader.setText(getString(R.string.report_conflict));
        btnAdd.setText(getString(R.string.report));
        etValue.setHint(getString(R.string.collected_value));
        conflictNames = new ArrayList<>();
        conflictNames.add(getString(R.string.select_conflict_reason));
        for (ConflictType conflictType : conflictTypes) {
            conflictNames.add(conflictType.getConflictName());
        }
    }

    /**
     * Created along with the instance, so it already exists when setupDialog attaches it; onSlide
     * only logs.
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
        // Expanding on show opens the sheet at full height rather than at its peek height.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // The keyboard starts hidden when the sheet opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View decorView = dialog.getWindow().getDecorView();
        rootView = decorView.getRootView();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only on API 26 and later: the container stops fitting system windows, and the light
        // navigation bar flag is OR'd in so existing flags stay set.
        if (getDialog() != null && getDialog().getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window w = getDialog().getWindow();
            View decorView = w.getDecorView();

            w.findViewById(R.id.container).setFitsSystemWindows(false);
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * Shows a short snackbar over rootView with centered, styled text on a red background; the
     * sheet stays open.
     */
    public final void showError(String msg) {
        final Snackbar snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_SHORT);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tv.setTextAppearance(getActivity(), R.style.MediumBoldPrimaryColorTextViewStyle);
        tv.setBackgroundColor(getActivity().getResources().getColor(R.color.red_color));
        snackbar.getView().setPadding(0, 0, 0, 0);
        snackbar.show();
    }
}
