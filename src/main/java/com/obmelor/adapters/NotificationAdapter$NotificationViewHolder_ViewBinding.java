/*
 * Wires a NotificationAdapter row holder to its views. The constructor finds each view by id in
 * the row and assigns it to the holder. It also puts a debounced click listener on the card view
 * that calls the holder's onCardViewClick. unbind nulls every field, detaches that listener and
 * can run only once; a second call throws IllegalStateException.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.obmelor.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.NotificationViewHolder target;

    private View cardClickTarget;

    public NotificationAdapter$NotificationViewHolder_ViewBinding(final NotificationAdapter.NotificationViewHolder target, View source) {
        this.target = target;

        target.swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRevealLayout'", SwipeLayout.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.txtTimeAgo = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTimeAgo'", TextView.class);
        target.ibtnDelete = Utils.findRequiredViewAsType(source, R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
        target.frameDelete = Utils.findRequiredViewAsType(source, R.id.frame_delete, "field 'frameDelete'", FrameLayout.class);
        // The card view is fetched once as a plain View. The same reference is cast into the
        // cardView field and kept in cardClickTarget, so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onCardViewClick'");
        target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", ConstraintLayout.class);
        cardClickTarget = view;
        // DebouncingOnClickListener ignores clicks until its posted re-enable runs on the main
        // thread, so a rapid double tap calls onCardViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCardViewClick();
            }
        });
        target.imgRead = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'imgRead'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.NotificationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.swipeRevealLayout = null;
        target.txtMessage = null;
        target.txtTimeAgo = null;
        target.ibtnDelete = null;
        target.frameDelete = null;
        target.cardView = null;
        target.imgRead = null;

        // The listener is removed from the view itself; nulling the holder's fields alone would
        // leave it attached.
        cardClickTarget.setOnClickListener(null);
        cardClickTarget = null;
    }
}
