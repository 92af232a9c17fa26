/*
 * Lets a customer pick one pickup or delivery location by combining saved favourites passed in by
 * the caller with place predictions fetched as the user types. Intent extras choose the mode and
 * prefill the one visible field. Both fields share one text watcher that filters or rebuilds the
 * shared locations list and may start a place search. The adapter shows that same list, so each
 * change to locations is followed by setAddresses and notifyDataSetChanged. Tapping a row geocodes
 * its place id, stores the coordinates on the row and finishes with the row as JSON in the result
 * intent.
 */
package com.obmelor.activities.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.FavLocationMapActivity;
import com.obmelor.adapters.SelectLocationAdapter;
import com.obmelor.application.ApplicationController;
import com.obmelor.fragments.customer.BuyMeRecieverMapFragment;
import com.obmelor.fragments.customer.SendReceiveMapFragment;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GeocoderOutputModel;
import com.obmelor.models.GooglePlacesModel;
import com.obmelor.models.PredictionsModel;
import com.obmelor.models.customer.GetUserAddressOutputModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;

import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.common.MessageType;
import app.common.NumberUtils;
import app.common.AppLogger;
import app.common.NetworkUtils;
import app.common.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectLocationActivity extends AbstractActivity {

    @BindView(R.id.txt_header)
    public TextView txtHeader;
    @BindView(R.id.txt_done)
    public TextView txtDone;
    @BindView(R.id.et_pickup)
    public EditText etPickup;
    @BindView(R.id.et_delivery)
    public EditText etDelivery;
    @BindView(R.id.img_delivery_favourite)
    public ImageView imgDeliveryFavourite;
    @BindView(R.id.img_pickup_favourite)
    public ImageView imgPickupFavourite;
    @BindView(R.id.rv_locations)
    public RecyclerView rvLocations;
    @BindView(R.id.txt_no_record)
    public TextView txtNoRecord;
    @BindView(R.id.img_pickup)
    public ImageView imgPickup;
    @BindView(R.id.view_pickup_divider)
    public View viewPickupDivider;
    @BindView(R.id.img_delivery)
    public ImageView imgDelivery;
    @BindView(R.id.view_delivery_divider)
    public View vwDeliveryDivider;

    private Unbinder unbinder;
    /**
     * isBuyMe takes priority over isPickup when both extras are true. Both stay false when the
     * intent has no extras.
     */
    private boolean isPickup, isBuyMe;
    /**
     * The list the adapter shows: prediction rows at the top, then favourites. After an
     * empty-query rebuild, a footer row sits at the end.
     */
    private List<GetUserAddressOutputModel> locations = new ArrayList<>();
    private List<PredictionsModel> predictions;
    /**
     * Remembers which entries in locations came from the last place search, so the next result can
     * remove exactly those.
     */
    private List<GetUserAddressOutputModel> searchRows = new ArrayList<>();
    /**
     * Becomes null if the extras lack the list, and each reader checks for that.
     */
    private List<GetUserAddressOutputModel> favourites = new ArrayList<>();
    private SelectLocationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);

        unbinder = ButterKnife.bind(this);
        activity = this;

        // readLocationExtras runs before setListeners, so the setText calls that prefill a field
        // do not fire the text watcher and start a search. refreshList with an empty query then
        // builds the first list and creates the adapter.
        initViews();
        readLocationExtras();
        setListeners();

        refreshList("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Sets the exit animation used as this screen closes.
        overridePendingTransition(R.anim.slide_down, R.anim.stay);
    }

    @OnClick(R.id.txt_done)
    public void doneClicked() {
        closeScreen();
    }

    @OnClick(R.id.img_delivery_favourite)
    public void deliveryFavouriteClicked() {
        openDeliveryFavourite();
    }

    @OnClick(R.id.img_pickup_favourite)
    public void pickUpFavouriteClicked() {
        openPickupFavourite();
    }

    @Override
    public void initViews() {
        super.initViews();
        toolbarTitle.setVisibility(View.VISIBLE);
        imgPickupFavourite.setVisibility(View.GONE);
        imgDeliveryFavourite.setVisibility(View.GONE);
    }

    @Override
    public void setListeners() {
        super.setListeners();

        etPickup.addTextChangedListener(textWatcher);
        etDelivery.addTextChangedListener(textWatcher);
    }

    private void closeScreen() {
        finish();
    }

    /**
     * With no extras, nothing is prefilled, both fields stay visible and favourites keeps its
     * empty initial list.
     */
    private void readLocationExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPickup = extras.getBoolean("IS_PICKUP", false);
            isBuyMe = extras.getBoolean("buyme", false);
            favourites = extras.getParcelableArrayList("FAV_LOCATION_ADDRESS_LIST");
            String address = extras.getString("LOCATION ADDRESS");

            // Buy-me and plain delivery both show only the delivery field, and the buy-me branch
            // also enables it. Otherwise pickup mode shows only the pickup field.
            if (isBuyMe) {
                showDeliveryLayout();

                etDelivery.setText(address);
                toolbarTitle.setText(getString(R.string.title_select_location_delivery));
                etDelivery.setEnabled(true);
                etDelivery.requestFocus();

            } else if (isPickup) {
                showPickupLayout();

                etPickup.setText(address);
                toolbarTitle.setText(getString(R.string.title_select_location_pickup));
                etPickup.requestFocus();
            } else {
                showDeliveryLayout();
                etDelivery.setText(address);
                toolbarTitle.setText(getString(R.string.title_select_location_delivery));
                etDelivery.requestFocus();
            }

            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard target matches the branch above: the pickup field is used only when
            // isPickup is set without isBuyMe. Posting with a 500 ms delay runs the request after
            // onCreate has returned and the field has taken focus.
            if (!isBuyMe && isPickup) {
                etPickup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.showSoftInput(etPickup, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 500);
            } else {
                etDelivery.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.showSoftInput(etDelivery, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 500);
            }
        }
    }


    /**
     * This and showDeliveryLayout mirror each other, and one of them runs per mode to hide the
     * other field with its icon and divider.
     */
    private void showPickupLayout() {
        etDelivery.setVisibility(View.GONE);
        imgDeliveryFavourite.setVisibility(View.GONE);
        imgDelivery.setVisibility(View.GONE);
        vwDeliveryDivider.setVisibility(View.GONE);

        imgPickup.setVisibility(View.VISIBLE);
    }

    private void showDeliveryLayout() {
        etPickup.setVisibility(View.GONE);
        imgPickupFavourite.setVisibility(View.GONE);
        imgPickup.setVisibility(View.GONE);
        viewPickupDivider.setVisibility(View.GONE);

        imgDelivery.setVisibility(View.VISIBLE);
    }


    /**
     * Runs only from the first refreshList, while adapter is still null. Later updates go through
     * setAddresses on the existing adapter.
     */
    private void setupAdapter() {
        adapter = new SelectLocationAdapter(activity, locations, new LocationClickListener());
        rvLocations.setLayoutManager(new LinearLayoutManager(activity));
        rvLocations.setAdapter(adapter);
    }

    /**
     * Request code 224 marks a delivery favourite pick and 223 a pickup one, so a result handler
     * can tell the two apart. The icon switches to the filled favourite image before the map
     * opens.
     */
    private void openDeliveryFavourite() {
        imgDeliveryFavourite.setImageResource(R.drawable.favourite);

        Intent intent = new Intent(activity, FavLocationMapActivity.class);
        intent.putExtra("IS_PICKUP", false);
        startActivityForResult(intent, 224);
    }

    private void openPickupFavourite() {
        imgPickupFavourite.setImageResource(R.drawable.favourite);

        Intent intent = new Intent(activity, FavLocationMapActivity.class);
        intent.putExtra("IS_PICKUP", true);
        startActivityForResult(intent, 223);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            AppLogger.logInfo("before text change");
        }

        // Every change refreshes the list from favourites. The place search runs only for
        // non-empty text whose length passes isValidSearchLength, so too-short input filters
        // favourites without a network call.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s) && isValidSearchLength(s.toString().length())) {
                refreshList(s.toString());
                searchPlaces(s.toString());
            } else {
                refreshList(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            AppLogger.logInfo("after text change");
        }
    };

    /**
     * An empty query rebuilds the list from scratch: favourites first, then one footer row. A
     * non-empty query edits the current list in place and does not re-add the footer.
     */
    private void refreshList(String query) {
        if (!TextUtils.isEmpty(query)) {
            filterFavourites(query);
        } else {
            // A new list replaces the old one and the adapter is given the new reference, so
            // earlier prediction rows and filtering are dropped.
            locations = new ArrayList<>();
            if (favourites != null && !favourites.isEmpty())
                locations.addAll(favourites);

            addFooter();

            if (adapter != null) {
                adapter.setAddresses(locations);
                adapter.notifyDataSetChanged();
            } else {
                setupAdapter();
            }
        }
    }

    /**
     * Example: with favourites Cafe and Home and the query "ca", Cafe matches case-insensitively
     * and is inserted at index 0 if absent, while Home is removed. The footer and prediction rows
     * are not favourites, so they are left where they are.
     */
    private void filterFavourites(String query) {
        if (favourites != null && !favourites.isEmpty()) {
            // Matching favourites go to the top of the list, the others are removed
            for (GetUserAddressOutputModel model : favourites) {
                if (model.getLocationName().toLowerCase().contains(query.toLowerCase())) {
                    if (!locations.contains(model))
                        locations.add(0, model);
                } else {
                    locations.remove(model);
                }
            }
            adapter.setAddresses(locations);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The footer is an empty model marked only by the nickname FOOTER, with no name, place id or
     * coordinates.
     */
    private void addFooter() {
        GetUserAddressOutputModel footerModel = new GetUserAddressOutputModel();
        footerModel.setAddressNickname("FOOTER");
        locations.add(footerModel);
    }

    /**
     * Offline, it shows a snackbar and skips the search. Results are biased to the app's stored
     * position, written as "lat,lng"; for example, 12.5 and 77.6 give "12.5,77.6".
     */
    private void searchPlaces(final String query) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }

        String latitude = String.valueOf(ApplicationController.getInstance().getLatitude());
        String longitude = String.valueOf(ApplicationController.getInstance().getLongitude());

        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            String latLng = latitude + "," + longitude;

            RetrofitApiProxy.getInstance().searchGooglePlaces(new ApiCallback<GooglePlacesModel>() {
                @Override
                public void onSuccess(GooglePlacesModel data) {
                    // The previous predictions are cleared before they are replaced, and the
                    // rows they added to locations are removed.
                    if (predictions != null && !predictions.isEmpty())
                        predictions.clear();

                    if (data != null) {
                        // Only rows from the previous search are removed, so favourites and the
                        // footer survive. Each prediction is inserted at index 0, which reverses
                        // their order: predictions A, B, C end up as C, B, A above the favourites.
                        // A null response leaves the earlier rows in place.
                        locations.removeAll(searchRows);
                        searchRows.clear();
                        predictions = data.getPredictionsModels();

                        if (predictions != null && !predictions.isEmpty()) {
                            for (PredictionsModel model : predictions) {
                                GetUserAddressOutputModel outputModel = new GetUserAddressOutputModel();
                                outputModel.setLocationName(model.getDescription());
                                outputModel.setPlaceId(model.getPlaceId());
                                // A prediction row carries only a name, a place id and the
                                // nickname OTHER. Coordinates are added after it is selected.
                                outputModel.setAddressNickname("OTHER");

                                locations.add(0, outputModel);
                                searchRows.add(outputModel);
                            }
                        }

                        adapter.setAddresses(locations);
                        adapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    // Search failures are only logged, and the list keeps its current rows.
                    if (error != null)
                        AppLogger.logError(error.getErrorMessage());
                }
            }, query, latLng);
        }
    }


    /**
     * Handles row taps from the adapter, reading and updating the outer activity's locations list.
     */
    private class LocationClickListener implements SelectLocationAdapter.LocationSelectListener {

        @Override
        public void onItemClick(int position) {
            onLocationSelected(position);
        }


        /**
         * An offline tap only shows a snackbar. Otherwise a loading dialog stays up until the
         * geocode call answers, and both callbacks dismiss it.
         */
        private void onLocationSelected(int position) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }

            AppLogger.logError("select Location position : " + position);

            showLoadingDialog("");

            // The selected row is captured now, so a list change before the callback runs does
            // not change which entry is updated and returned.
            final GetUserAddressOutputModel selected = locations.get(position);
            RetrofitApiProxy.getInstance().geocodeAddress(new ApiCallback<GeocoderOutputModel>() {
                @Override
                public void onSuccess(GeocoderOutputModel data) {
                    dismissLoadingDialog();

                    if (data != null) {
                        // Only an OK status returns a location. Any other status, or null data,
                        // closes the dialog and leaves the screen open with no message. The first
                        // geocoding result supplies the coordinates, which are stored as strings
                        // on the selected row.
                        if (data.getStatus() != null && data.getStatus().equalsIgnoreCase("OK")) {
                            AppLogger.logError(data.toString());

                            double lat = data.getResults().get(0).getGeometry().getLocation().getLat();

                            double lng = data.getResults().get(0).getGeometry().getLocation().getLng();

                            selected.setAddressLatitude(NumberUtils.doubleToString(lat));
                            selected.setAddressLongitude(NumberUtils.doubleToString(lng));

                            AppLogger.logError("Latitude and Longitude : " + lat + ", " + lng);

                            returnSelection(selected);
                        }
                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    dismissLoadingDialog();
                    if (error != null) {
                        AppLogger.logError(error.getErrorMessage());
                        UiUtils.showSnackbar(activity, "failed to get location", MessageType.ERROR);
                    }
                }
            }, locations.get(position).getPlaceId());

        }

        /**
         * Sets RESULT_OK with the selected row serialised by Gson under the LOCATION ADDRESS key,
         * the same key used for the incoming address, then closes the screen.
         */
        private void returnSelection(GetUserAddressOutputModel selected) {
            setCurrentActivity(activity);
            Intent intent;
            if (isBuyMe) {
                intent = new Intent(activity, BuyMeRecieverMapFragment.class);
            } else {
                intent = new Intent(activity, SendReceiveMapFragment.class);
            }
            Gson gson = new Gson();
            intent.putExtra("LOCATION ADDRESS", gson.toJson(selected));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
