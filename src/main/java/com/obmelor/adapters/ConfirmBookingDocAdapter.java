/*
 * Shows document photos in a list. An item is either a BookingDocumentListItem, whose document
 * file is loaded as a remote URL, or any other object, whose toString() is used as a local file
 * path. onBindViewHolder works out the path and its kind. loadImage then passes the path to
 * ImageLoader and attaches a click listener that opens FullScreenImageActivity with the same path
 * and kind. Items of both kinds can share one list.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.activities.FullScreenImageActivity;
import com.obmelor.models.customer.BookingDocumentListItem;

import app.common.AppLogger;
import app.common.ImageLoader;
import app.storage.FileFactory;

import java.util.List;

public class ConfirmBookingDocAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final List<T> items;
    public final Activity activity;

    public ConfirmBookingDocAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Logs a message, then returns the base adapter value, RecyclerView.NO_ID, so items have no
     * stable ids.
     */
    @Override
    public long getItemId(int position) {
        AppLogger.logInfo("get item id according to position");
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final T item = getItem(position);
        boolean isLocalImagePath;
        String imagePath;

        if (item instanceof BookingDocumentListItem) {
            BookingDocumentListItem serverImageItem = ((BookingDocumentListItem) item);
            imagePath = serverImageItem.getDocumentFile();
            isLocalImagePath = false;
        } else {
            // Any other item, such as a String path, is read through toString(). A null item
            // throws NullPointerException here.
            imagePath = item.toString();
            isLocalImagePath = true;
        }

        // The cast holds because onCreateViewHolder only ever creates ViewHolder.
        loadImage(imagePath, ((ViewHolder) holder).imgPhoto, isLocalImagePath);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_confirm_book_doc, parent, false);
        return new ViewHolder(v);
    }

    public final T getItem(int item) {
        return items.get(item);
    }

    public final void loadImage(String imagePath, ImageView imageView, boolean isLocalImage) {
        // For a null or empty path, nothing is loaded and no click listener is set, so the view is
        // left as it was.
        if (!TextUtils.isEmpty(imagePath)) {
            if (isLocalImage)
                ImageLoader.getInstance().loadFile(activity, imageView, FileFactory.getFile(imagePath));
            else
                ImageLoader.getInstance().loadUrl(activity, imageView, imagePath, 1, 0);

            // The listener captures the path and kind from this bind. It replaces any listener
            // left by an earlier item on the recycled view.
            imageView.setOnClickListener(new FullScreenImageClickListener(imagePath, isLocalImage));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_photo)
        public ImageView imgPhoto;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * An inner, non-static class, so onClick can start the activity through the adapter's
     * activity.
     */
    public class FullScreenImageClickListener implements View.OnClickListener {

        public final String imagePath;
        public final boolean isLocalImage;

        public FullScreenImageClickListener(String imagePath, boolean isLocalImage) {
            this.imagePath = imagePath;
            this.isLocalImage = isLocalImage;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, FullScreenImageActivity.class);
            // The path goes out together with its local flag, so the receiver can tell a file path
            // from a URL. The header text is the same for every image.
            intent.putExtra("imagePath", imagePath);
            intent.putExtra("EXTRA_IS_LOCAL_IMAGE_PATH", isLocalImage);
            intent.putExtra("HEADER", "Content Image");
            activity.startActivity(intent);
        }
    }
}
