/*
 * Shows a horizontal row of vehicle choices built from parallel lists of goods types and fare
 * estimates. onCreateView inflates the layout and binds rvVehicle, which loadVehicleTypes needs
 * later. loadVehicleTypes maps each goods-type name to an icon key, pairs it with the estimate at
 * the same index and hands the result to a VehcileTypeAdapter. A layout manager then stretches the
 * items so they share the row's width.
 */
package com.obmelor.fragments.customer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.adapters.VehcileTypeAdapter;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.models.VehicleTypeModel;
import com.obmelor.models.customer.EstimationResponseModel;
import com.google.gson.Gson;

import app.common.ImageLoader;
import app.common.StatusResources;
import app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class VechileTypeFragment extends BaseFragment {
    /**
     * Both are rebuilt on every loadVehicleTypes call. The width rule in the layout manager reads
     * vehicleTypes to decide item size.
     */
    public VehcileTypeAdapter vehicleAdapter;
    public ArrayList<VehicleTypeModel> vehicleTypes;
    @BindView(R.id.rv_vehicle)
    public RecyclerView rvVehicle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vechile_type, container, false);
        // Binding comes before initCommonElements so the base class already sees rvVehicle
        // assigned.
        ButterKnife.bind(this, view);
        initCommonElements(view);
        setCommonActionListeners();
        return view;
    }

    @Override
    public void initCommonElements(View view) {
        super.initCommonElements(view);
    }

    /**
     * Must be called after onCreateView so rvVehicle is set. Entry i of
     * estimationResponseModelList is paired with entry i of goodsTypeModels, so the estimate list
     * must be at least as long as the goods list.
     */
    public void loadVehicleTypes(List<GoodsTypeModel> goodsTypeModels, List<EstimationResponseModel> estimationResponseModelList) {

        vehicleTypes = new ArrayList<>();

        Log.d("Vehicles:::", new Gson().toJson(goodsTypeModels));
        // An empty goodsTypeModels list throws IndexOutOfBoundsException here, before the loop
        // runs.
        Log.d("goodsTypeModelList:::", new Gson().toJson(goodsTypeModels.get(0).getGoodsTypeName()));

        for (int i = 0; i < goodsTypeModels.size(); i++) {
            // Names are compared case-insensitively against the localized strings and English
            // spellings. For example, "Cars" gives the car icon and "Tuk Tuk" gives the tuktuk
            // icon. A name that matches no branch is skipped, so vehicleTypes can end up shorter
            // than goodsTypeModels while the adapter still gets both full lists.
            if (goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase(getString(R.string.vechicle_type_motor)) || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase(getString(R.string.vechicle_type_motorcycle)) || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("motor") || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("motorcycle")) {
                // Each model carries the goods id, the icon resource id looked up by key, and the
                // id and fare of estimate i.
                vehicleTypes.add(new VehicleTypeModel(goodsTypeModels.get(i).getGoodsId(), ImageLoader.getResourceId(StatusResources.getInstance(getContext()), "motor"), estimationResponseModelList.get(i).getEstimateResponseId(), estimationResponseModelList.get(i).getEstimateResponseEstimateFare()));
            } else if (goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase(getString(R.string.vechicle_type_car)) || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("car") || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("cars")) {
                vehicleTypes.add(new VehicleTypeModel(goodsTypeModels.get(i).getGoodsId(), ImageLoader.getResourceId(StatusResources.getInstance(getContext()), "car"), estimationResponseModelList.get(i).getEstimateResponseId(), estimationResponseModelList.get(i).getEstimateResponseEstimateFare()));
            } else if (goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase(getString(R.string.vechicle_type_van)) || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("van") || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("vans")) {
                vehicleTypes.add(new VehicleTypeModel(goodsTypeModels.get(i).getGoodsId(), ImageLoader.getResourceId(StatusResources.getInstance(getContext()), "van"), estimationResponseModelList.get(i).getEstimateResponseId(), estimationResponseModelList.get(i).getEstimateResponseEstimateFare()));
            } else if (goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("truck")) {
                vehicleTypes.add(new VehicleTypeModel(goodsTypeModels.get(i).getGoodsId(), ImageLoader.getResourceId(StatusResources.getInstance(getContext()), "truck"), estimationResponseModelList.get(i).getEstimateResponseId(), estimationResponseModelList.get(i).getEstimateResponseEstimateFare()));
            } else if (goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("rickshaw") || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("tuk tuk") || goodsTypeModels.get(i).getGoodsTypeName().equalsIgnoreCase("tuktuk")) {
                vehicleTypes.add(new VehicleTypeModel(goodsTypeModels.get(i).getGoodsId(), ImageLoader.getResourceId(StatusResources.getInstance(getContext()), "tuktuk"), estimationResponseModelList.get(i).getEstimateResponseId(), estimationResponseModelList.get(i).getEstimateResponseEstimateFare()));
            }
        }


        Log.d("vehicleTypeModel:::", new Gson().toJson(vehicleTypes));

        // The parent fragment is passed in place of this one, so the adapter works with the
        // fragment that contains this list.
        vehicleAdapter = new VehcileTypeAdapter(getParentFragment(), vehicleTypes, goodsTypeModels, estimationResponseModelList);
        rvVehicle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {

            // Spread the vehicle items evenly over the full width of the list
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                if (vehicleTypes.size() > 1) {
                    // Integer division sets the width. For example, a 1080 px row with 3 vehicles
                    // gives each item 360 px; with 1000 px, each gets 333 px and 1 px is left
                    // over.
                    lp.width = getWidth() / vehicleTypes.size();
                } else if (vehicleTypes.size() == 1) {
                    // With no vehicles, the width is left as the item layout set it, but the
                    // height is still forced.
                    lp.width = getWidth();
                }

                // Every item takes the full height of the list.
                lp.height = getHeight();
                return true;
            }
        });
        rvVehicle.setHasFixedSize(true);
        rvVehicle.setAdapter(vehicleAdapter);
    }
}
