package app.buyme.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelor.R;
import com.obmelor.models.SelectableItem;

/**
 * Simple class to map fields of a payment type ViewHolder
 */
public class PaymentTypeViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public SelectableItem selectedItem;
    public OnItemSelectedListener listener;
    public CheckedTextView checkedView;

    public PaymentTypeViewHolder(
            Context context, View v, OnItemSelectedListener listener) {
        super(v);

        this.listener = listener;
        this.context = context;

        checkedView = (CheckedTextView) v.findViewById(R.id.checked_text_item);
        checkedView.setOnClickListener(v1 -> {
            // With view types 1 and 2, a click toggles the item; with any other type the item is
            // always set to unselected.
            applyState(!selectedItem.isSelected()
                    && (getItemViewType() == 1 || getItemViewType() == 2));

            // The listener runs after the new state is already stored on the item.
            this.listener.onItemSelected(selectedItem);

        });

    }

    /**
     * Apply selected item state
     *
     * @param selected the state to applyState
     */
    public void applyState(boolean selected) {

        // Selected rows get the tick and tertiary colour; unselected rows lose the check mark and
        // background and use the secondary colour.
        if (selected) {
            checkedView.setCheckMarkDrawable(R.drawable.tick);
            checkedView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.tertiary_color));

        } else {
            checkedView.setBackground(null);
            checkedView.setCheckMarkDrawable(null);
            checkedView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.secondary_color));
        }
        // The item's state is written here, so the view and model stay in step.
        selectedItem.setSelected(selected);
        checkedView.setChecked(selected);
    }

    /**
     * A listener to respond to payment type selection changes
     */
    public interface OnItemSelectedListener {
        /**
         * Called when a new item is clicked in a list
         *
         * @param item the selected item
         */
        void onItemSelected(SelectableItem item);
    }
}
