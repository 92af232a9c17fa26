/*
 * Connects BuyMeAddItemActivity to its layout. The constructor finds each required view in source
 * by id, stores it in the activity's fields, and wires the proceed and add item views to
 * setBtnProceed and setImgAddItem through debounced click listeners. It keeps its own references
 * to those two views so that unbind can detach their listeners after clearing the activity's
 * fields. unbind works only once; a second call throws because target is already null.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class BuyMeAddItemActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind nulls it; null marks the bindings as cleared.
   */
  public BuyMeAddItemActivity target;

  public View proceedButtonView;

  public View addItemView;

  public BuyMeAddItemActivity_ViewBinding(BuyMeAddItemActivity target, View source) {
    this.target = target;

    target.buyMeRecycler = Utils.findRequiredViewAsType(source, R.id.buy_me_recycler, "field 'buyMeRecycler'", RecyclerView.class);
    // Throws if the id is absent from source; the string names the field and the method in that
    // error.
    View view = Utils.findRequiredView(source, R.id.proceedButton, "field 'btnProceed' and method 'setBtnProceed'");
    target.btnProceed = Utils.castView(view, R.id.proceedButton, "field 'btnProceed'", Button.class);
    proceedButtonView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnProceed();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayoutAddItem, "field 'constraintLayoutAddItem' and method 'setImgAddItem'");
    target.constraintLayoutAddItem = Utils.castView(view, R.id.constraintLayoutAddItem, "field 'constraintLayoutAddItem'", ConstraintLayout.class);
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgAddItem();
      }
    });
    target.oneWayTrip = Utils.findRequiredViewAsType(source, R.id.btn_one_way_trip, "field 'oneWayTrip'", Button.class);
    target.twoWayTrip = Utils.findRequiredViewAsType(source, R.id.btn_two_way_trip, "field 'twoWayTrip'", Button.class);
    target.clTripTypeGroupButton = Utils.findRequiredViewAsType(source, R.id.constraintLayoutRoundOrOneWay, "field 'clTripTypeGroupButton'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BuyMeAddItemActivity target = this.target;
    // Guards against a second unbind, since the fields below were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyMeRecycler = null;
    target.btnProceed = null;
    target.constraintLayoutAddItem = null;
    target.oneWayTrip = null;
    target.twoWayTrip = null;
    target.clTripTypeGroupButton = null;

    // Clearing the listeners stops these views from calling back into the activity after unbind.
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
    addItemView.setOnClickListener(null);
    addItemView = null;
  }
}
