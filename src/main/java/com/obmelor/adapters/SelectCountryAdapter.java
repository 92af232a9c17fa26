/*
 * Shows countries as code-and-name rows. The row whose code matches selectedCountryCode is colored
 * tertiary_color, and every other row secondary_color. A tap passes the row's adapter position to
 * CountrySelectListener. The adapter keeps no selection state of its own, and selectedCountryCode
 * is final, so the highlighted row can only change through a new adapter.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.CountryModel;

import java.util.List;

public class SelectCountryAdapter extends RecyclerView.Adapter<SelectCountryAdapter.CountryListViewHolder> {

    public final List<CountryModel> countries;
    public final CountrySelectListener listener;
    public final String selectedCountryCode;
    public final Activity activity;

    public SelectCountryAdapter(Activity activity, List<CountryModel> countries,
                                String selectedCountryCode, CountrySelectListener listener) {
        this.countries = countries;
        this.selectedCountryCode = selectedCountryCode;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // countries must not be null; there is no null guard here.
        return countries.size();
    }

    @Override
    public void onBindViewHolder(CountryListViewHolder holder, int position) {
        holder.bindCountry();
    }

    @Override
    public CountryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_country, parent, false);
        return new CountryListViewHolder(view);
    }

    public class CountryListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_country_code)
        public TextView txtCountryCode;
        @BindView(R.id.txt_country_name)
        public TextView txtCountryName;

        public CountryListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read when the click happens, so it reflects the row's current place;
            // during a pending layout update it can be RecyclerView.NO_POSITION (-1).
            itemView.setOnClickListener(v -> listener.onItemSelected(getAdapterPosition()));
        }

        public void bindCountry() {
            // Data is read by getAdapterPosition, not by the position onBindViewHolder received.
            String countryCode = countries.get(getAdapterPosition()).getCountryCode();
            String countryName = countries.get(getAdapterPosition()).getCountryName();
            // The selected code is trimmed and compared ignoring case, so " in " matches "IN". An
            // empty or null selection highlights no row.
            if (TextUtils.isEmpty(selectedCountryCode) || !selectedCountryCode.trim().equalsIgnoreCase(countryCode)) {
                txtCountryCode.setTextColor(activity.getResources().getColor(R.color.secondary_color));
                txtCountryName.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            } else {
                txtCountryCode.setTextColor(activity.getResources().getColor(R.color.tertiary_color));
                txtCountryName.setTextColor(activity.getResources().getColor(R.color.tertiary_color));
            }
            txtCountryCode.setText(countryCode);
            txtCountryName.setText(countryName);
        }
    }

    public interface CountrySelectListener {
        void onItemSelected(int position);
    }
}
