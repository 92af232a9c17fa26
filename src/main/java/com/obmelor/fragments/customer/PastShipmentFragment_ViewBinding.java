/*
 * Connects PastShipmentFragment's two @BindView fields to views in the inflated layout and clears
 * them again on unbind. A required lookup throws if the id is missing or the view has the wrong
 * type. unbind may run only once: a second call throws because target is already null.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class PastShipmentFragment_ViewBinding implements Unbinder {
	public PastShipmentFragment target;

	public PastShipmentFragment_ViewBinding(PastShipmentFragment target, View source) {
		this.target = target;

		target.rvPastShipment = Utils.findRequiredViewAsType(source, R.id.rv_shipment, "field 'rvPastShipment'", RecyclerView.class);
		target.tvNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'tvNoData'", TextView.class);
	}

	@Override
	public void unbind() {
		PastShipmentFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvPastShipment = null;
		target.tvNoData = null;
	}
}
