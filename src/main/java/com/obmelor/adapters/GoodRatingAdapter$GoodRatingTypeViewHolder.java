/*
 * Holds a rating row's btn_experience Button, which the matching ViewBinding class looks up and
 * assigns.
 */
package com.obmelor.adapters;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obmelor.R;

public class GoodRatingAdapter$GoodRatingTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.btn_experience)
    public Button btnExperience;

    protected GoodRatingAdapter$GoodRatingTypeViewHolder() {
        super(null);
    }
}
