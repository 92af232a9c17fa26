/*
 * Binds a list of items to editable rows, each with a name field, a description field, a cancel
 * button and a horizontal nested list of attached documents. items and nestedLists are read at the
 * same position, so nestedLists needs an entry for every item. Edits, cancel taps and end-icon
 * taps are not stored here; each is passed to the IndexCallback with the row's adapter position,
 * and document removals go through acceptRange. onBindViewHolder builds the nested adapter from a
 * tenant document limit and sets the camera icon and image container, then bind() copies the
 * item's name and description into the fields.
 */
package app.buyme.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.adapters.NestedBookingDocAdapter;
import com.obmelor.models.NestedListModel;
import com.obmelor.models.customer.BuyMeAddItem;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.callbacks.IndexCallback;

import java.util.List;

public class BuyMeItemAdapter extends RecyclerView.Adapter<BuyMeItemAdapter.ItemViewHolder>{
    public final Activity activity;
    public final LayoutInflater inflater;
    public List<BuyMeAddItem> items;
    public final List<NestedListModel> nestedLists;
    public IndexCallback listener;
    /**
     * One pool shared by every row's nested documents list, so item views from a row scrolled off
     * screen can be reused by another row's list.
     */
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public BuyMeItemAdapter(Activity activity, List<BuyMeAddItem> items,
                            List<NestedListModel> nestedLists,
                            List<NestedListModel> moreImages,
                            IndexCallback listener) {
        this.activity = activity;
        this.items = items;
        this.nestedLists = nestedLists;
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageButton cancelButton;
        public EditText itemNameInput;
        public EditText itemDescriptionInput;
        public RecyclerView documentsRecycler;
        public TextInputLayout itemNameLayout;
        public LinearLayout imageContainer;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            cancelButton = view.findViewById(R.id.cancel_item);
            itemNameInput = view.findViewById(R.id.itemName);
            itemDescriptionInput = view.findViewById(R.id.itemDescription);
            documentsRecycler = view.findViewById(R.id.rv_document);
            itemNameLayout = view.findViewById(R.id.item_name_content);
            TextInputLayout itemDescriptionLayout = view.findViewById(R.id.itemDescriptioncontent);
            imageContainer =  view.findViewById(R.id.constraint_layout_image);
            RelativeLayout cl_bm = view.findViewById(R.id.cl_buy_me);
            documentsRecycler.setRecycledViewPool(BuyMeItemAdapter.this.viewPool);

            itemNameLayout.setEndIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() gives RecyclerView.NO_POSITION (-1) when the holder is
                    // not tied to a row, and that value reaches the listener unchanged; the same
                    // holds for the other callbacks in this holder.
                    listener.onCount(getAdapterPosition());
                }
            });


            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onIndex(getAdapterPosition());
                    Log.d("adapter",String.valueOf(getAdapterPosition()));
                }
            });

            itemDescriptionInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // While the description field has focus, the parent is told not to intercept
                    // touches, so drags scroll the field's own text instead of the list; returning
                    // false lets the field still handle the event itself.
                    if (itemDescriptionInput.hasFocus()) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                    return false;
                }
            });

            itemNameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String iName = s.toString();
                    // Commas become hyphens before reporting, e.g. "red, large" is sent as "red-
                    // large"; the text in the field itself keeps its commas.
                    if (iName.contains(",")) iName = iName.replaceAll(",", "-");
                    listener.acceptIndexText(getAdapterPosition(), iName);
                    Log.d("name"+getAdapterPosition(), s.toString());
                }
            });

            itemDescriptionInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.d("description" + getAdapterPosition(), s.toString());
                    listener.onIndexText(getAdapterPosition(), s.toString());
                }
            });
        }
        public void bind() {
            // The watchers were added in the constructor, so these setText calls fire
            // afterTextChanged, and every bind echoes the stored name (commas turned into hyphens)
            // and description back to the listener.
            itemNameInput.setText(items.get(getAdapterPosition()).getItemName());
            itemDescriptionInput.setText(items.get(getAdapterPosition()).getItemDescription());
        }
    }
    /**
     * Shows the image container only when the row's nested list exists and is non-empty; it runs
     * at bind time and again after a document is removed.
     */
    public void updateNestedVisibility(ItemViewHolder holder, int position) {
        if (nestedLists.get(position).getNestedList() != null &&
                nestedLists.get(position).getNestedList().size() > 0) {
            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        holder.documentsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The limit comes from tenant config as a string; activity must be an AbstractActivity and
        // the value must parse as an int, or binding throws. A limit of zero or less turns off
        // both the nested documents list and the camera icon.
        int metadataDocLimit = Integer.parseInt(((AbstractActivity) activity).getTenantConfig().getBookingDocumentApplicable());
        Log.d("metadataDocLimit:::", String.valueOf(metadataDocLimit));

        if (metadataDocLimit > 0) {
            NestedBookingDocAdapter nestedAdapter = new NestedBookingDocAdapter(activity, nestedLists.get(position), position,
                    new NestedBookingDocAdapter.OnRemoveListener() {
                @Override
                public void onRemove(final int doc_pos) {
                    // position is the value captured when this row was bound, not looked up again
                    // at removal time.
                    listener.acceptRange(position, doc_pos);
                    updateNestedVisibility(holder, position);
                }
            });
            holder.documentsRecycler.setAdapter(nestedAdapter);
            holder.documentsRecycler.setHasFixedSize(true);

            // Show the camera icon only while fewer documents than the limit are attached
            if (nestedLists.get(position).getNestedList() == null ||
                    (nestedLists.get(position).getNestedList() != null &&
                    nestedLists.get(position).getNestedList().size() <= metadataDocLimit - 1)) {
                // With a limit of 3, a missing list or one holding 0, 1 or 2 documents gets the
                // camera icon; at 3 documents the icon is removed.
                holder.itemNameLayout.setEndIconDrawable(R.drawable.camera);
            } else {
                holder.itemNameLayout.setEndIconDrawable(null);
            }
        }else {
            holder.itemNameLayout.setEndIconDrawable(null);
        }
        // Without a drawable the end icon is gone too, so no empty button takes a touch
        holder.itemNameLayout.setEndIconVisible(holder.itemNameLayout.getEndIconDrawable() != null);
        updateNestedVisibility(holder, position);
        // bind() runs last, after the icon and container are set for this position.
        holder.bind();
    }
    @Override
    public BuyMeItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.buy_me_add_item, parent, false);
        return new ItemViewHolder(view);
    }
}
