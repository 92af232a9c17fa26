package com.obmelor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.FaqTypeListAdapter;
import com.obmelor.models.Faq;
import com.obmelor.models.FaqType;
import com.obmelor.models.MetaDataModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.buyme.adapter.FaqAdapter;

import java.util.List;

/**
 * Frequently asked questions, read from the lookup tables stored with the metadata: the active
 * FAQ types as a row of buttons, and the questions of the selected type as an expandable list
 * whose answers open on tap. The first type is selected when the screen opens.
 */
public class FaqActivity extends AbstractActivity implements FaqTypeListAdapter.FaqTypeSelectListener {

    @BindView(R.id.rv_faq_type)
    public RecyclerView rvFaqType;
    @BindView(R.id.elv_faq)
    public ExpandableListView elvFaq;
    @BindView(R.id.txt_no_data)
    public TextView txtNoData;
    public Unbinder unbinder;
    public List<FaqType> faqTypes;

    /**
     * The order matters. activity is set and the views are bound before setupViews and loadData,
     * because both use the bound views and the activity reference.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        activity = this;
        unbinder = ButterKnife.bind(this);
        setupViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bound fields are null from here on, so nothing may touch rvFaqType, elvFaq or
        // txtNoData after destroy.
        unbinder.unbind();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.scr_faq_title));
        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The list may be null or empty. The adapter receives it as it is, and the check below
        // then shows the no-data text.
        faqTypes = MetaDataModel.fetchFaqTypeList(activity);
        rvFaqType.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvFaqType.setAdapter(new FaqTypeListAdapter(activity, faqTypes, this));
        // The adapter shows the first type as selected, so its questions are shown first.
        if (faqTypes != null && !faqTypes.isEmpty()) {
            onFaqTypeSelected(faqTypes.get(0).getId());
        } else {
            showFaqs(null);
        }
    }

    @Override
    public void onFaqTypeSelected(String faqTypeId) {
        showFaqs(MetaDataModel.fetchFaqList(activity, faqTypeId));
    }

    /**
     * Both views have their visibility set on every call, so switching from a type with questions
     * to one without restores the no-data text. Each non-empty list gets a new FaqAdapter in place
     * of the old one.
     */
    public final void showFaqs(List<Faq> faqs) {
        if (faqs == null || faqs.isEmpty()) {
            elvFaq.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        } else {
            txtNoData.setVisibility(View.GONE);
            elvFaq.setVisibility(View.VISIBLE);
            elvFaq.setAdapter(new FaqAdapter(activity, faqs));
        }
    }
}
