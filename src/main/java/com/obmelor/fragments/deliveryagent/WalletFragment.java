/*
 * Declares a fragment holding a transactions TabLayout and a ViewPager, filled by view binding; it
 * has no behavior of its own.
 */
package com.obmelor.fragments.deliveryagent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obmelor.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.BaseFragment;

public class WalletFragment extends BaseFragment {

    @BindView(R.id.tl_transactions)
    public TabLayout tlTransactions;

    @BindView(R.id.viewpager)
    public ViewPager viewpager;
}
