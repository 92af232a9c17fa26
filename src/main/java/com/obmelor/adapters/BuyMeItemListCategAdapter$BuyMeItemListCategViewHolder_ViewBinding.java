/*
 * Binds and releases the five views of a BuyMeItemListCategAdapter category row: the arrow image,
 * the category name and total amount texts, the nested item list and the tappable header layout.
 * The constructor finds each by id under the source view and assigns it to the holder. Unbind
 * nulls all five and the stored target, and it may run only once.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class BuyMeItemListCategAdapter$BuyMeItemListCategViewHolder_ViewBinding implements Unbinder {
    public BuyMeItemListCategAdapter.BuyMeItemListCategViewHolder target;

    public BuyMeItemListCategAdapter$BuyMeItemListCategViewHolder_ViewBinding(BuyMeItemListCategAdapter.BuyMeItemListCategViewHolder target,

                                                                              View source) {
        this.target = target;

        // Field names differ from ids here: imgArrow fills expandableArrow and txt_category_name
        // fills txtOrderName; a missing or mistyped view throws naming the field.
        target.expandableArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'expandableArrow'", ImageView.class);
        target.txtOrderName = Utils.findRequiredViewAsType(source, R.id.txt_category_name, "field 'txtOrderName'", TextView.class);
        target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
        // Must be a RecyclerView, since the category adapter gives it its own layout manager,
        // adapter and view pool.
        target.rv_child = Utils.findRequiredViewAsType(source, R.id.rv_buy_me_RecyclerView_Child, "field 'rv_child'", RecyclerView.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BuyMeItemListCategAdapter.BuyMeItemListCategViewHolder target = this.target;
        // A null target marks a completed unbind, so repeating it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableArrow = null;
        target.txtOrderName = null;
        target.txtTotalAmount = null;
        target.rv_child = null;
        target.clParent = null;
    }
}
