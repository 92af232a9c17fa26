/*
 * Finds the sheet's options list in source and stores it in the fragment, failing if the list is
 * missing. unbind sets the field back to null. Because target is cleared first, a second call to
 * unbind throws.
 */
package com.obmelor.fragments.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class OptionsBottomSheet_ViewBinding implements Unbinder {
  public OptionsBottomSheet target;

  public OptionsBottomSheet_ViewBinding(OptionsBottomSheet target, View source) {
    this.target = target;

    target.rvMethods = Utils.findRequiredViewAsType(source, R.id.rv_methods, "field 'rvMethods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OptionsBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMethods = null;
  }
}
