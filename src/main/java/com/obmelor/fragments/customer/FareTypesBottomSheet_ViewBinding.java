/*
 * Binds FareTypesBottomSheet's fare list, close image and total text from the inflated sheet
 * content. Clicks on the close image go to closeDialog through a debounced listener. unbind sets
 * those three fields back to null and removes the listener.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class FareTypesBottomSheet_ViewBinding implements Unbinder {
  public FareTypesBottomSheet target;

  public View imgCloseView;

  public FareTypesBottomSheet_ViewBinding(final FareTypesBottomSheet target, View source) {
    this.target = target;

    View view;
    target.rvFare = Utils.findRequiredViewAsType(source, R.id.rv_fare, "field 'rvFare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'closeDialog'");
    target.imgClose = Utils.findRequiredViewAsType(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    // Kept only so unbind can remove the click listener.
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog();
      }
    });
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_value, "field 'txtTotalAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    FareTypesBottomSheet target = this.target;
    // target is cleared first, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFare = null;
    target.imgClose = null;
    target.txtTotalAmount = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
