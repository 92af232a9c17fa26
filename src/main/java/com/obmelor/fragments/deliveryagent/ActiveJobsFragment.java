/*
 * Shows a paged list of "Active" bookings in a RecyclerView, fetched 20 at a time. onResume clears
 * bookingsList and calls setupRecyclerView. That method builds a fresh adapter, requests offset 0
 * through loadPage, and installs a scroll listener that asks for the next page when scrolling
 * stops near the end of the list. loadPage shows a progress item before each request. On success
 * it appends the results to both bookingsList and the adapter, or swaps in the no-data text when
 * nothing has been loaded at all. On error it rolls page back. Tapping a job hands the booking id
 * and request type to JobsFragment.openJob.
 */
package com.obmelor.fragments.deliveryagent;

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
import com.obmelor.adapters.JobDetailsAdapter;
import com.obmelor.models.BookingDetailsModel;
import com.obmelor.models.ErrorResponseModel;

import app.callbacks.StringPairAction;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ActiveJobsFragment extends BaseFragment {

    /**
     * Class attributes
     */
    public Activity activity;
    /**
     * Index of the last page requested; the API offset is page * 20, and onError decrements it
     * again when the request for the current page fails.
     */
    public int page = 0;
    /**
     * Holds every booking added to the adapter; it is read only to decide whether the empty-state
     * text should appear, and onResume replaces it along with the adapter.
     */
    public List<BookingDetailsModel> bookingsList = new ArrayList<>();
    public JobDetailsAdapter adapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Kept so the next setupRecyclerView call can remove it before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Bind views
     */
    @BindView(R.id.rv_active_past_jobs)
    public RecyclerView rvActiveJobs;
    @BindView(R.id.txt_no_data)
    public TextView tvNoData;

    /**
     * Setup recyclerview for viewing active jobs
     */
    public final void setupRecyclerView() {
        // Starts over at the first page; with page at 0, loadPage(page) below requests offset 0.
        page = 0;
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // A new adapter on every call, so the list is rebuilt from the first page each time the
        // fragment resumes.
        adapter = new JobDetailsAdapter(activity, "Active");
        adapter.setListener(new JobSelectionListener());
        rvActiveJobs.setLayoutManager(linearLayoutManager);
        rvActiveJobs.setAdapter(adapter);
        // Undoes an empty state left by an earlier load, so a resumed screen starts with the list
        // visible.
        tvNoData.setVisibility(View.GONE);
        rvActiveJobs.setVisibility(View.VISIBLE);
        loadPage(page);
        // Each call replaces the previous scroll listener, so repeated onResume calls keep a
        // single listener on the RecyclerView.
        if (scrollListener != null) {
            rvActiveJobs.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Check for bottom recyclerView scroll state and increment page....
                if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager
                        .findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1 -
                        20 && adapter.getItemCount() % 20 == 0) {
                    // Reached when scrolling stops and the last fully visible row is within 20 of
                    // the end while the item count is a multiple of 20. For example, with 40 items
                    // the threshold is 40 - 1 - 20 = 19, so reaching row 19 loads page 2 at offset
                    // 40. With 35 items, 35 % 20 != 0 and no further page is requested.
                    page++;
                    loadPage(page * 20);
                }
            }
        };
        rvActiveJobs.addOnScrollListener(scrollListener);
    }

    /**
     * Life Cycle Function
     * @param inflater reference to LayoutInflater
     * @param container reference to ViewGroup
     * @param savedInstanceState reference to Bundle
     * @return returns view reference
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_agent_active_past_jobs, container,
                false);
        // Stored before setupRecyclerView runs in onResume, because the adapter and
        // JobSelectionListener are given this field rather than calling getActivity().
        activity = getActivity();
        // Binding must happen here so that rvActiveJobs and tvNoData are set before onResume uses
        // them.
        ButterKnife.bind(this, view);
        initCommonElements(view);
        return view;
    }

    /**
     * On resume method
     */
    @Override
    public void onResume() {
        super.onResume();
        // Emptied together with the new adapter, so the empty-state check reflects only bookings
        // loaded since this resume.
        bookingsList = new ArrayList<>();
        setupRecyclerView();
    }

    /**
     * Load jobs from API for viewing active jobs
     * @param offset current offset, page * page size
     */
    public final void loadPage(final int offset) {
        // When offline, only a snackbar is shown: no progress item is added and page is not rolled
        // back.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Shown before the request and removed in onSuccess or onError.
            adapter.addProgress();
            RetrofitApiProxy.getInstance().getBookingDetailsPage(new ApiCallback<List<BookingDetailsModel>>() {
                @Override
                public void onSuccess(List<BookingDetailsModel> response) {
                    adapter.removeProgress();
                    // A null or empty page means there is nothing more to add. The empty-state
                    // view replaces the list only if no booking has been loaded at all, so an
                    // empty later page leaves existing rows on screen.
                    if (response != null && response.size() != 0) {
                        bookingsList.addAll(response);
                        adapter.addBookings(response);
                    } else {
                        if (bookingsList.isEmpty()) {
                            // The visibility swap is skipped if either bound view is null by the
                            // time the response arrives.
                            if (tvNoData != null && rvActiveJobs != null) {
                                tvNoData.setVisibility(View.VISIBLE);
                                rvActiveJobs.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorResponse) {
                    adapter.removeProgress();
                    // Rolls back only when this offset is still the current page's offset. For
                    // example, if page 2 (offset 40) fails, page returns to 1, so the next scroll
                    // near the end requests offset 40 again. Offset 0 never decrements, which
                    // keeps page at zero or above.
                    if (offset > 0 && page * 20 == offset) {
                        page -= 1;
                    }
                    // With a null error model the failure is silent apart from removing the
                    // progress item.
                    if (errorResponse != null) {
                        UiUtils.showSnackbar(getActivity(), errorResponse.getErrorMessage(),
                                MessageType.ERROR);
                    }
                }
            }, "Active", 20, offset);
        } else {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection),
                    MessageType.ERROR);
        }
    }

    public void resetState() {}

    /**
     * Callback for on job selection
     */
    public class JobSelectionListener implements StringPairAction {
        @Override
        public void apply(String bookingId, String requestType) {
            // A throwaway JobsFragment instance is created only to call openJob with this
            // fragment's activity.
            new JobsFragment().openJob(activity, bookingId, requestType);
        }
    }
}
