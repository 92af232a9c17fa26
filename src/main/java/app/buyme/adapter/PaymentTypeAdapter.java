/*
 * Shows payment types as a checkable list and tracks which ones are selected. The constructor
 * wraps each PaymentTypeModel in an unselected SelectableItem. Each holder toggles its item on
 * click and calls back into onItemSelected here; in single-select mode that clears the other
 * selections and refreshes the list, and in both modes it forwards the item to the outer listener.
 * getSelectedPaymentTypes then reads the selection flags back in list order.
 */
package app.buyme.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelor.R;
import com.obmelor.models.PaymentTypeModel;
import com.obmelor.models.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple class to provide data for a selectable payment type list
 * Supports single and multiple selection
 */
public class PaymentTypeAdapter extends RecyclerView.Adapter implements PaymentTypeViewHolder.OnItemSelectedListener {

    public PaymentTypeViewHolder.OnItemSelectedListener listener;
    /**
     * The adapter's own wrapper list, which holds the selection state. It is built once in the
     * constructor, so later changes to the passed model list are not seen.
     */
    public final List<SelectableItem> items;
    public final Context context;
    public boolean multiSelect = false;

    public PaymentTypeAdapter(Context context, PaymentTypeViewHolder.OnItemSelectedListener listener, List<PaymentTypeModel> paymentTypeModelList, boolean multiSelect) {
        this.listener = listener;
        this.context = context;
        this.multiSelect = multiSelect;
        items = new ArrayList<>();

        for (PaymentTypeModel paymentTypeModel : paymentTypeModelList) {
            items.add(new SelectableItem(paymentTypeModel, false));
        }
    }


    @Override
    public void onItemSelected(SelectableItem item) {
        // Single-mode trace: A is selected and the user taps B. The holder has already marked B
        // selected, this loop clears A, and the rebind shows only B ticked. Tapping B again
        // toggles it off and leaves nothing selected.
        if (!multiSelect) {
            for (SelectableItem selectableItem : items) {
                if (!selectableItem.equals(item) && selectableItem.isSelected()) {
                    selectableItem.setSelected(false);
                } else if (selectableItem.equals(item) && item.isSelected()) {
                    selectableItem.setSelected(true);
                }
            }
            // Every row is refreshed because a cleared item may be bound to another visible holder
            // whose tick must be removed.
            notifyDataSetChanged();
        }
        // The outer listener is told in both modes, after any single-select cleanup.
        listener.onItemSelected(item);
    }


    public List<PaymentTypeModel> getSelectedPaymentTypes() {
        // Empty when nothing is selected; entries follow the list order.
        List<PaymentTypeModel> selectedPaymentTypeModels = new ArrayList<>();
        for (SelectableItem selectableItem : items) {
            if (selectableItem.isSelected()) {
                selectedPaymentTypeModels.add(selectableItem.getPaymentTypeModel());
            }
        }
        return selectedPaymentTypeModels;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * View type 2 marks multi-select; in both modes the holder's click toggles the item.
     */
    @Override
    public int getItemViewType(int position) {
        if (multiSelect) {
            return 2;
        }
        return 1;
    }


    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder, final int position) {

        PaymentTypeViewHolder holderCountry = (PaymentTypeViewHolder) viewHolder;
        SelectableItem item = items.get(position);
        String paymentType = item.getPaymentTypeModel().getPaymentType();
        holderCountry.checkedView.setText(paymentType);
        if (multiSelect) {
            TypedValue typedValue = new TypedValue();
            holderCountry.checkedView.getContext().getTheme()
                    .resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, typedValue, true);
            final int m = typedValue.resourceId;
            holderCountry.checkedView.setCheckMarkDrawable(m);
        } else {
            TypedValue typedValue = new TypedValue();
            holderCountry.checkedView.getContext().getTheme()
                    .resolveAttribute(android.R.attr.listChoiceIndicatorSingle, typedValue, true);
            final int s = typedValue.resourceId;

            holderCountry.checkedView.setCheckMarkDrawable(s);
        }
        // Must be assigned before applyState, which writes the flag into holder.selectedItem;
        // otherwise a recycled holder would update the item it showed before.
        holderCountry.selectedItem = item;

        // applyState sets the tick or clears the check mark and text colour from the stored flag,
        // so each recycled row shows its own item's state.
        holderCountry.applyState(item.isSelected());

    }


    @Override
    public PaymentTypeViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {

        View link = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_checked, parent, false);
        // Passing this adapter routes every row click through onItemSelected.
        return new PaymentTypeViewHolder(
                context, link, this);
    }
}
