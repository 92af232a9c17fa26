/*
 * Shows the customer's active bookings in a vertical list, twenty at a time. Each onResume
 * discards the previous list, builds a fresh adapter, requests offset 0, and installs a scroll
 * listener that asks for the next page when scrolling stops near the end. loadPage appends each
 * returned page to both orders and the adapter, and shows the no-data text when the first page
 * comes back empty. On failure it rolls the page counter back so the same offset is requested
 * again later.
 */
package com.obmelor.fragments.customer;

import android.app.Activity;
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
import com.obmelor.adapters.ShipmentDetailsAdapter;
import com.obmelor.models.BookingDetailsModel;
import com.obmelor.models.ErrorResponseModel;

import app.common.MessageType;
import app.common.UiUtils;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomerReceivedOrdersFragment extends BaseFragment {
    /**
     * Captured in onCreateView and passed to the adapter in setupRecyclerView.
     */
    public Activity activity;
    public LinearLayoutManager layoutManager;
    public ShipmentDetailsAdapter adapter;
    /**
     * Number of further pages requested so far; request offsets are page * 20.
     */
    public int page = 0;
    /**
     * Accumulates every loaded booking; only its emptiness is read, to decide whether to show the
     * no-data text.
     */
    public List<BookingDetailsModel> orders = new ArrayList<>();
    /**
     * Kept so the next setupRecyclerView can remove it instead of stacking a second listener on
     * the same list.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @BindView(R.id.rv_shipment)
    public RecyclerView rvShipment;

    @BindView(R.id.tv_no_data)
    public TextView tvNoData;

    public CustomerReceivedOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer_recieved_orders, container, false);
        activity = getActivity();// To use in recycler view adapter
        ButterKnife.bind(this,view);
        initCommonElements(view);
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets state on every resume so a return to this screen reloads from the first page.
        orders = new ArrayList<>();
        setupRecyclerView();
    }

    @Override
    public void initCommonElements(View v) {
        super.initCommonElements(v);
    }

    public final void setupRecyclerView() {
        page = 0;
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // A new adapter starts empty, which the paging arithmetic below relies on.
        adapter = new ShipmentDetailsAdapter(activity, "Active", false);

        rvShipment.setLayoutManager(layoutManager);
        rvShipment.setAdapter(adapter);
        tvNoData.setVisibility(View.GONE);
        rvShipment.setVisibility(View.VISIBLE);

        loadPage(page);

        // The scroll listener from an earlier resume is removed before a new one is added.
        if (scrollListener != null) {
            rvShipment.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Worked example: after the first page, 20 items and page 0 give limit 20 - 1
                    // - 20 = -1, so any stop loads offset 20; with 40 items and page 1 the limit
                    // is 19. A count that is not a multiple of 20 means the last page was short,
                    // so loading stops.
                    int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                    int numItems = adapter.getItemCount();
                    int limit = numItems - 1 - (page == 0 ? 1 : page) * 20;

                    if (pos >= limit && numItems % 20 == 0) {
                        page++;

                        // Only continue if there are more items that need to be loaded.
                        loadPage(page * 20);
                    }
                }
            }
        };
        rvShipment.addOnScrollListener(scrollListener);
    }

    /**
     * Shows a loading row before the request and removes it in both callbacks; the status "Active"
     * and page size 20 are fixed.
     */
    public final void loadPage(final int pageOffset) {
            adapter.showLoadingItem();
            RetrofitApiProxy.getInstance().getBookingDetailsList(
                    new ApiCallback<List<BookingDetailsModel>>() {
                        @Override
                        public void onSuccess(List<BookingDetailsModel> bookingDetailsModels) {
                            adapter.removeLoadingItem();
                            if (bookingDetailsModels == null || bookingDetailsModels.isEmpty()) {
                                // Adding a check to avoid crash when user switches to other fragments
                                if (orders.isEmpty() && tvNoData != null && rvShipment != null) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    rvShipment.setVisibility(View.GONE);
                                }
                            } else {
                                orders.addAll(bookingDetailsModels);
                                adapter.addBookings(bookingDetailsModels);
                            }
                        }

                        @Override
                        public void onError(ErrorResponseModel model) {
                            adapter.removeLoadingItem();
                            // Rolls back only if this failed request is still the latest page. A
                            // failed offset 40 with page 2 sets page to 1, so the next idle scroll
                            // retries offset 40; a failed first load at offset 0 leaves page at 0.
                            if (pageOffset > 0 && page * 20 == pageOffset) {
                                page -= 1;
                            }
                            if (model != null) {
                                UiUtils.showSnackbar(getActivity(), model.getErrorMessage(), MessageType.ERROR);
                            }
                        }
                    },
                    "Active", 20, pageOffset
            );
    }
}
