/*
 * Connects PromoCodeActivity's annotated fields to the views in its layout and sends taps on
 * txt_apply to onViewClicked; unbind undoes all of it. The constructor runs when the activity
 * calls ButterKnife.bind in onCreate, and unbind runs when the activity releases its Unbinder in
 * onDestroy.
 */
package com.obmelor.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class PromoCodeActivity_ViewBinding implements Unbinder {
  public PromoCodeActivity target;

  public View viewTxtApply;

  public PromoCodeActivity_ViewBinding(final PromoCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.txtPromocodeInstruction = Utils.findRequiredViewAsType(source, R.id.txt_promocode_instruction, "field 'txtPromocodeInstruction'", TextView.class);
    target.etPromocodeEnter = Utils.findRequiredViewAsType(source, R.id.et_promocode_enter, "field 'etPromocodeEnter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_apply, "field 'txtApply' and method 'onViewClicked'");
    target.txtApply = Utils.castView(view, R.id.txt_apply, "field 'txtApply'", TextView.class);
    viewTxtApply = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // rapid double tap does not start two verify requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerViewPromoCode = Utils.findRequiredViewAsType(source, R.id.recycler_view_promocode, "field 'recyclerViewPromoCode'", RecyclerView.class);
    target.txtNoDataFound = Utils.findRequiredViewAsType(source, R.id.txt_no_data_found, "field 'txtNoDataFound'", TextView.class);
    target.txtAvailableCoupons = Utils.findRequiredViewAsType(source, R.id.txt_available_coupons, "field 'txtAvailableCoupons'", TextView.class);
  }

  @Override
  public void unbind() {
    PromoCodeActivity target = this.target;
    // target also serves as the bound flag: it is cleared here, so a second unbind throws instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPromocodeInstruction = null;
    target.etPromocodeEnter = null;
    target.txtApply = null;
    target.recyclerViewPromoCode = null;
    target.txtNoDataFound = null;
    target.txtAvailableCoupons = null;

    // The listener is removed too, since otherwise the view could keep calling back into the
    // released activity.
    viewTxtApply.setOnClickListener(null);
    viewTxtApply = null;
  }
}
