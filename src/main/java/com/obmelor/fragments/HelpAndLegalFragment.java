package com.obmelor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.FaqActivity;
import com.obmelor.activities.SupportActivity;
import com.obmelor.activities.WebviewActivity;

import app.ui.BaseFragment;

public class HelpAndLegalFragment extends BaseFragment {
    public HelpAndLegalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_help_and_legal, container, false);
        // Attaching the click handlers here requires every id in the @OnClick list to exist in
        // fragment_help_and_legal, since the binding looks up each one as required.
        ButterKnife.bind(this, view);
        initCommonElements(view);

        return view;
    }

    @OnClick({R.id.constraint_support, R.id.constraint_faq, R.id.constraint_copyright, R.id.constraint_tnc, R.id.constraint_privacy})
    public void onViewClicked(View view) {
        // Routes by view id; an id outside these five cases does nothing.
        switch (view.getId()) {
            case R.id.constraint_support:
                openSupportPage();
                break;
            case R.id.constraint_faq:
                openFaqPage();
                break;
            case R.id.constraint_copyright:
                openCopyrightPage();
                break;
            case R.id.constraint_tnc:
                openTermsPage();
                break;
            case R.id.constraint_privacy:
                openPrivacyPage();
                break;
        }
    }


    public final void openSupportPage() {
        openActivity(getActivity(), SupportActivity.class, null);
    }

    public final void openFaqPage() {
        openActivity(getActivity(), FaqActivity.class, null);
    }

    public final void openTermsPage() {
        Bundle bundle=new Bundle();
        bundle.putInt("WEB_VIEW_TYPE", 4);
        openActivity(getActivity(), WebviewActivity.class,bundle);
    }

    public final void openPrivacyPage() {
        Bundle bundle=new Bundle();
        bundle.putInt("WEB_VIEW_TYPE", 3);
        openActivity(getActivity(), WebviewActivity.class,bundle);
    }

    public final void openCopyrightPage() {
        Bundle bundle=new Bundle();
        bundle.putInt("WEB_VIEW_TYPE", 2);
        openActivity(getActivity(), WebviewActivity.class,bundle);
    }

}
