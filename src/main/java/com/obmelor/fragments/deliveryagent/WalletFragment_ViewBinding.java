/*
 * Binds WalletFragment's TabLayout and ViewPager from the given view, and clears both along with
 * the target on unbind.
 */
package com.obmelor.fragments.deliveryagent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;
import com.google.android.material.tabs.TabLayout;

public class WalletFragment_ViewBinding implements Unbinder {
    public WalletFragment target;

    /**
     * Each view must exist with the expected type; the quoted field name in each lookup identifies
     * which one failed.
     */
    @UiThread
    public WalletFragment_ViewBinding(WalletFragment target, View source) {
        this.target = target;

        target.tlTransactions = Utils.findRequiredViewAsType(source, R.id.tl_transactions, "field \'tlTransactions\'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field \'viewpager\'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletFragment target = this.target;
        // Unbinding twice throws, since the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTransactions = null;
        target.viewpager = null;
    }
}
