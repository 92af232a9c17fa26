package com.obmelor.fragments.deliveryagent;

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

public class DeliveryAgentHelpAndLegalFragment extends BaseFragment {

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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_delivery_agent_help_legal, container,
                false);
        ButterKnife.bind(this, view);
        initCommonElements(view);
        return view;
    }

    /**
     * On click listener
     */
    @OnClick({R.id.cl_support, R.id.cl_faq, R.id.cl_copyright, R.id.cl_tnc, R.id.cl_privacy})
    public void onViewClicked(View view) {
        // Routes by view id; any id outside the five bound rows falls to the default and does
        // nothing.
        switch (view.getId()) {
            case R.id.cl_support:
                openSupport();
                break;
            case R.id.cl_faq:
                openFaq();
                break;
            case R.id.cl_copyright:
                openCopyrightWebView();
                break;
            case R.id.cl_tnc:
                openTermsWebView();
                break;
            case R.id.cl_privacy:
                openPrivacyWebView();
                break;
            default:
                break;
        }
    }

    /**
     * Open Privacy WebView
     */
    public final void openPrivacyWebView() {
        Bundle bundle = new Bundle();
        bundle.putInt("WEB_VIEW_TYPE", 13);
        openActivity(getActivity(), WebviewActivity.class, bundle);
    }

    /**
     * Open Support Activity
     */
    public final void openSupport() {
        // Passes a null bundle, so the activity starts with no extras.
        openActivity(getActivity(), SupportActivity.class, null);
    }

    /**
     * Open Copyright Webview
     */
    public final void openCopyrightWebView() {
        Bundle bundle = new Bundle();
        bundle.putInt("WEB_VIEW_TYPE", 12);
        openActivity(getActivity(), WebviewActivity.class, bundle);
    }

    /**
     * Open Terms
     * &
     * Conditions
     * WebView
     */
    public final void openTermsWebView() {
        Bundle bundle = new Bundle();
        bundle.putInt("WEB_VIEW_TYPE",
                14);
        openActivity(getActivity(), WebviewActivity.class, bundle);
    }

    /**
     * Open Faq (Frequently asked questions)
     */
    public final void openFaq() {
        openActivity(getActivity(), FaqActivity.class, null);
    }
}
