/*
 * Supplies two pages, active jobs and past jobs, to a view pager, with titles taken from string
 * resources. Each getItem call builds a fresh fragment and stores it in a field, so callers can
 * reach the page fragments through the two getters once the pager has asked for them.
 */
package app.buyme.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obmelor.R;
import com.obmelor.fragments.deliveryagent.ActiveJobsFragment;
import com.obmelor.fragments.deliveryagent.PastJobsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Simple adapter to provide job data for view pager
 */
public class JobPagerAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public ActiveJobsFragment activeJobsFragment;
    public PastJobsFragment pastJobsFragment;

    public JobPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return context.getString(R.string.active);
        else if (position == 1) {
            return context.getString(R.string.past);
        } else {
            // Positions other than 0 and 1 get an empty title; getCount keeps the pager within
            // those two.
            return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // A new instance replaces any earlier reference, so the getter returns the fragment
            // from the latest getItem(0) call.
            activeJobsFragment = new ActiveJobsFragment();
            return activeJobsFragment;
        } else if (position == 1) {
            pastJobsFragment = new PastJobsFragment();
            return pastJobsFragment;
        }

        return null;
    }

    /**
     * Null until getItem(1) has been called.
     */
    public PastJobsFragment getPastJobsFragment() {
        return pastJobsFragment;
    }

    /**
     * Null until getItem(0) has been called.
     */
    public ActiveJobsFragment getActiveJobsFragment() {
        return activeJobsFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
