/*
 * Shows the document image paths of a NestedListModel as a row of thumbnails, each with a clear
 * button. Binding reads a path by position, loads it as a local file, and sets touch listeners.
 * Pressing the image opens FullScreenImageActivity; pressing the clear button reports the position
 * to OnRemoveListener, which the caller uses to change the list and refresh the adapter.
 */
package com.obmelor.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.activities.FullScreenImageActivity;
import com.obmelor.models.NestedListModel;

import app.common.AppLogger;
import app.common.ImageLoader;
import app.storage.FileFactory;

public class NestedBookingDocAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Its nested list holds the image paths; a null list counts as zero rows.
     */
    public final NestedListModel listModel;

    public final LayoutInflater inflater;
    public final Activity activity;
    /**
     * Called with a row position when that row's clear button is pressed.
     */
    public OnRemoveListener removeListener;

    public NestedBookingDocAdapter(
            Activity activity,
            NestedListModel modelObj,
            int levelIndex,
            OnRemoveListener onRemoveListener
    ) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        listModel = modelObj;
        this.removeListener = onRemoveListener;
    }

    @Override
    public int getItemCount() {
        return listModel.getNestedList() == null ? 0 : listModel.getNestedList().size();
    }

    @Override
    public long getItemId(int position) {
        // Logs on every call and then returns the base adapter's id.
        AppLogger.logInfo("get item id according to position");
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imagePath;
        // A failing lookup, for example a position outside the list, is logged and the row is left
        // as it was last bound.
        try {
            imagePath = getDocUrl(position);
        } catch (Exception ex) {
            AppLogger.logError(ex.getMessage());
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        loadImage(imagePath, viewHolder.imgPhoto);
        setRemoveButton(viewHolder.imgClear, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_book_doc, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reacts on ACTION_DOWN in a touch listener rather than a click listener, consuming that event
     * and returning false for all others. It reports the position captured at bind time.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setRemoveButton(final ImageView clearImageView, final int position) {
        clearImageView.setImageResource(R.drawable.close);
        clearImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    removeListener.onRemove(position);
                    return true;
                }
                return false;
            }
        });
    }

    public final String getDocUrl(int position) {
        return listModel.getNestedList().get(position);
    }

    /**
     * A null or empty path leaves the image view and its earlier touch listener unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void loadImage(final String path, ImageView imgDp) {
        if (!TextUtils.isEmpty(path)) {
            // The path is treated as a local file through FileFactory, and the full-screen screen
            // is told the same with EXTRA_IS_LOCAL_IMAGE_PATH.
            ImageLoader.getInstance().loadFile(activity, imgDp, FileFactory.getFile(path));

            imgDp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        Log.d("imageClicked::::", path);
                        Intent intent = new Intent(activity, FullScreenImageActivity.class);
                        intent.putExtra("imagePath", path);
                        intent.putExtra("EXTRA_IS_LOCAL_IMAGE_PATH", true);
                        intent.putExtra("HEADER", "Content Image");
                        activity.startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Implemented by the screen that owns the list, which removes the entry at the reported
     * position.
     */
    public interface OnRemoveListener {
        void onRemove(int position);
    }

    /**
     * Static, so it holds only its views and no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_photo)
        public ImageView imgPhoto;

        @BindView(R.id.img_clear)
        public ImageView imgClear;

        @BindView(R.id.cl_document)
        public RelativeLayout clDocument;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
