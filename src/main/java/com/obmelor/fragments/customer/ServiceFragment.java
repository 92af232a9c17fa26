/*
 * Holds one image view and one text view that ServiceFragment_ViewBinding assigns when it binds
 * and clears again on unbind.
 */
package com.obmelor.fragments.customer;

import android.widget.ImageView;
import android.widget.TextView;

import com.obmelor.R;

import butterknife.BindView;

import app.ui.BaseFragment;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.ivServiceImage)
    public ImageView ivServiceImage;
    @BindView(R.id.tvServiceImageName)
    public TextView tvServiceImageName;
}
