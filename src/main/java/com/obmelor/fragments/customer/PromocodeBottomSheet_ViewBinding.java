/*
 * Wires PromocodeBottomSheet to its layout. The code field and cancel button are assigned to the
 * fragment. The cancel and verify buttons get click listeners that call closeDialog and verifyOTP.
 * Both views are kept in cancelView and verifyView so unbind can detach their listeners.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class PromocodeBottomSheet_ViewBinding implements Unbinder {
	public PromocodeBottomSheet target;

	public View cancelView;
	public View verifyView;

	public PromocodeBottomSheet_ViewBinding(final PromocodeBottomSheet target, View source) {
		this.target = target;

		target.etPromocode = Utils.findRequiredViewAsType(source, R.id.et_promo_code, "field 'etPromocode'", EditText.class);
		View btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'closeDialog'");
		target.btnCancel = Utils.castView(btnCancel, R.id.btn_cancel, "field 'btnCancel'", Button.class);
		cancelView = btnCancel;
		btnCancel.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.closeDialog();
			}
		});
		View btnVerify = Utils.findRequiredView(source, R.id.btn_verify_promocode, "method 'verifyOTP'");
		verifyView = btnVerify;
		// ButterKnife's debouncing listener ignores a second click that arrives before the main
		// thread has handled the first.
		btnVerify.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.verifyOTP();
			}
		});
	}

	@Override
	public void unbind() {
		PromocodeBottomSheet target = this.target;
		// A second unbind throws because target is already null. Removing the listeners stops the
		// views from calling into the fragment after unbinding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etPromocode = null;
		target.btnCancel = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
		verifyView.setOnClickListener(null);
		verifyView = null;
	}
}
