/*
 * Bottom-sheet dialog that lists selectable payment methods passed in through its arguments.
 * setupDialog inflates the content and binds the RecyclerView. It then reads the list, preselected
 * index, calling screen type and wallet balance from the arguments and hands them to
 * SelectablePaymentAdapter. onCreateDialog forces the sheet fully expanded once shown, and onStart
 * adjusts the window on API 26 and above. bottomSheetCallback dismisses the fragment when the
 * sheet is dragged to hidden.
 */
package com.obmelor.fragments.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.adapters.SelectablePaymentAdapter;
import com.obmelor.models.PaymentTypeModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.common.AppLogger;

import java.util.List;
import java.util.Objects;

public class PaymentMethodBottomSheet extends BottomSheetDialogFragment {
	
	@BindView(R.id.rv_methods)
	public RecyclerView rvPaymentMethods;
	public List<PaymentTypeModel> paymentMethods;
	/**
	 * Bundle.getInt returns 0 for an absent key, so this and activityType fall back to 0 when the
	 * argument is missing.
	 */
	public int selectedModelIndex;
	public int activityType;
	public String walletBalance;

	public PaymentMethodBottomSheet() {
		
	}
	
	public final void populateMethods() {
		// The list stays null when there are no arguments or the key is absent; the RecyclerView
		// then gets no adapter and the sheet shows empty.
		if (paymentMethods != null) {
			rvPaymentMethods.setLayoutManager(new LinearLayoutManager(getContext()));
			SelectablePaymentAdapter adapter = new SelectablePaymentAdapter(getContext(), paymentMethods, selectedModelIndex, activityType, walletBalance);
			rvPaymentMethods.setAdapter(adapter);
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
	    // The sheet view exists only after the dialog is shown, so expansion waits for the show
	    // event. The null check covers a dialog without the design_bottom_sheet view.
	    dialog.setOnShowListener(dialogInterface -> {
	        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
	        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
	        if (bottomSheet != null) {
	            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
	        }
	    });
	    return dialog;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The light navigation bar flag exists from API 26 (O), so the version check gates both
		// window changes.
		if (getDialog() != null && getDialog().getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Window dialogWindow = getDialog().getWindow();
			dialogWindow.findViewById(R.id.container).setFitsSystemWindows(false);
		    View decorView = dialogWindow.getDecorView();
		    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
		}
	}
	
	public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
			new BottomSheetBehavior.BottomSheetCallback() {

				@Override
				public void onStateChanged(View bottomSheet, int newState) {
					if (newState == BottomSheetBehavior.STATE_HIDDEN) {
						dismiss();
					}
				}

				@Override
				public void onSlide(View view, float v) {
					AppLogger.logInfo("On Slide");
				}
			};

	@SuppressLint("RestrictedApi")
	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		View contentView = View.inflate(getContext(), R.layout.bottomsheet_items_method , null);

		// Binding must come before populateMethods, which dereferences rvPaymentMethods.
		ButterKnife.bind(this, contentView);
		
		if (getArguments() != null) {
			paymentMethods = getArguments().getParcelableArrayList("EXTRA_PAYMENT_METHODS");
			selectedModelIndex = getArguments().getInt("EXTRA_SELECTED_MODEL");
			activityType = getArguments().getInt("CURRENT_ACTIVITY");
			walletBalance = getArguments().getString("WALLET_BALANCE");
		}
		
		populateMethods();

		// contentView has no parent until it becomes the dialog's content, so the parent lookups
		// below must follow this call. The cast assumes that parent's layout params are
		// CoordinatorLayout params.
		dialog.setContentView(contentView);
		
		CoordinatorLayout.LayoutParams layoutParams =
				(CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		// The callback is attached only when the parent's behavior is a BottomSheetBehavior;
		// otherwise hiding the sheet does not trigger dismiss.
		if(behavior instanceof BottomSheetBehavior)
			((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
		((View) contentView.getParent()).setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.shape_fare_bg));
	}
}
