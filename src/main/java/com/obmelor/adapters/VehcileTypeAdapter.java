/*
 * Shows one selectable item per vehicle type: the image and fare come from vehicleTypes, the name
 * from goodsTypes and the matching estimation from estimations, all read at the same position. The
 * three lists are therefore parallel, and goodsTypes and estimations need at least as many entries
 * as vehicleTypes. selectedPosition picks the highlighted item. The chosen goods type and
 * estimation are sent as Gson JSON to the host fragment when it is a SendReceiveMapFragment, both
 * on every bind and after every click.
 */
package com.obmelor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.obmelor.R;
import com.obmelor.fragments.customer.SendReceiveMapFragment;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.VehicleTypeModel;
import com.obmelor.models.customer.EstimationResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VehcileTypeAdapter extends RecyclerView.Adapter<VehcileTypeAdapter.VehcileTypeViewHolder> implements View.OnClickListener {

    private ArrayList<VehicleTypeModel> vehicleTypes;
    private List<GoodsTypeModel> goodsTypes;
    private List<EstimationResponseModel> estimations;
    private GoodsTypeModel selectedGoodsType;
    private EstimationResponseModel selectedEstimation;
    /**
     * Index into all three lists; it stays 0 unless the constructor finds a motor goods type.
     */
    private int selectedPosition = 0;
    private Fragment fragment;
    private View currentView;

    public VehcileTypeAdapter(Fragment fragment, ArrayList<VehicleTypeModel> vehicleTypes, List<GoodsTypeModel> goodsTypes, List<EstimationResponseModel> estimations) {
        this.vehicleTypes = vehicleTypes;
        this.fragment = fragment;
        this.goodsTypes = goodsTypes;
        this.estimations = estimations;

        // The loop does not break, so the last match wins; with names [car, Motor, motorcycle] the
        // selected position becomes 2.
        for(int i =0;i<=goodsTypes.size()-1;i++){//Loop through the goods types
            if(goodsTypes.get(i).getGoodsTypeName().equalsIgnoreCase("motor") ||
            goodsTypes.get(i).getGoodsTypeName().equalsIgnoreCase("motorcycle")){
                this.selectedPosition = i;
            }
        }
    }

    public class VehcileTypeViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.vechile_wrapper)
        ConstraintLayout clWrapper;
        @BindView(R.id.iv)
        ImageView itemImage;
        @BindView(R.id.bubble_view)
        BubbleTextView bubbleView;
        @BindView(R.id.txt_vehicle_name)
        TextView txtName;

        public VehcileTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindVehicleData() {
            // getAdapterPosition indexes vehicleTypes for the image and goodsTypes for the name,
            // which is why the lists must line up.
            itemImage.setImageResource(vehicleTypes.get(getAdapterPosition()).getVehicleImage());
            txtName.setText(goodsTypes.get(getAdapterPosition()).getGoodsTypeName());
            // The currency string, a space and the fare estimate, for example "<currency> 12".
            bubbleView.setText(String.format("%s %s", fragment.getString(R.string.currency),vehicleTypes.get(getAdapterPosition()).getFareEstimate()));
        }
    }


    @Override
    public int getItemCount() {
        return vehicleTypes.size();
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public VehcileTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by item count when the holder is created, so a lone item uses the
        // single-item layout.
        if (getItemCount() == 1) {
            currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_vehicle_single, null);
        } else {
            currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_vehicle, null);
        }
        return new VehcileTypeViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(VehcileTypeViewHolder holder, final int position) {
        // These convert dp to pixels; at density 2.0 they give 70, 20 and 10 px.
        float scale = fragment.getResources().getDisplayMetrics().density;
        int paddingPx = (int) (35 * scale);
        int paddingPx1 = (int) (10 * scale);
        int paddingPx2 = (int) (5 * scale);
        holder.bindVehicleData();
        // Highlighting, bubble visibility and padding are only changed when there is more than one
        // item; the single layout keeps its own look.
        if(getItemCount() > 1) {
            if(selectedPosition == position) {
                holder.itemImage.setBackgroundResource(R.drawable.shape_corner_rounded_selected);
                holder.bubbleView.setVisibility(View.VISIBLE);
            } else {
                holder.itemImage.setBackgroundResource(R.drawable.shape_corner_rounded);
                holder.bubbleView.setVisibility(View.GONE);
            }
            // Two items get 35dp side padding and more than two get 5dp; both get 10dp at the
            // bottom.
            if (getItemCount() == 2) {
                holder.clWrapper.setPadding(paddingPx, 0, paddingPx, paddingPx1);
            }
            if (getItemCount() > 2) {
                holder.clWrapper.setPadding(paddingPx2, 0, paddingPx2, paddingPx1);
            }
        }
        // The listener captures the bound position, and notifyDataSetChanged rebinds every row so
        // the highlight moves to the clicked item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                goodsTypes.get(selectedPosition).setGoodsSelected(true);
                selectedGoodsType = goodsTypes.get(selectedPosition);
                selectedEstimation = estimations.get(selectedPosition);
                holder.bubbleView.setVisibility(View.VISIBLE);
                sendSelectionToMap();
                notifyDataSetChanged();
            }
        });
        // Each bind pushes the current selection, so the fragment is notified once per bound row,
        // not only on clicks.
        sendSelectionToMap();
    }

    /**
     * On first use, both selected values are filled from selectedPosition; after that only a click
     * replaces them. Nothing is sent when the host is another fragment type.
     */
    private void sendSelectionToMap() {
        if(fragment instanceof SendReceiveMapFragment) {
            if(selectedGoodsType == null) {
                goodsTypes.get(selectedPosition).setGoodsSelected(true);
                selectedGoodsType = goodsTypes.get(selectedPosition);
            }
            if(selectedEstimation == null) {
                selectedEstimation = estimations.get(selectedPosition);
            }
            ((SendReceiveMapFragment) fragment).restoreEstimation(
                    new Gson().toJson(selectedGoodsType),
                    new Gson().toJson(selectedEstimation));
        }
    }
}
