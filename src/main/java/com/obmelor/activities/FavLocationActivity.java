/*
 * Lists the signed-in user's saved addresses and lets them delete one. onCreate binds the views,
 * sets up the toolbar and starts loadUserAddresses, whose callback either shows the no-record text
 * or hands the list to a FavLocationAdapter wired to AddressItemListener. A remove tap from the
 * adapter opens a yes/no action sheet, and a positive answer sends the removal through
 * DeleteConfirmListener. A successful removal calls loadUserAddresses again, so the list is
 * rebuilt from the server rather than edited in place. Both network calls check connectivity first
 * and wrap the request in the shared loading dialog.
 */
package com.obmelor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.FavLocationAdapter;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.customer.GetUserAddressOutputModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.callbacks.ThreeStringCallback;
import app.common.AppLogger;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network.customer.CustomerApiClient;

import java.util.ArrayList;

public class FavLocationActivity extends AbstractActivity {
    @BindView(R.id.txt_no_record)
    public TextView txtNoRecord;
    @BindView(R.id.recycler_view_fav_location)
    public RecyclerView recyclerViewFavLocation;
    /**
     * Unbinder returned by ButterKnife; onDestroy calls unbind on it, which sets both view fields
     * back to null.
     */
    public Unbinder binding;

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.fav_location));
        toolbarMenuIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_location);
        ButterKnife.bind(this);
        activity = this;
        binding = ButterKnife.bind(this);
        setupToolbar();
        initViews();
        loadUserAddresses();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }

    /**
     * Receives row events from FavLocationAdapter; a selection is only logged, and a removal asks
     * for confirmation before anything is deleted.
     */
    public class AddressItemListener implements FavLocationAdapter.FavLocationListener {
        @Override
        public void onLocationSelected(int position) {
            AppLogger.logDebug("Selected position: "+position);
        }

        @Override
        public void onLocationRemoved(long addressId) {
            // Skips the confirmation when the activity is already finishing, so no sheet is opened
            // on a closing screen.
            if (activity.isFinishing()) {
                return;
            }
            // The "positive" tag passed here is the value DeleteConfirmListener compares
            // resultAction with, so the two strings must stay in step for the yes choice to
            // delete.
            showActionSheet(
                getString(R.string.txt_yes),
                getString(R.string.txt_no),
                "delete",
                getString(R.string.delete_fav_location),
                "positive",
                "negative",
                new DeleteConfirmListener(addressId)
            );
        }


        /**
         * Keeps the id of the address the user tapped, because the confirmation arrives later
         * through the callback.
         */
        public class DeleteConfirmListener implements ThreeStringCallback {
            public final long addressId;

            public DeleteConfirmListener(long addressId) {
                this.addressId = addressId;
            }

            @Override
            public void accept(String primaryText, String secondaryText, String resultAction) {
                // Any other result, including null, leaves the address in place; TextUtils.equals
                // accepts null on either side.
                if (TextUtils.equals(resultAction, "positive")) {
                    deleteAddress(addressId);
                }
            }

            public final void deleteAddress(long addressId) {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    UiUtils.showSnackbar(
                            activity,
                            getString(R.string.no_internet_connection),
                            MessageType.ERROR);
                    return;
                }

                String userId = UserModel.getUserId(activity);
                showLoadingDialog("");

                // On success the list is reloaded rather than the row removed locally, so the
                // adapter mirrors the server. On failure only the dialog is dismissed, and the
                // error message is shown when an error model is given.
                CustomerApiClient.getInstance().removeUserAddress(new ApiCallback<CommonSuccessMessageModel>() {
                    @Override
                    public void onSuccess(CommonSuccessMessageModel result) {
                        dismissLoadingDialog();
                        loadUserAddresses();
                    }

                    @Override
                    public void onError(ErrorResponseModel error) {
                        dismissLoadingDialog();
                        if (error != null) {
                            UiUtils.showSnackbar(
                                    activity,
                                    error.getErrorMessage(),
                                    MessageType.ERROR);
                        }
                    }
                }, userId, addressId);


            }
        }
    }

    /**
     * Fetches the user's addresses, or shows a snackbar and returns when there is no network; both
     * callbacks dismiss the loading dialog before touching any view.
     */
    public final void loadUserAddresses() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(
                    activity,
                    getString(R.string.no_internet_connection),
                    MessageType.ERROR);
            return;
        }

        String userId = UserModel.getUserId(this);
        showLoadingDialog("");

        CustomerApiClient.getInstance().getUserAddress(new ApiCallback<ArrayList<GetUserAddressOutputModel>>() {
            @Override
            public void onSuccess(ArrayList<GetUserAddressOutputModel> addresses) {
                dismissLoadingDialog();
                // The views are unbound once the screen is destroyed; there is nothing to show then.
                if (recyclerViewFavLocation == null || txtNoRecord == null) {
                    return;
                }
                // Only a null list switches to the no-record text; a non-null list, even an empty
                // one, makes the recycler visible and gets a fresh adapter.
                if (addresses == null) {
                    setEmptyState(true);
                } else {
                    setEmptyState(false);
                    bindAddressAdapter(addresses);
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                dismissLoadingDialog();
                if (error != null) {
                    UiUtils.showSnackbar(
                            activity,
                            error.getErrorMessage(),
                            MessageType.ERROR);
                }
            }
        }, userId);
    }

    /**
     * Keeps exactly one of the recycler and the no-record text visible.
     */
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            recyclerViewFavLocation.setVisibility(View.GONE);
            txtNoRecord.setVisibility(View.VISIBLE);
        } else {
            recyclerViewFavLocation.setVisibility(View.VISIBLE);
            txtNoRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Each call builds a new adapter and layout manager that replace the previous ones, which is
     * how a reload after a delete refreshes the rows.
     */
    public final void bindAddressAdapter(ArrayList<GetUserAddressOutputModel> addresses) {
        FavLocationAdapter adapter = new FavLocationAdapter(addresses, new AddressItemListener());
        recyclerViewFavLocation.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFavLocation.setAdapter(adapter);
    }
}
