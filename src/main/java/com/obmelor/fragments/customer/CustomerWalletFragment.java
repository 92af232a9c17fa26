/*
 * Shows the customer's wallet: a balance line and a short list of transactions, both fetched
 * through RetrofitApiProxy as soon as onCreateView runs. loadAll sends the balance request, builds
 * a fresh adapter and then sends the transactions request. It runs again when the add-credit
 * screen, started with request code 226, returns RESULT_OK. The two requests share the loading
 * dialog. When no network is available, a request is skipped and a snackbar is shown. Taps on the
 * add-credit button and the view-all text both arrive through onViewClicked.
 */
package com.obmelor.fragments.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.customer.AddCreditActivity;
import com.obmelor.activities.customer.AllTransactionsActivity;
import com.obmelor.adapters.WalletTransactionsAdapter;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GetWalletBalanceResponseModel;
import com.obmelor.models.GetWalletTransactionsResponseModel;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.ui.BaseFragment;
import app.network.RetrofitApiProxy;

/**
 * A simple {@link Fragment} subclass.
 */
public class CustomerWalletFragment extends BaseFragment {
    @BindView(R.id.rv_transactions)
    public RecyclerView rvTransactions;
    @BindView(R.id.txt_no_record)
    public TextView txtNoRecord;
    @BindView(R.id.btn_add_credit)
    public ExtendedFloatingActionButton btnAddCredit;
    @BindView(R.id.txt_wallet_balance)
    public TextView txtWalletBalance;
    @BindView(R.id.txt_view_all)
    public TextView txtViewAll;
    /**
     * A new adapter is built on every loadAll call. loadTransactions and its callbacks use it, so
     * it must exist before they run.
     */
    public WalletTransactionsAdapter adapter;

    public CustomerWalletFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_wallet, container, false);
        // Binding must come before loadAll, which writes to the bound views and the list.
        ButterKnife.bind(this, view);
        initCommonElements(view);
        loadAll();
        return view;
    }

    /**
     * One handler serves both bound views. Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.btn_add_credit, R.id.txt_view_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_credit:
                openAddCredit();
                break;
            case R.id.txt_view_all:
                openAllTransactions();
                break;
        }
    }

    public final void openAddCredit() {
        Intent intent = new Intent(getContext(), AddCreditActivity.class);
        // 226 is the request code that onActivityResult checks before it reloads the screen.
        startActivityForResult(intent, 226);
    }

    public final void openAllTransactions() {
        Intent intent = new Intent(getActivity(), AllTransactionsActivity.class);
        startActivity(intent);
    }

    /**
     * setupAdapter must run before loadTransactions, which calls adapter.showProgressItem at once.
     * The balance request does not touch the adapter, so it can go first.
     */
    public final void loadAll() {
        loadWalletBalance();
        setupAdapter();
        loadTransactions();
    }

    public final void setupAdapter() {
        adapter = new WalletTransactionsAdapter(getActivity());
        // Setting a fresh layout manager and adapter on each reload replaces whatever the list
        // showed before.
        rvTransactions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTransactions.setAdapter(adapter);
    }

    public final void loadWalletBalance() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showLoadingDialog("");
            RetrofitApiProxy.getInstance()
                    .getWalletBalance(new ApiCallback<GetWalletBalanceResponseModel>() {
                        @Override
                        public void onSuccess(GetWalletBalanceResponseModel data) {
                            dismissLoadingDialog();
                            // A null body leaves the previous balance text unchanged. The text is
                            // the currency, a space, then the formatted number: for example,
                            // currency AED and a formatted value of 12.50 give "AED 12.50". A
                            // balance string that is not a number makes parseDouble throw
                            // NumberFormatException.
                            if (data != null) {
                                txtWalletBalance.setText(String.format("%s%s", getTenantConfig().getDefaultCurrency(),
                                        String.format(" %s", NumberUtils.formatTwoDecimals(Double.parseDouble(data.getBalance())))));
                            }
                        }

                        @Override
                        public void onError(ErrorResponseModel errorResult) {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Without a network no request is sent, and the balance text keeps its old value.
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
        }
    }

    public final void loadTransactions() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showLoadingDialog("");
            // The adapter's progress row stays visible until one of the two callbacks hides it.
            adapter.showProgressItem();
            RetrofitApiProxy.getInstance()
                    .GetWalletTransactions(new ApiCallback<GetWalletTransactionsResponseModel>() {
                        @Override
                        public void onSuccess(GetWalletTransactionsResponseModel data) {
                            dismissLoadingDialog();
                            adapter.hideProgressItem();
                            // A null body and an empty record list are handled the same way: the
                            // no-record text takes the list's place.
                            if (data != null && data.getRecords().size() > 0) {
                                txtNoRecord.setVisibility(View.GONE);
                                rvTransactions.setVisibility(View.VISIBLE);
                                adapter.setTransactions(data.getRecords());
                            } else {
                                txtNoRecord.setVisibility(View.VISIBLE);
                                rvTransactions.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(ErrorResponseModel errorResult) {
                            // On error, the list and the no-record text keep whatever visibility
                            // they already had.
                            dismissLoadingDialog();
                            adapter.hideProgressItem();
                        }
                    }, 5, 0);
        } else {
            // The adapter is already in place here, because loadAll sets it up whether or not a
            // network is available.
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 226:
                // Only a successful return from the add-credit screen triggers a reload. A
                // cancelled return, or any other request code, changes nothing.
                if (resultCode == Activity.RESULT_OK) {
                    loadAll();
                }
                break;
        }
    }
}
