/*
 * Shows the customer's active shipments as a list that grows in pages of 20 bookings. onCreateView
 * inflates and binds the views; onResume empties bookings and calls setupList, which requests
 * offset 0 through loadPage and installs a scroll listener that requests the next offset when
 * scrolling stops near the end. loadPage shows a loading row, calls the booking API with status
 * "Active", page size 20 and the start offset, then appends the results or shows the empty
 * message. page is shared by the scroll listener and the error path.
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

public class ActiveShipmentFragment extends BaseFragment {

    public Activity activity;
    @BindView(R.id.rv_shipment)
    public RecyclerView rvActiveShipment;
    @BindView(R.id.txt_no_data)
    public TextView tvNoData;
    public ShipmentDetailsAdapter adapter;
    /**
     * Index of the last requested page; the next request starts at (page + 1) * 20.
     */
    public int page = 0;
    public List<BookingDetailsModel> bookings = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Kept so setupList can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Runs on every resume, so it rebuilds the adapter and restarts from offset 0; each call also
     * replaces the scroll listener on the same RecyclerView.
     */
    public final void setupList() {
        page = 0;
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        adapter = new ShipmentDetailsAdapter(activity, "Active", true);
        rvActiveShipment.setLayoutManager(layoutManager);
        rvActiveShipment.setAdapter(adapter);
        tvNoData.setVisibility(View.GONE);
        rvActiveShipment.setVisibility(View.VISIBLE);
        loadPage(page);
        rvActiveShipment.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once scrolling stops near the end and the loaded pages were full
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1 - (page != 0 ? page : 1) * 20
                        && adapter.getItemCount() % 20 == 0) {
                    // Example: after the first load itemCount is 20 and page is 0, so the limit is
                    // 20 - 1 - 20 = -1 and 20 % 20 == 0, giving page 1 and a request at offset 20;
                    // with 40 items and page 1 the limit becomes 40 - 1 - 20 = 19. A short last
                    // page leaves itemCount off a multiple of 20, which stops further requests.
                    page += 1;
                    loadPage(page * 20);
                }
            }
        };
        rvActiveShipment.addOnScrollListener(scrollListener);
    }

    public final void loadPage(int start) {
        adapter.showLoadingItem();
        RetrofitApiProxy.getInstance().getBookingDetailsPage(new ApiCallback<List<BookingDetailsModel>>() {
            @Override
            public void onSuccess(List<BookingDetailsModel> result) {
                adapter.removeLoadingItem();
                // A non-empty page is added to bookings and to the adapter; a null or empty page
                // matters only when nothing has been loaded yet.
                if (result != null && !result.isEmpty()) {
                    bookings.addAll(result);
                    adapter.addBookings(result);
                } else if (bookings.isEmpty()) {
                    // Both views are null after the binder unbinds, and the callback can arrive
                    // after that.
                    if (tvNoData != null && rvActiveShipment != null) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvActiveShipment.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                adapter.removeLoadingItem();
                // Page is rolled back only when the failed request was the latest page. For
                // example, page 2 with start 40 becomes page 1, so a later idle scroll can request
                // offset 40 again. A failed first load at offset 0 leaves page unchanged.
                if (start > 0 && page * 20 == start) {
                    page -= 1;
                }
                if (error != null) {
                    UiUtils.showSnackbar(getActivity(), error.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, "Active", 20, start);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_customer_shipments, container, false);
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        initCommonElements(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // bookings is emptied here so that the empty-state check in loadPage only reflects this
        // reload.
        bookings = new ArrayList<>();
        setupList();
    }
}
