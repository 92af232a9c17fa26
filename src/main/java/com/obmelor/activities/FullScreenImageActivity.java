/*
 * Shows one image full screen with a header title in the toolbar. onCreate reads the image path, a
 * local-or-remote flag and the header from the intent extras before setupViews, which needs them
 * to set the title and load the image. A local path is loaded as a file, and anything else is
 * loaded as a URL.
 */
package com.obmelor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obmelor.R;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.ImageLoader;
import app.storage.FileFactory;

import java.util.Objects;

public class FullScreenImageActivity extends AbstractActivity {

    public String imagePath;
    public boolean localImagePath;
    public String headerText;

    @Override
    public void setupViews() {
        super.setupViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(headerText);
        ImageView imageView = (ImageView) this.findViewById(R.id.img_full_screen);
        loadImage(imagePath, imageView);
    }

    public final void loadImage(String imagepath, ImageView imageView) {
        if (localImagePath) {
            ImageLoader.getInstance().loadFile(activity, imageView, FileFactory.getFile(imagepath));
        } else {
            ImageLoader.getInstance().loadUrl(activity, imageView, imagepath, 1, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_full_screen_image);
        // requireNonNull fails at once when the intent has no extras; the next two reads use the
        // same extras.
        imagePath = Objects.requireNonNull(getIntent().getExtras()).getString("imagePath");
        // Defaults to true, so an intent without this flag treats the path as a local file.
        localImagePath = getIntent().getExtras().getBoolean("EXTRA_IS_LOCAL_IMAGE_PATH", true);
        headerText = getIntent().getExtras().getString("HEADER");
        setupViews();
        loadData();
    }
}
