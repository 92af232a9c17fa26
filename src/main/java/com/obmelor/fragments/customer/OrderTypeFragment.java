package com.obmelor.fragments.customer;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obmelor.R;
import com.obmelor.utils.customeviews.CustomTabLayout;

import app.ui.BaseFragment;

/**
 * Holds a ViewPager and a tab layout bound by ButterKnife; this class does not inflate or bind
 * them itself.
 */
public class OrderTypeFragment extends BaseFragment {

    //region View Elements

    /**
     * represents ViewPager
     */
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    /**
     * represents tabbed layout for options
     */
    @BindView(R.id.tl_package_restaurant)
    public CustomTabLayout tlPackRestaurant;

    //endregion

    //region Initializers

    /**
     * Initialize using default constructor
     */
    public OrderTypeFragment() {
        // Required empty public constructor
    }

}
