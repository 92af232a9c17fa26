/*
 * Bottom sheet where the user enters a promo code and checks it against the server for a booking
 * in progress. setupDialog binds the views and rebuilds the verify request from JSON passed in the
 * arguments. The verify button sends the code with that request while the host activity's loading
 * dialog covers the call. A successful check goes back to the host screen as JSON before the sheet
 * closes; a server-reported failure clears the field and shows a red, centred snackbar.
 * bookingType decides which host activity is cast and called.
 */
package com.obmelor.fragments.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.customer.BookingShipmenDetailsActivity;
import com.obmelor.activities.customer.BuyMeDetailsActivity;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.PromoCodeVerifyRequestModel;
import com.obmelor.models.PromocodeDataModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.network.customer.CustomerApiClient;
import app.network2.ApiCallback;
import app.common.AppLogger;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;

import java.util.Objects;

public class PromocodeBottomSheet extends BottomSheetDialogFragment {
	
	@BindView(R.id.et_promo_code)
	public EditText etPromocode;
	@BindView(R.id.btn_cancel)
	public Button btnCancel;
	/**
	 * Raw JSON of the verify request as received in the arguments; verifyRequest holds its parsed
	 * form.
	 */
	public String requestJson;
	public int bookingType;
	public PromoCodeVerifyRequestModel verifyRequest;
	/**
	 * Root view of the dialog window, captured in onCreateDialog and used as the snackbar anchor,
	 * so showErrorSnackbar depends on onCreateDialog having run.
	 */
	public View rootView;

	public PromocodeBottomSheet() {
		
	}
	
	public final void dismissSheet() {
		this.dismiss();
	}
	
	@OnClick(R.id.btn_cancel)
	public void closeDialog() {
		dismissSheet();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
	    dialog.setOnShowListener(dialogInterface -> {
	        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
	        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
	        if (bottomSheet != null) {
	            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
	        }
	    });
	    // Resize mode shrinks the dialog window to make room for the soft keyboard while the code
	    // is typed.
	    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    rootView = dialog.getWindow().getDecorView().getRootView();
	    return dialog;
	}
	
	@Override
	public void onStart() {
		super.onStart();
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
		View contentView = View.inflate(getContext(), R.layout.bottomsheet_promocode , null);

		ButterKnife.bind(this, contentView);
		
		if (getArguments() != null) {
			bookingType = getArguments().getInt("CURRENT_ACTIVITY");
			requestJson = getArguments().getString("PROMOCODE_REQUEST_MODEL");
			// If the JSON argument is absent, Gson returns null for the null string, and
			// verifyRequest is sent as null.
			verifyRequest = new Gson().fromJson(requestJson, new TypeToken<PromoCodeVerifyRequestModel>(){}.getType());
		}

		dialog.setContentView(contentView);
		
		CoordinatorLayout.LayoutParams layoutParams =
				(CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		if(behavior instanceof BottomSheetBehavior)
			((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
		((View) contentView.getParent()).setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.shape_fare_bg));
	}
	
	@OnClick(R.id.btn_verify_promocode)
	public void verifyOTP() {
		// Empty input is ignored without any message; whitespace-only text still counts as
		// non-empty and is sent.
		if (!etPromocode.getText().toString().isEmpty()) {
			sendVerifyRequest();
		}
	}
	
	public final void sendVerifyRequest() {
		// When offline, the code sends no request and shows no progress dialog, only the snackbar.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
			return;
		}	
		
		showParentProgress();
		CustomerApiClient.getInstance().verifyPromoCode(new ApiCallback<PromocodeDataModel>() {
			@Override
			public void onSuccess(PromocodeDataModel response) {
				hideParentProgress();	
				// A null response only removes the progress dialog and leaves the sheet open.
				// Status "ERROR" is a rejection delivered through onSuccess, so it is handled here
				// rather than in onError.
				if (response != null) {
					if (TextUtils.equals(response.getStatus(), "ERROR")) {
						etPromocode.setText("");
						showErrorSnackbar(response.getMessage());
					} else {
						// The result goes to the host before dismiss. For a bookingType other than
						// 10 or 20 nothing is delivered, but the sheet still closes.
						sendPromocodeResult(response);
						dismiss();
					}
				}
				
			}
			
			@Override
			public void onError(ErrorResponseModel errorResponse) {
				hideParentProgress();
				if (errorResponse != null) {
					showErrorSnackbar(errorResponse.getErrorMessage());
				}			
			}
		}, etPromocode.getText().toString(), "verify", verifyRequest);
	}
	
	// 10: opened from the shipment booking screen, 20: opened from the buy-me screen
	public final void hideParentProgress() {
		// Each cast requires the sheet to be shown from the matching activity type; any other
		// bookingType does nothing.
		switch (bookingType) {
		case 10:
			if (getContext() != null) {
				((BookingShipmenDetailsActivity) getContext()).dismissLoadingDialog();
			}
			break;
		case 20:
			if (getContext() != null) {
				((BuyMeDetailsActivity) getContext()).dismissLoadingDialog();
			}
			break;
		}
	}
	
	public final void showParentProgress() {
		switch (bookingType) {
		case 10:
			if (getContext() != null) {
				((BookingShipmenDetailsActivity) getContext()).showLoadingDialog("");
			}
			break;
		case 20:
			if (getContext() != null) {
				((BuyMeDetailsActivity) getContext()).showLoadingDialog("");
			}
			break;
		}
		
	}
	
	/**
	 * Both hosts receive the whole PromocodeDataModel as a JSON string, through differently named
	 * methods.
	 */
	public final void sendPromocodeResult(PromocodeDataModel model) {
		switch (bookingType) {
		case 10:
			if (getContext() != null) {
				((BookingShipmenDetailsActivity) getContext()).onPromoCodeReceived(new Gson().toJson(model));
			}
			break;
		case 20:
			if (getContext() != null) {
				((BuyMeDetailsActivity) getContext()).applyPromoCodeResponse(new Gson().toJson(model));		
			}
			break;
		}
	}
	
	public final void showErrorSnackbar(String message) {
		// The text view is found by the Material snackbar_text id, then centred, styled and given
		// a red background. The bar's padding is cleared so that background fills the bar.
		Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT);
		TextView tvSnackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
		tvSnackbarText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		tvSnackbarText.setTextAppearance(getActivity(), R.style.MediumBoldPrimaryColorTextViewStyle);
		tvSnackbarText.setBackgroundColor(getActivity().getResources().getColor(R.color.red_color));	
		snackbar.getView().setPadding(0,0,0,0);
		snackbar.show();
	}
}
