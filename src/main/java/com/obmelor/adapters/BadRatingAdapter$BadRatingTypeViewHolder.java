/*
 * A RecyclerView view holder with one button, which ButterKnife fills from the row view's
 * btn_experience view through the matching binding class.
 */
package com.obmelor.adapters;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelor.R;

import butterknife.BindView;

public class BadRatingAdapter$BadRatingTypeViewHolder extends RecyclerView.ViewHolder {
    protected BadRatingAdapter$BadRatingTypeViewHolder() { super(null); }

    @BindView(R.id.btn_experience) public Button btnExperience;
}
