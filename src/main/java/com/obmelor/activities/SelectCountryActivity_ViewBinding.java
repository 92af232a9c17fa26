/*
 * Connects a SelectCountryActivity to its layout. It looks up the country list, the empty-state
 * text, the search field and the clear icon by id, and stores each one in the activity. Every text
 * change in the search field is forwarded to the activity's onTextChanged, and clicks on the clear
 * icon go to clearSearch. The binding keeps the search field and its watcher so that unbind can
 * detach them later. unbind may run only once; it nulls the activity's view fields and removes
 * both listeners.
 */
package com.obmelor.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SelectCountryActivity_ViewBinding implements Unbinder {
  public SelectCountryActivity target;

  /**
   * Kept so that unbind can reach the same view after the activity's own field has been nulled.
   */
  public View etSearchCountryView;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  public TextWatcher etSearchCountryTextWatcher;

  public View imgClearView;

  public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewCountry = Utils.findRequiredViewAsType(source, R.id.recycler_view_country, "field 'recyclerViewCountry'", RecyclerView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txt_no_record, "field 'txtNoRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search_country, "field 'etSearchCountry' and method 'onTextChanged'");
    target.etSearchCountry = Utils.castView(view, R.id.et_search_country, "field 'etSearchCountry'", EditText.class);
    etSearchCountryView = view;
    // Only onTextChanged forwards anything, and it passes just the new text; the other two
    // callbacks do nothing.
    etSearchCountryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchCountryTextWatcher);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'clearSearch'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // ButterKnife's debouncing listener calls doClick, which sends the click on to the activity's
    // clearSearch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCountryActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCountry = null;
    target.txtNoRecord = null;
    target.etSearchCountry = null;
    target.imgClear = null;

    ((TextView) etSearchCountryView).removeTextChangedListener(etSearchCountryTextWatcher);
    // The watcher is removed on the line above before the references are dropped, so later typing
    // no longer reaches the old activity.
    etSearchCountryTextWatcher = null;
    etSearchCountryView = null;
    // The click listener is cleared for the same reason, before the view reference is dropped.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
