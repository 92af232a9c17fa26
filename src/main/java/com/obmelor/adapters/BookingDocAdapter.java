/*
 * Shows a removable strip of attached document images held in the adapter's own list, which starts
 * empty and grows through addItem. Each item's toString() is used as a local file path: binding
 * loads that file into the photo view, makes a tap open FullScreenImageActivity for it, and arms
 * the clear icon with the row's position. Adding calls the listener's onChanged and removing calls
 * onItemRemoved with the position; both finish with a full notifyDataSetChanged, so every row is
 * rebound.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.activities.FullScreenImageActivity;

import app.common.AppLogger;
import app.common.ImageLoader;
import app.storage.FileFactory;

import java.util.ArrayList;
import java.util.List;

public class BookingDocAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final LayoutInflater inflater;
    public final List<T> items;
    public final DocumentActionListener listener;

    public BookingDocAdapter(Activity activity, DocumentActionListener listener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Logs, then returns the base adapter's value, which is RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        AppLogger.logInfo("get item id according to position");
        return super.getItemId(position);
    }

    public final T getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item;
        // A position outside the list makes getItem throw; the error is logged and the row keeps
        // whatever it showed before.
        try {
            item = getItem(position);
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
            return;
        }
        // Items must render as a file path through toString(); an empty string skips loading.
        String imageUrl = item.toString();
        ViewHolder viewHolder = (ViewHolder) holder;
        loadImage(imageUrl, viewHolder.imgPhoto);
        bindClearButton(viewHolder.imgClear, position);
    }

    /**
     * The listener captures the position at bind time. It stays correct because every add or
     * remove refreshes all rows, handing each a new listener with its current position.
     */
    public final void bindClearButton(ImageView clearButton, int position) {
        clearButton.setImageResource(R.drawable.close);
        clearButton.setOnClickListener(new ClearClickListener(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_book_doc, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Add an item to list
     *
     * @param item item to be add
     */
    public void addItem(T item) {
        // The listener is called with no null check here, so adding needs a non-null listener,
        // while removal checks for null.
        this.items.add(item);
        this.listener.onChanged();
        notifyDataSetChanged();
    }

    public final void loadImage(String imagePath, ImageView imageView) {
        // Null or empty paths load nothing and set no tap handler on the image.
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().loadFile(this.activity, imageView, FileFactory.getFile(imagePath));
            imageView.setOnClickListener(new ImageClickListener(imagePath));
        }
    }


    public interface DocumentActionListener {
        void onItemRemoved(int position);

        void onChanged();
    }

    public class ImageClickListener implements View.OnClickListener {
        public final String imagePath;

        public ImageClickListener(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public void onClick(View view) {
            // The extras tell the full-screen activity which path to show, that the path is local,
            // and the header text.
            Intent intent = new Intent(activity, FullScreenImageActivity.class);
            intent.putExtra("imagePath", this.imagePath);
            intent.putExtra("EXTRA_IS_LOCAL_IMAGE_PATH", true);
            intent.putExtra("HEADER", "Content Image");
            activity.startActivity(intent);
        }
    }

    public class ClearClickListener implements View.OnClickListener {
        public final int position;

        public ClearClickListener(int position) {
            this.position = position;
        }

        /**
         * Example: with items [a, b, c], clearing row 1 removes b, reports position 1 to the
         * listener, then rebinds, so c shows at row 1 with a listener for position 1.
         */
        public final void removeItem(int position) {
            items.remove(position);
            if (listener != null) {
                listener.onItemRemoved(position);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            removeItem(position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_photo) public ImageView imgPhoto;
        @BindView(R.id.img_clear) public ImageView imgClear;
        @BindView(R.id.cl_document) public RelativeLayout clDocument;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
