/*
 * Hides the holder's child list once the animator this listener is attached to ends, so the list
 * stays laid out while the animation runs and takes no space afterwards.
 */
package app.buyme.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.obmelor.adapters.BuyMeItemListCategAdapter;

public class CollapseAnimationListener extends AnimatorListenerAdapter {
    public final BuyMeItemListCategAdapter.BuyMeItemListCategViewHolder holder;
    public final View view;

    public CollapseAnimationListener(BuyMeItemListCategAdapter BuyMeItemListCategAdapter, BuyMeItemListCategAdapter.BuyMeItemListCategViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        holder.rv_child.setVisibility(View.GONE);
    }
}
