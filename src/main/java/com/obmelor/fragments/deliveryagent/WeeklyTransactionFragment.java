/*
 * Declares a fragment whose only member is a transactions RecyclerView filled by view binding.
 */
package com.obmelor.fragments.deliveryagent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmelor.R;

import app.ui.BaseFragment;

public class WeeklyTransactionFragment extends BaseFragment {

    @BindView(R.id.rv_transactions)
    public RecyclerView rvTransactions;
}
