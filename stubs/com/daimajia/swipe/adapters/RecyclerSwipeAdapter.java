// Stand-in for the daimajia RecyclerSwipeAdapter (not served by any reachable registry): a RecyclerView adapter whose
// recycled rows come back with their SwipeLayouts closed, so a reused row never shows an old row's open action.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        closeSwipeLayouts(holder.itemView);
    }

    private static void closeSwipeLayouts(View view) {
        if (view instanceof SwipeLayout) {
            ((SwipeLayout) view).close(false);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                closeSwipeLayouts(group.getChildAt(i));
            }
        }
    }
}
