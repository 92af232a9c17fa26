package app.buyme.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obmelor.R;
import com.obmelor.fragments.customer.ActiveShipmentFragment;
import com.obmelor.fragments.customer.PastShipmentFragment;

import d.n.a.g_2;
import d.n.a.j_2;

/**
 * Simple adapter to provide bookings data for view pager
 */
public class ShipmentPagerAdapter extends j_2 {
    public final Context context;

    public ShipmentPagerAdapter(g_2 fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    /**
     * Titles for the two tabs; positions past 1 get an empty title.
     */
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

    @Override
    public Fragment c(int position) {
        // A new fragment is made on each call; positions past 1 give null, which matches the count
        // of 2 below.
        if (position == 0)
            return new ActiveShipmentFragment();
        else if (position == 1) {
            return new PastShipmentFragment();
        }

        return null;
    }

    @Override
    public int a() {
        return 2;
    }
}
