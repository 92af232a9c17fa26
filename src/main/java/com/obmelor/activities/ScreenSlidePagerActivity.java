/*
 * Runs a three-page onboarding pager with a tab indicator. Back steps to the previous page, and on
 * the last page the skip control is relabelled as a login action. Pages come from
 * ScreenSlidePagerAdapter, and PageSelectedListener changes that label as the user swipes. Either
 * button leaves for sign-up or login and records that the tutorial has been seen.
 */
package com.obmelor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.customer.VerifyOtpActivity;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.material.tabs.TabLayout;

import app.storage.PreferenceStore;
import app.onboarding.SlidePageOneFragment;
import app.onboarding.SlidePageThreeFragment;
import app.onboarding.SlidePageTwoFragment;

import androidx.fragment.app.FragmentManager;

public class ScreenSlidePagerActivity extends AbstractActivity {

    @BindView(R.id.pager)
    public ViewPager mPager;
    @BindView(R.id.txt_signup)
    public TextView txtSignup;
    @BindView(R.id.txt_skip)
    public TextView txtSkip;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;

    /**
     * Sign-up starts at VerifyOtpActivity.
     */
    public final void openSignup() {
        openActivity(this, VerifyOtpActivity.class, null);
    }

    public final void openLogin() {
        openActivity(this, LoginActivity.class, null);
    }

    /**
     * For example, on page 2 Back moves to page 1 and then to page 0; only from page 0 does it
     * leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (mPager.getCurrentItem() == 0) {
            // If the user is currently looking at the first step, allow the system to handle the
            // Back button. This calls finish() on this activity and pops the back stack.
            super.onBackPressed();
        } else {
            // Otherwise, select the previous step.
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);
        ButterKnife.bind(this);

        ScreenSlidePagerAdapter mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // Passing true makes the tabs rebuild whenever the adapter's data changes.
        tabLayout.setupWithViewPager(mPager, true);
        PageSelectedListener pageSelectedListener = new PageSelectedListener();
        mPager.addOnPageChangeListener(pageSelectedListener);
    }

    /**
     * The preference is written after either branch, so both sign-up and skip mark the tutorial as
     * shown.
     */
    @OnClick({R.id.txt_signup, R.id.txt_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_signup:
                openSignup();
                break;
            case R.id.txt_skip:
                openLogin();
                break;
        }
        PreferenceStore.setBoolean(activity, "is_tutorial_shown", true);
    }

    /**
     * getItem's cases must cover positions 0 to getCount() - 1. The pager never asks for a
     * position outside that range, so the null default is not reached while the count stays at 3.
     */
    public class ScreenSlidePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new SlidePageOneFragment();
                case 1:
                    return new SlidePageTwoFragment();
                case 2:
                    return new SlidePageThreeFragment();
                default:
                    return null;

            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Only the last page, position 2, shows the login text, and swiping back from it restores
     * skip_now.
     */
    public class PageSelectedListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                case 1:
                    txtSkip.setText(R.string.skip_now);
                    break;
                case 2:
                    txtSkip.setText(R.string.login);
                    break;
            }
        }
    }
}
