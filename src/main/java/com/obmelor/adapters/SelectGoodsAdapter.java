/*
 * Shows goods types as a single-choice list. The selected row has a visible tick and
 * tertiary_color text; the others have an invisible tick and secondary_color text. The selection
 * lives in the GoodsTypeModel flags, not in the adapter, so the caller's list carries the choice.
 * A tap clears every flag, sets the tapped one, passes its position to GoodsSelectListener, and
 * then rebinds all rows.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.models.GoodsTypeModel;

import java.util.List;

public class SelectGoodsAdapter extends RecyclerView.Adapter<SelectGoodsAdapter.GoodsListViewHolder> {

    public final List<GoodsTypeModel> goodsTypes;
    public final GoodsSelectListener listener;
    public final Activity activity;

    public SelectGoodsAdapter(Activity activity, List<GoodsTypeModel> goodsTypes,
                              GoodsSelectListener listener) {
        this.activity = activity;
        this.goodsTypes = goodsTypes;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return goodsTypes.size();
    }

    @Override
    public void onBindViewHolder(GoodsListViewHolder holder, int position) {
        holder.bindGoods();
    }

    @Override
    public GoodsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_goods, parent, false);
        return new GoodsListViewHolder(view);
    }

    public class GoodsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_goods_name)
        public TextView txtGoodsName;
        @BindView(R.id.img_select_category)
        public ImageView imgCategorySelectedTick;

        public GoodsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // Clearing every flag first keeps at most one item selected; tapping row 2 after
                // row 0 leaves only row 2 flagged.
                for (GoodsTypeModel goodsTypeModel : goodsTypes) {
                    goodsTypeModel.setGoodsSelected(false);
                }
                goodsTypes.get(getAdapterPosition()).setGoodsSelected(true);
                // The listener runs after the flags are updated, so it sees the new selection in
                // goodsTypes.
                listener.onGoodsSelected(getAdapterPosition());
                // A full rebind is needed because the previously ticked row, wherever it is, must
                // be redrawn without its tick.
                notifyDataSetChanged();
            });
        }

        public void bindGoods() {
            txtGoodsName.setText(goodsTypes.get(getAdapterPosition()).getGoodsTypeName());
            if (goodsTypes.get(getAdapterPosition()).isGoodsSelected()) {
                imgCategorySelectedTick.setVisibility(View.VISIBLE);
                txtGoodsName.setTextColor(activity.getResources().getColor(R.color.tertiary_color));
                txtGoodsName.setTextColor(activity.getResources().getColor(R.color.tertiary_color));
            } else {
                // INVISIBLE rather than GONE keeps the tick's space reserved in the layout.
                imgCategorySelectedTick.setVisibility(View.INVISIBLE);
                txtGoodsName.setTextColor(activity.getResources().getColor(R.color.secondary_color));
                txtGoodsName.setTextColor(activity.getResources().getColor(R.color.secondary_color));
            }
        }
    }

    public interface GoodsSelectListener {
        void onGoodsSelected(int position);
    }
}
