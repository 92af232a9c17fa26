/*
 * Puts the goods-name TextView and the tick ImageView (id img_select_category) into a
 * GoodsListViewHolder's fields, and clears both on unbind. A missing view, or one of the wrong
 * type, makes the constructor throw, with the field named in the message.
 */
package com.obmelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelor.R;

public class SelectGoodsAdapter$GoodsListViewHolder_ViewBinding implements Unbinder {
  public SelectGoodsAdapter.GoodsListViewHolder target;

  public SelectGoodsAdapter$GoodsListViewHolder_ViewBinding(
      SelectGoodsAdapter.GoodsListViewHolder target, View source) {
    this.target = target;

    target.txtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'txtGoodsName'", TextView.class);
    target.imgCategorySelectedTick = Utils.findRequiredViewAsType(source, R.id.img_select_category, "field 'imgCategorySelectedTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectGoodsAdapter.GoodsListViewHolder target = this.target;
    // unbind works only once: target is nulled here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGoodsName = null;
    target.imgCategorySelectedTick = null;
  }
}
