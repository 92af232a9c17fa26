package com.obmelor.fragments.deliveryagent;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.obmelor.R;

import app.buyme.adapter.JobPagerAdapter;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.UiStyles;
import app.permission.PermissionManager;
import app.ui.BaseFragment;

/**
 * The agent's "My jobs" page: tabs over the active and the past jobs. The job rows' call sheet
 * ends in openJob, which places the call once the phone permission is granted.
 */
public class JobsFragment extends BaseFragment {

    /**
     * The number waiting for the permission answer. Static because openJob runs on a new instance
     * while the answer reaches the instance shown by the menu activity.
     */
    public static String callNumber;
    public static String callCountryCode;

    @BindView(R.id.viewpager)
    public ViewPager viewPagerJobs;
    @BindView(R.id.tl_jobs)
    public TabLayout tlJobs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_agent_jobs, container, false);
        ButterKnife.bind(this, view);
        initCommonElements(view);
        return view;
    }

    @Override
    public void initCommonElements(View view) {
        super.initCommonElements(view);
        setupViewPager(viewPagerJobs);
        // The pager needs its adapter before the tabs are linked, so tab titles come from that
        // adapter.
        tlJobs.setupWithViewPager(viewPagerJobs);
    }

    public final void setupViewPager(ViewPager viewPager) {
        // Pages are child fragments, so they are tied to this fragment's lifecycle.
        viewPager.setAdapter(new JobPagerAdapter(getChildFragmentManager(), getContext()));
        // Only tab styling and logging happen on page changes.
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Calls the sender or receiver picked in a job row's call sheet (number first, then country
     * code, as the sheet hands them over); asks for the phone permission first when it is missing
     * (request code 132, answered in onPermissionResult).
     */
    public void openJob(Activity activity, String phoneNumber, String countryCode) {
        // Stored even when the number is empty, which replaces any earlier pending call.
        callNumber = phoneNumber;
        callCountryCode = countryCode;
        if (!TextUtils.isEmpty(phoneNumber)) {
            int[] permissionCodes = {108};
            // calls right away when no permission request is pending
            if (!PermissionManager.getInstance().requestPermissionsByCode(activity, permissionCodes, 132)) {
                CommonUtils.callPhoneWithCode(activity, phoneNumber, countryCode);
            }
        }
    }

    public void onPermissionResult(Activity activity, int requestCode, String[] permissions,
                                   int[] grantResults) {
        // 132 is the request code passed to requestPermissionsByCode in openJob.
        if (requestCode == 132 && grantResults.length > 0) {
            // One call is placed for each granted entry in grantResults.
            for (int result : grantResults) {
                // Below Android M, no call is placed from here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && result == PackageManager.PERMISSION_GRANTED) {
                    // These use the static values set by openJob, which may have run on another
                    // instance.
                    CommonUtils.callPhoneWithCode(activity, callNumber, callCountryCode);
                }
            }
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Style the tabs once the first page is fully settled
            if (positionOffsetPixels == 0 && position == 0) {
                UiStyles.styleTabLayout(tlJobs, getActivity(), position);
            }
        }

        @Override
        public void onPageSelected(int position) {
            UiStyles.styleTabLayout(tlJobs, getActivity(), position);
            // Logs only the selected page index.
            AppLogger.logInfo(position + "");
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
