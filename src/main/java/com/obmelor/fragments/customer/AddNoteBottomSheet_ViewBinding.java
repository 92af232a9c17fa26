/*
 * Binds the note bottom sheet's notes field, cancel button and add button to a target sheet, and
 * undoes that binding on unbind. The constructor looks up each view, keeps the cancel and add
 * views, and attaches debouncing click listeners that call closeDialog and passNotes. unbind
 * clears the target's fields and both listeners, and it can run only once.
 */
package com.obmelor.fragments.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddNoteBottomSheet_ViewBinding implements Unbinder {
  public AddNoteBottomSheet target;

  public View btnCancelView;

  public View btnAddView;

  /**
   * A required view missing from source makes the lookup fail; each description string names the
   * field or method for that error. The add button gets only a click listener, not a target field.
   */
  public AddNoteBottomSheet_ViewBinding(AddNoteBottomSheet target, View source) {
    this.target = target;

    View view;
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'closeDialog'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'passNotes'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.passNotes();
      }
    });
  }

  @Override
  public void unbind() {
    AddNoteBottomSheet target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNotes = null;
    target.btnCancel = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
