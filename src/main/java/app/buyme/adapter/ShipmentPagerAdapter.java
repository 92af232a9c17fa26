/*
 * Supplies two pages, active shipments and past shipments, to a view pager, with titles from
 * string resources. Each getItem call returns a newly built fragment, and the adapter keeps no
 * reference to it.
 */
package app.buyme.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obmelor.R;
import com.obmelor.fragments.customer.ActiveShipmentFragment;
import com.obmelor.fragments.customer.PastShipmentFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Simple adapter to provide bookings data for view pager
 */
public class ShipmentPagerAdapter extends FragmentStatePagerAdapter {
    public final Context context;

    public ShipmentPagerAdapter(FragmentManager fragmentManager, Context context) {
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
            // Positions other than 0 and 1 get an empty title; getCount limits the pager to those
            // two.
            return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new ActiveShipmentFragment();
        else if (position == 1) {
            // A fresh fragment is built on every call, and nothing here holds on to it.
            return new PastShipmentFragment();
        }

        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
