/*
 * Connects NotificationActivity's annotated view fields to views in the inflated layout and sends
 * taps on the mark-all-read button to readAllClicked. The constructor fills every field; unbind
 * nulls them, detaches the click listener and may run only once.
 */
package com.obmelor.activities.customer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.obmelor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {
    public NotificationActivity target;

    /**
     * Kept so that unbind can detach the click listener after target.markAllRead has been nulled.
     */
    public View viewMarkAllRead;

    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;

        View view;
        target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_notifications, "field 'rvNotification'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.clNotification = Utils.findRequiredViewAsType(source, R.id.cl_notification, "field 'clNotification'", ConstraintLayout.class);
        // Looked up once and used both as the markAllRead field and as the click source; the
        // description string names both for the missing-view error.
        view = Utils.findRequiredView(source, R.id.txt_mark_all_read, "field 'markAllRead' and method 'readAllClicked'");
        target.markAllRead = Utils.castView(view, R.id.txt_mark_all_read, "field 'markAllRead'", Button.class);
        viewMarkAllRead = view;
        // DebouncingOnClickListener drops quick repeat taps, so one press starts one mark-all-read
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readAllClicked();
            }
        });
        target.viewTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'viewTopView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NotificationActivity target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotification = null;
        target.tvNoData = null;
        target.clNotification = null;
        target.markAllRead = null;
        target.viewTopView = null;

        viewMarkAllRead.setOnClickListener(null);
        viewMarkAllRead = null;
    }
}
