/*
 * Assigns PaymentMethodBottomSheet's single bound RecyclerView from the inflated content view and
 * nulls it on unbind. A missing or mistyped id fails at bind time, and calling unbind twice
 * throws.
 */
package com.obmelor.fragments.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class PaymentMethodBottomSheet_ViewBinding implements Unbinder {
	public PaymentMethodBottomSheet target;

	public PaymentMethodBottomSheet_ViewBinding(PaymentMethodBottomSheet target, View source) {
		this.target = target;

		target.rvPaymentMethods = Utils.findRequiredViewAsType(source, R.id.rv_methods, "field 'rvPaymentMethods'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		PaymentMethodBottomSheet target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvPaymentMethods = null;
	}
}
