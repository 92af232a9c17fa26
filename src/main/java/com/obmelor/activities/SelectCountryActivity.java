/*
 * Shows a searchable country list and returns the code of the tapped country to the caller.
 * onCreate builds an empty adapter straight away, then loads the countries from the server and
 * builds a new adapter over the fetched list. The search field filters that list in place. A row
 * tap finishes the activity with the code under the same country_code key that the caller used for
 * the preselection. allCountries keeps every fetched country, while filteredCountries is the list
 * the adapter actually displays.
 */
package com.obmelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.SelectCountryAdapter;
import com.obmelor.models.CountryModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network.RetrofitApiProxy;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends AbstractActivity {
    @BindView(R.id.et_search_country)
    public EditText etSearchCountry;
    @BindView(R.id.recycler_view_country)
    public RecyclerView recyclerViewCountry;
    @BindView(R.id.txt_no_record)
    public TextView txtNoRecord;
    @BindView(R.id.img_clear)
    public ImageView imgClear;
    public SelectCountryAdapter adapter;
    public Unbinder unbinder;
    /**
     * Holds its own references to the fetched countries, so clearing filteredCountries during a
     * search never empties it.
     */
    public final List<CountryModel> allCountries = new ArrayList<>();
    /**
     * Shared with the adapter by reference: onTextChanged clears and refills it in place, and
     * loadCountries replaces it only together with a new adapter.
     */
    public List<CountryModel> filteredCountries = new ArrayList<>();

    @SuppressWarnings("ConstantConditions")
    public final void loadCountries() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(activity);
        if (isConnected) {
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().getCountries(new ApiCallback<List<CountryModel>>() {
                @Override
                public void onSuccess(List<CountryModel> countries) {
                    // A null response only dismisses the dialog, and the empty list stays in
                    // place.
                    dismissLoadingDialog();
                    if (countries != null) {
                        filteredCountries = countries;
                        allCountries.addAll(filteredCountries);
                        // A new adapter is needed here, because the old one still holds the
                        // previous empty list and notifying it would not show the new countries.
                        applyIntentCountryCode();
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorResponse) {
                    dismissLoadingDialog();
                    if (errorResponse != null) {
                        UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                    }
                }
            });
        } else {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        }
    }

    /**
     * Reads the extra again on each call so that every new adapter receives the caller's
     * preselected code, which is null when the extra is absent.
     */
    public final void applyIntentCountryCode() {
        String countryCode = getIntent().getStringExtra("country_code");
        setupCountryList(countryCode);
    }


    public final void setToolbarTitle() {
        toolbarTitle.setText(getResources().getString(R.string.header_select_country));
    }

    @OnClick(R.id.img_clear)
    public void clearSearch() {
        etSearchCountry.setText("");
    }

    public final void setupCountryList(String countryCode) {
        adapter = new SelectCountryAdapter(activity, filteredCountries, countryCode, new CountrySelectListener());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewCountry.setLayoutManager(layoutManager);
        recyclerViewCountry.setAdapter(adapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        unbinder = ButterKnife.bind(this);
        activity = this;
        setupToolbar();
        initViews();
        // Creates the adapter before any data arrives, so adapter is not null by the time the
        // search field can fire onTextChanged.
        applyIntentCountryCode();
        setToolbarTitle();
        loadCountries();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.et_search_country)
    public void onTextChanged(CharSequence s) {
        // The query and each name are lowercased, so typing "IN" becomes "in" and matches "india".
        // An empty query is contained in every string, so it brings back every country.
        String strSearchRecord = s.toString().toLowerCase();
        filteredCountries.clear();
        if (s.length() != 0) {
            imgClear.setVisibility(View.VISIBLE);
        } else {
            imgClear.setVisibility(View.GONE);
        }
        for (int i = 0; i < allCountries.size(); i++) {
            String countryCode = allCountries.get(i).getCountryCode();
            String countryName = allCountries.get(i).getCountryName().toLowerCase();
            // Country codes are checked as they are against the lowercased query.
            if (countryCode.contains(strSearchRecord) || countryName.contains(strSearchRecord)) {
                filteredCountries.add(allCountries.get(i));
            }
        }
        // When nothing matches, the recycler view is hidden and its contents are not refreshed.
        if (!filteredCountries.isEmpty()) {
            showEmptyState(false);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyState(true);
        }
    }

    /**
     * @param empty whether to show empty view or countries
     */
    public final void showEmptyState(boolean empty) {
        if (empty) {
            recyclerViewCountry.setVisibility(View.GONE);
            txtNoRecord.setVisibility(View.VISIBLE);
        } else {
            recyclerViewCountry.setVisibility(View.VISIBLE);
            txtNoRecord.setVisibility(View.GONE);
        }
    }

    public class CountrySelectListener implements SelectCountryAdapter.CountrySelectListener {
        @Override
        public void onItemSelected(int position) {
            // position indexes the filtered list that the adapter currently shows, not
            // allCountries.
            if (filteredCountries != null) {
                CountryModel countryModel = filteredCountries.get(position);
                returnSelectedCountry(countryModel);
            }
        }

        /**
         * Hides the keyboard before finishing, then returns RESULT_OK with the code under
         * country_code, the same key applyIntentCountryCode reads for the preselection.
         */
        public final void returnSelectedCountry(CountryModel country) {
            if (etSearchCountry != null) {
                hideKeyboard(etSearchCountry);
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("country_code", country.getCountryCode());
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }
}
