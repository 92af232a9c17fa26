/*
 * Shows a delivery agent's transactions for a date range in a vertical list, with a text in place
 * of the list when there are none. onCreateView binds the views and calls initCommonElements,
 * which works out the default range and hands it to applyDateFilter. applyDateFilter stores the
 * range in fromDate and toDate, prints it and calls loadTransactions, which reads those fields for
 * the request and passes the answer to showTransactions. The request reads the fields, not
 * parameters, so the range must be stored before any load.
 */
package com.obmelor.fragments.deliveryagent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.obmelor.adapters.MyTransactionAdapter;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.deliveryagent.MyTransactionResponseModel;

import app.common.DateUtils;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.dialogs.DateRangeDialog;
import app.network.deliveryagent.DeliveryAgentApiClient;
import app.network2.ApiCallback;
import app.ui.BaseFragment;

import java.util.Calendar;
import java.util.List;

/**
 * The agent's earnings per day (trips, amount, average rating) over a date range. It opens on the
 * last 7 days, today included, the same range the filter dialog starts with; the menu's filter
 * icon, shown while this page is on screen, picks another range through applyDateFilter.
 */
public class MyTransactionFragment extends BaseFragment {

    @BindView(R.id.txt_date_range)
    public TextView txtDateRange;
    @BindView(R.id.rv_transactions)
    public RecyclerView rvTransactions;
    @BindView(R.id.txt_no_data)
    public TextView txtNoData;

    /**
     * The range shown, in milliseconds: the start of the first day and the last millisecond of the
     * last day.
     */
    public long fromDate;
    public long toDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_transaction, container, false);
        ButterKnife.bind(this, view);
        initCommonElements(view);
        return view;
    }

    @Override
    public void initCommonElements(View view) {
        super.initCommonElements(view);
        rvTransactions.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // The default range is seven whole days ending today: for today as day N, firstDay is N-6
        // and dayAfterToday is N+1, and the end passed on is one millisecond before the start of
        // N+1, the last millisecond of day N.
        Calendar firstDay = Calendar.getInstance();
        firstDay.add(Calendar.DAY_OF_MONTH, -6);
        Calendar dayAfterToday = Calendar.getInstance();
        dayAfterToday.add(Calendar.DAY_OF_MONTH, 1);
        applyDateFilter(DateRangeDialog.startOfDay(firstDay), DateRangeDialog.startOfDay(dayAfterToday) - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The filter icon belongs to the host menu activity, so it is shown only while this page
        // is resumed and only under that activity; any other host gets no icon.
        if (getActivity() instanceof DeliveryAgentMenuActivity) {
            ((DeliveryAgentMenuActivity) getActivity()).setFilterVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden again on pause so that other pages of the menu do not show a filter they cannot
        // use.
        if (getActivity() instanceof DeliveryAgentMenuActivity) {
            ((DeliveryAgentMenuActivity) getActivity()).setFilterVisible(false);
        }
    }

    /**
     * Shows the range and loads its transactions.
     */
    public void applyDateFilter(long from, long to) {
        fromDate = from;
        toDate = to;
        txtDateRange.setText(getString(R.string.scr_transaction_range,
                DateUtils.formatDate(DateUtils.toDate(from)), DateUtils.formatDate(DateUtils.toDate(to))));
        loadTransactions();
    }

    public final void loadTransactions() {
        // Without a network the request is skipped and only a snackbar appears; the list keeps
        // what it showed before, although the range text already shows the new range.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        // Both callback paths dismiss this dialog first, so it does not stay up after a success,
        // an error or a page that was left.
        showLoadingDialog("");
        DeliveryAgentApiClient.getInstance().getDriverTransactions(new ApiCallback<List<MyTransactionResponseModel>>() {
            @Override
            public void onSuccess(List<MyTransactionResponseModel> transactions) {
                dismissLoadingDialog();
                // The views are gone when the page was left while the request was in flight.
                if (rvTransactions == null || getActivity() == null) {
                    return;
                }
                showTransactions(transactions);
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                dismissLoadingDialog();
                // A null error only dismisses the dialog and shows no message.
                if (errorResponse != null && getActivity() != null) {
                    UiUtils.showSnackbar(getActivity(), errorResponse.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, fromDate, toDate);
    }

    public final void showTransactions(List<MyTransactionResponseModel> transactions) {
        // A new adapter is set on every load, replacing the previous rows even when the new list
        // is null or empty; after that exactly one of the list and the empty text is visible.
        rvTransactions.setAdapter(new MyTransactionAdapter(getActivity(), transactions));
        if (transactions == null || transactions.isEmpty()) {
            rvTransactions.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
            rvTransactions.setVisibility(View.VISIBLE);
        }
    }
}
