/*
 * Shows FAQ types as buttons and highlights one selected type. Every holder shares the adapter's
 * selectedPosition. bind sets each button's selected state and label from its position. A click
 * stores the holder's adapter position in selectedPosition, redraws every row so only that
 * position appears selected, and then passes the chosen type's id to the listener.
 */
package com.obmelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.models.FaqType;

import java.util.List;

public class FaqTypeListAdapter extends RecyclerView.Adapter<FaqTypeListAdapter.FaqTypeViewHolder> {

    private final Context                context;
    private final List<FaqType>          faqTypes;
    private final FaqTypeSelectListener listener;
    /**
     * Shared by all holders. It starts at 0, so the first row shows as selected before any click.
     */
    private int selectedPosition;

    public FaqTypeListAdapter(Context context, List<FaqType> faqTypes,
            FaqTypeSelectListener listener) {
        this.context = context;
        this.faqTypes = faqTypes;
        this.listener = listener;
    }

    @Override
    public FaqTypeViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_faq_type, parent, false);
        return new FaqTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FaqTypeViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows rather than throwing.
        if (faqTypes != null && !faqTypes.isEmpty()) {
            return faqTypes.size();
        }

        return 0;
    }

    public interface FaqTypeSelectListener {
        void onFaqTypeSelected(String faqTypeId);
    }

    public class FaqTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_faq_type)
        public Button btnFaqType;

        public FaqTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_faq_type)
        public void faqTypeClick() {
            selectFaqType();
        }

        private void selectFaqType() {
            btnFaqType.setSelected(true);
            // Redrawing after storing the position makes each bind recompute its state. The
            // previously selected row is cleared, and setSelected(true) above is confirmed for
            // this row.
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();

            listener.onFaqTypeSelected(faqTypes.get(selectedPosition).getId());
        }


        private boolean isPositionSelected(int position) {
            return position == selectedPosition;
        }

        public void bind(int position) {
            // The state comes from the shared field, so a recycled holder never keeps a stale
            // highlight.
            btnFaqType.setSelected(isPositionSelected(position));
            btnFaqType.setText(faqTypes.get(position).getType());
        }
    }
}
