/*
 * Shows the customer's past shipments as a list that loads 20 at a time. onResume clears the
 * cached list and calls setupList. setupList builds a fresh adapter, requests offset 0 and
 * installs a scroll listener that requests later offsets. loadPage's callback appends each result
 * to both pastShipments and the adapter, or shows the no-data text when nothing has ever loaded.
 * Views are bound in onCreateView, so setupList needs that to have run first.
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

import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.ui.BaseFragment;
import app.common.MessageType;
import app.common.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PastShipmentFragment extends BaseFragment {
	
	public Activity activity;
	@BindView(R.id.rv_shipment)
	public RecyclerView rvPastShipment;
	@BindView(R.id.txt_no_data)
	public TextView tvNoData;
	public LinearLayoutManager layoutManager;
	public ShipmentDetailsAdapter adapter;
	/**
	 * Counts pages, not items: the scroll listener passes pageIndex * 20 to loadPage as the
	 * offset.
	 */
	public int pageIndex = 0;
	public List<BookingDetailsModel> pastShipments = new ArrayList<>();
	private RecyclerView.OnScrollListener scrollListener;
	
	public PastShipmentFragment() {
	}	
	
	public final void setupList() {
		pageIndex = 0;
		tvNoData.setVisibility(View.GONE);
		rvPastShipment.setVisibility(View.VISIBLE);
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		adapter = new ShipmentDetailsAdapter(activity, "Past", false);
		rvPastShipment.setLayoutManager(layoutManager);
		rvPastShipment.setAdapter(adapter);	
		loadPage(pageIndex);
		
		rvPastShipment.removeOnScrollListener(scrollListener);
		scrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Request the next page of 20 when scrolling stops past the threshold and the last page came back full
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {	            		
	        		// Trace: with 20 items and pageIndex 0 the bound is 20 - 1 - 20 = -1, so any
	        		// idle position qualifies and offset 20 is requested. With 40 items and
	        		// pageIndex 1 the bound is 40 - 1 - 20 = 19. A 35-item list fails 35 % 20 ==
	        		// 0, so paging stops.
	        		if (layoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1 - (((pageIndex != 0) ? pageIndex : 1) * 20) && adapter.getItemCount() % 20 == 0) {
	            		pageIndex++;
	            		loadPage(pageIndex * 20);
	            	}
	            }
	        }
	    };
		rvPastShipment.addOnScrollListener(scrollListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_customer_shipments, container, false);
		activity = getActivity();
		ButterKnife.bind(this, rootView);
		initCommonElements(rootView);	
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume resets the list and rebuilds the adapter, so returning to the screen reloads
		// from offset 0. Each call also replaces the scroll listener on the same RecyclerView.
		pastShipments = new ArrayList<>();
		setupList();	
	}
	
	/**
	 * The parameter holds an item offset (0, 20, 40, ...) and shadows the pageIndex field, which
	 * the error branch reaches through PastShipmentFragment.this.
	 */
	public final void loadPage(int pageIndex) {
		adapter.showLoadingItem();
		RetrofitApiProxy.getInstance().getBookingDetailsPage(new ApiCallback<List<BookingDetailsModel>>() {
			@Override
			public void onSuccess(List<BookingDetailsModel> response) {
				adapter.removeLoadingItem();
				if (response == null || response.isEmpty()) {
					// An empty page after earlier data leaves the existing rows on screen; the
					// no-data view appears only when nothing was ever loaded. The null checks
					// cover views already cleared by unbinding.
					if (pastShipments.isEmpty()) {
						if (tvNoData != null && rvPastShipment != null) {
							tvNoData.setVisibility(View.VISIBLE);
							rvPastShipment.setVisibility(View.GONE);
						}					
					}
					return;
				}			
				pastShipments.addAll(response);
				adapter.addBookings(response);
			}
			
			@Override
			public void onError(ErrorResponseModel errorResponse) {
				adapter.removeLoadingItem();
				// Rolls the counter back only when this failure is for the page it currently
				// points at, e.g. field 2 and offset 40, so the next idle scroll asks for the same
				// offset again. A failure on offset 0 leaves the counter untouched.
				if (pageIndex > 0 && PastShipmentFragment.this.pageIndex * 20 == pageIndex) {
					PastShipmentFragment.this.pageIndex -= 1;
				}
				if (errorResponse != null) {
					UiUtils.showSnackbar(getActivity(), errorResponse.getErrorMessage(), MessageType.ERROR);
				}
			}
		}, "Past", 20, pageIndex);
	}
	
}
