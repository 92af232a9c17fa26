/*
 * Connects a FaqTypeViewHolder to its inflated row. It looks up the required btn_faq_type view,
 * casts it to Button and stores it in the holder, and routes that view's clicks through a
 * debouncing listener to the holder's faqTypeClick. unbind undoes both steps and can succeed only
 * once per binding.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelor.R;

public class FaqTypeListAdapter$FaqTypeViewHolder_ViewBinding implements Unbinder {
    private FaqTypeListAdapter.FaqTypeViewHolder target;

    private View clickView;

    public FaqTypeListAdapter$FaqTypeViewHolder_ViewBinding(
            final FaqTypeListAdapter.FaqTypeViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source,
                R.id.btn_faq_type,
                "field 'btnFaqType' and method 'faqTypeClick'");
        target.btnFaqType = Utils.castView(view, R.id.btn_faq_type,
                "field 'btnFaqType'",
                Button.class);
        // Kept separately so unbind can still detach the listener after the holder's field has
        // been cleared.
        clickView = view;
        // ButterKnife's debouncing listener drops clicks that arrive too soon after one it has
        // just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.faqTypeClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        FaqTypeListAdapter.FaqTypeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnFaqType = null;
            clickView.setOnClickListener(null);
            clickView = null;
        }
    }
}
