/*
 * Puts the views with ids txt_country_code and txt_country_name into a CountryListViewHolder's two
 * text fields, and clears both on unbind. Each lookup throws at construction if its view is
 * missing or is not a TextView.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SelectCountryAdapter$CountryListViewHolder_ViewBinding implements Unbinder {
  public SelectCountryAdapter.CountryListViewHolder target;

  public SelectCountryAdapter$CountryListViewHolder_ViewBinding(
      SelectCountryAdapter.CountryListViewHolder target, View source) {
    this.target = target;

    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
    target.txtCountryName = Utils.findRequiredViewAsType(source, R.id.txt_country_name, "field 'txtCountryName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCountryAdapter.CountryListViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCountryCode = null;
    target.txtCountryName = null;
  }
}
