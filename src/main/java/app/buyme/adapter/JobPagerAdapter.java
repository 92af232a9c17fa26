package app.buyme.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obmelor.R;
import com.obmelor.fragments.deliveryagent.ActiveJobsFragment;
import com.obmelor.fragments.deliveryagent.PastJobsFragment;

import d.n.a.g_2;
import d.n.a.j_2;

/**
 * Simple adapter to provide job data for view pager
 */
public class JobPagerAdapter extends j_2 {

    public final Context context;
    public ActiveJobsFragment activeJobsFragment;
    public PastJobsFragment pastJobsFragment;

    public JobPagerAdapter(g_2 fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public CharSequence a(int position) {
        if (position == 0)
            return context.getString(R.string.active);
        else if (position == 1) {
            return context.getString(R.string.past);
        } else {
            return "";
        }
    }

    /**
     * The created fragment is kept so the host can reach it later through the getters below.
     */
    @Override
    public Fragment c(int position) {
        if (position == 0) {
            activeJobsFragment = new ActiveJobsFragment();
            return activeJobsFragment;
        } else if (position == 1) {
            pastJobsFragment = new PastJobsFragment();
            return pastJobsFragment;
        }

        return null;
    }

    /**
     * Null until c(1) has been called.
     */
    public PastJobsFragment getPastJobsFragment() {
        return pastJobsFragment;
    }

    /**
     * Null until c(0) has been called.
     */
    public ActiveJobsFragment getActiveJobsFragment() {
        return activeJobsFragment;
    }

    @Override
    public int a() {
        return 2;
    }
}
