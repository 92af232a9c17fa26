/*
 * Binds the six views of AddGoodsEstimationBottomSheet from the inflated content and fails on any
 * missing id. It connects the cancel button to closeDialog and the add button to passNotes through
 * debouncing listeners that drop rapid repeat clicks. Both click views are kept in fields so
 * unbind can remove their listeners after clearing the sheet's view fields; unbind works once and
 * throws on a second call.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelor.R;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddGoodsEstimationBottomSheet_ViewBinding implements Unbinder {
  public AddGoodsEstimationBottomSheet target;

  public View viewBtnCancel;

  public View viewBtnAdd;

  public AddGoodsEstimationBottomSheet_ViewBinding(final AddGoodsEstimationBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.tilValue = Utils.findRequiredViewAsType(source, R.id.til_value, "field 'tilValue'", TextInputLayout.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
    // Cancel is both a field and a click source, so it is found as a View, cast for the field and
    // kept for unbind; the add button below follows the same steps.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'closeDialog'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.closeDialog();
      }
    });
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_note_header, "field 'txtHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'passNotes'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.passNotes();
      }
    });
    // The spinner is bound in both modes, but only conflict mode gives it an adapter and makes it
    // visible.
    target.spConflictReason = Utils.findRequiredViewAsType(source, R.id.sp_conflict_reasons, "field 'spConflictReason'", Spinner.class);
  }

  @Override
  public void unbind() {
    AddGoodsEstimationBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilValue = null;
    target.etValue = null;
    target.btnCancel = null;
    target.txtHeader = null;
    target.btnAdd = null;
    target.spConflictReason = null;

    // Clearing the listeners stops the views from calling back into the sheet after unbind.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
