package com.obmelor.fragments.customer;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.BaseFragment;

/**
 * Its two views are filled in by ServiceFragment_ViewBinding.
 */
public class ServiceFragment extends BaseFragment {

    @BindView
    public ImageView ivServiceImage;
    @BindView
    public TextView tvServiceImageName;
}
