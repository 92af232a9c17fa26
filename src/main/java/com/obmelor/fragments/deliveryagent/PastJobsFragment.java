/*
 * Shows a delivery agent's past jobs in a paged RecyclerView, loading 20 bookings at a time for
 * the "Past" job type. onCreateView inflates the layout and binds the list and the empty-state
 * text. onResume then resets the loaded jobs and calls initList, which rebuilds the layout manager
 * and adapter, requests offset 0 and installs a scroll listener that asks for later offsets.
 * loadJobs shows a progress row, and its callback either appends the page to both jobs and the
 * adapter or, when nothing has loaded yet, swaps the list for the no-data text. The scroll
 * listener and the error callback share the page field, and the error callback rolls it back when
 * a page request fails.
 */
package com.obmelor.fragments.deliveryagent;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.adapters.JobDetailsAdapter;
import com.obmelor.models.BookingDetailsModel;
import com.obmelor.models.ErrorResponseModel;

import app.network.RetrofitApiProxy;
import app.ui.BaseFragment;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;

import java.util.ArrayList;
import java.util.List;

public class PastJobsFragment extends BaseFragment {

    @BindView(R.id.rv_active_past_jobs)
    public RecyclerView rvActiveJobs;
    @BindView(R.id.txt_no_data)
    public TextView tvNoData;
    public Activity activity;
    public JobDetailsAdapter adapter;
    /**
     * Zero-based page index; the request offset is page * 20, so page 2 asks for the rows starting
     * at 40.
     */
    public int page = 0;
    public LinearLayoutManager layoutManager;
    /**
     * Every booking loaded since the last resume; it is only read to decide whether the no-data
     * text should show.
     */
    public List<BookingDetailsModel> jobs = new ArrayList<>();
    private RecyclerView.OnScrollListener scrollListener;

    public final void initList() {
        page = 0;
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new JobDetailsAdapter(activity, "Past");
        rvActiveJobs.setLayoutManager(layoutManager);
        rvActiveJobs.setAdapter(adapter);

        // On this first call page is 0, so it doubles as offset 0.
        loadJobs(page);

        // This method runs on every resume, so the previous listener is removed before a new
        // one is added to the same RecyclerView.
        rvActiveJobs.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Load the next page once the list is near its end and the last page was full
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1 - 20 && (adapter.getItemCount() % 20) == 0) {
                        // Example: with 40 items, the threshold is position 19, page goes from 1
                        // to 2 and the request uses offset 40; a count such as 47 is not a
                        // multiple of 20, so no further page is requested.
                        page++;
                        loadJobs(page * 20);
                    }
                }
            }
        };
        rvActiveJobs.addOnScrollListener(scrollListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_agent_active_past_jobs, container, false);
        // Kept for the adapter that initList creates.
        activity = getActivity();
        // Fills rvActiveJobs and tvNoData, which initList needs when onResume runs.
        ButterKnife.bind(this, view);
        initCommonElements(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh list, so bookings from before the pause don't count in the empty check.
        jobs = new ArrayList<>();
        initList();
    }

    public void onDataChanged() {

    }

    public final void loadJobs(int offset) {
        // Without a network, nothing is requested and no progress row is added.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        // The progress row is removed in both onSuccess and onError.
        adapter.addProgress();
        // After the callback come the "Past" job type, a page size of 20 and the offset.
        RetrofitApiProxy.getInstance().getBookingDetailsPage(new ApiCallback<List<BookingDetailsModel>>() {
            @Override
            public void onSuccess(List<BookingDetailsModel> bookingDetailsModels) {
                adapter.removeProgress();
                // An empty page after earlier pages leaves the list as it is; the no-data text
                // shows only when nothing has loaded since the resume.
                if (bookingDetailsModels == null || bookingDetailsModels.isEmpty()) {
                    if (jobs.isEmpty()) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvActiveJobs.setVisibility(View.GONE);
                    }
                    return;
                }
                tvNoData.setVisibility(View.GONE);
                rvActiveJobs.setVisibility(View.VISIBLE);
                jobs.addAll(bookingDetailsModels);
                adapter.addBookings(bookingDetailsModels);
            }

            @Override
            public void onError(ErrorResponseModel error) {
                adapter.removeProgress();
                // Undoes the scroll listener's increment so the next scroll retries the same
                // offset: if page 2 fails at offset 40, page drops to 1 and the retry uses 40
                // again. A failed first load at offset 0 changes nothing.
                if (offset > 0 && page * 20 == offset) {
                    page -= 1;
                }
                if (error != null)
                    UiUtils.showSnackbar(getActivity(), error.getErrorMessage(), MessageType.ERROR);
            }
        }, "Past", 20, offset);
    }
}
