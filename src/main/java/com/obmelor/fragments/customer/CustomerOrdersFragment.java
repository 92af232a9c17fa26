/*
 * Shows the customer's shipments as swipeable pages with matching tabs. After binding,
 * initCommonElements installs a ShipmentPagerAdapter and links the tab layout to the pager. The
 * tabs are restyled whenever the selected page changes or the pager rests on the first page.
 */
package com.obmelor.fragments.customer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.google.android.material.tabs.TabLayout;

import app.buyme.adapter.ShipmentPagerAdapter;
import app.common.AppLogger;
import app.common.UiStyles;
import app.ui.BaseFragment;

/**
 * Home Fragment for user with all shipments.
 */
public class CustomerOrdersFragment extends BaseFragment {

  @BindView(R.id.viewpager)
  public ViewPager viewPagerOrder;
  @BindView(R.id.tl_shipments)
  public TabLayout tlShipments;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_customer_orders, container, false);
    ButterKnife.bind(this, view);
    // Called after bind because the override below uses the bound pager and tab layout.
    initCommonElements(view);
    return view;
  }
  
  @Override
  public void initCommonElements(View view) {
    super.initCommonElements(view);
    // The adapter is set before linking so the tab layout can build its tabs from the adapter's
    // pages.
    setupViewPager(viewPagerOrder);
    tlShipments.setupWithViewPager(viewPagerOrder);
  }

  public final void setupViewPager(ViewPager viewPager) {
    viewPager.setAdapter(new ShipmentPagerAdapter(getChildFragmentManager(), getContext()));
    viewPager.addOnPageChangeListener(new PageChangeListener());
  }

  public class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Style the tabs once the first page is fully settled
      if (positionOffsetPixels == 0 && position == 0) {
        UiStyles.styleTabLayout(tlShipments, getActivity(), position);
      }
    }

    @Override
    public void onPageSelected(int position) {
      UiStyles.styleTabLayout(tlShipments, getActivity(), position);
      // Positions 0 and 1 are logged; for example, selecting page 1 logs "1". Other positions are
      // only restyled.
      switch (position) {
        case 0:
          AppLogger.logInfo(position + "");
          break;
        case 1:
          AppLogger.logInfo(position + "");
          break;
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  }

}
