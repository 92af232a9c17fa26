/*
 * Lists the customer's wallet transactions in a RecyclerView, fetching 20 records at a time.
 * initList builds the adapter over the shared transactions list and asks for offset 0. A scroll
 * listener then requests the next offset when the list comes to rest near its end and the item
 * count is a multiple of 20. Each successful page is appended to the list and handed back to the
 * adapter, and an empty first answer swaps the list for a no-records message.
 */
package com.obmelor.activities.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.WalletTransactionsAdapter;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GetWalletTransactionsResponseModel;
import com.obmelor.models.customer.UserTransactionsListModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network.RetrofitApiProxy;

import java.util.ArrayList;
import java.util.List;

public class AllTransactionsActivity extends AbstractActivity {
    @BindView(R.id.rv_transactions)
    public RecyclerView rvTransactions;
    @BindView(R.id.txt_no_record)
    public TextView txtNoRecord;
    public Unbinder binding;
    public WalletTransactionsAdapter adapter;
    /**
     * A page index, not a record offset; the scroll listener passes currentPage * 20 to loadPage.
     */
    public int currentPage = 0;
    /**
     * Grows by each fetched page and nothing here clears it, so the adapter sees every page
     * received so far.
     */
    public List<UserTransactionsListModel> transactions = new ArrayList<>();
    public LinearLayoutManager layoutManager;


    @Override
    public void initToolbar() {
        super.initToolbar();

        toolbarTitle.setText(getString(R.string.all_transactions));
        toolbarTitle.setVisibility(View.VISIBLE);

        backButton.setVisibility(View.VISIBLE);

        // The list starts visible; loadPage hides it only when the first answer is empty.
        rvTransactions.setVisibility(View.VISIBLE);
        txtNoRecord.setVisibility(View.GONE);
    }

    public final void initList() {
        if (activity == null)
            return;

        currentPage = 0;

        adapter = new WalletTransactionsAdapter(activity);
        adapter.setTransactions(transactions);

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvTransactions.setLayoutManager(layoutManager);
        rvTransactions.setAdapter(adapter);

        addScrollListener();

        // currentPage is 0 here, so this requests offset 0.
        loadPage(currentPage);
    }

    public final void addScrollListener() {
        rvTransactions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads the next page of 20 once scrolling stops near the end of a full page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With the first 20 items and currentPage 0, the threshold is 20 - 1 - 20 =
                    // -1, so any visible position passes and offset 20 is requested. At 40 items
                    // with currentPage 1 the threshold is 19. A short page of 15 makes the count
                    // 55, which is not a multiple of 20, so loading stops.
                    if (layoutManager.findLastVisibleItemPosition() >=
                            (adapter.getItemCount() - 1 - (20 * (currentPage != 0 ? currentPage : 1)))
                                    && adapter.getItemCount() % 20 == 0) {
                        currentPage++;
                        loadPage(currentPage * 20);
                    }
                }
            }
        });
    }

    /**
     * start is a record offset, and the request asks for 20 records from it.
     */
    public final void loadPage(int start) {
        // When offline no progress item is shown and the page counter is stepped back, so the
        // same page is requested again on the next scroll.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            if (currentPage > 0)
                currentPage--;
            return;
        }
        // Both callbacks hide this progress item again.
        adapter.showProgressItem();
        RetrofitApiProxy.getInstance().GetWalletTransactions(new ApiCallback<GetWalletTransactionsResponseModel>() {
            // Holds the latest page's records on the callback object.
            public List<UserTransactionsListModel> lastRecords;

            @Override
            public void onSuccess(GetWalletTransactionsResponseModel response) {
                adapter.hideProgressItem();
                if (response != null) {
                    lastRecords = response.getRecords();
                    if (lastRecords != null && !lastRecords.isEmpty()) {
                        transactions.addAll(response.getRecords());
                        adapter.setTransactions(transactions);

                    } else {
                        // An empty page after earlier pages leaves the list as it is; only an
                        // empty first answer shows the message, and the null checks cover views
                        // cleared by unbind.
                        if (transactions.isEmpty()) {
                            if (txtNoRecord != null && rvTransactions != null) {
                                txtNoRecord.setVisibility(View.VISIBLE);
                                rvTransactions.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                adapter.hideProgressItem();
                if (error != null) {
                    UiUtils.showSnackbar(activity, error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, 20, start);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_transactions);
        activity = AllTransactionsActivity.this;
        // Bound before initToolbar, which already touches rvTransactions and txtNoRecord.
        binding = ButterKnife.bind(this);
        initToolbar();
        setupBaseViews();

        // Runs last because it needs activity and the bound RecyclerView.
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }
}
