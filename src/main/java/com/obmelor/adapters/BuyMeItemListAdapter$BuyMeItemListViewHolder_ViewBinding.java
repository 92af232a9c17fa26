/*
 * Binds and releases the views of one BuyMeItemListAdapter row: the name and price text views and
 * the cancel image are looked up by id under the source view, and unbind nulls each of them and
 * the stored target, so the holder stops referencing the views.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class BuyMeItemListAdapter$BuyMeItemListViewHolder_ViewBinding implements Unbinder {
    public BuyMeItemListAdapter.BuyMeItemListViewHolder target;

    public BuyMeItemListAdapter$BuyMeItemListViewHolder_ViewBinding(BuyMeItemListAdapter.BuyMeItemListViewHolder target,
                                                                    View source) {
        this.target = target;

        // The ids name and price map to itemName and itemPrice; a missing id or a view of the
        // wrong type throws with the field in the message.
        target.itemName = Utils.findRequiredViewAsType(source, R.id.name, "field 'itemName'", TextView.class);
        target.itemPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'itemPrice'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        BuyMeItemListAdapter.BuyMeItemListViewHolder target = this.target;
        // Unbinding twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemName = null;
        target.itemPrice = null;
        target.btnCancel = null;
    }
}
