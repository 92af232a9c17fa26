/*
 * Lets the user pick or type a promo code, checks it with the server, and hands the verified
 * result back to the caller as the activity result. onCreate binds the views, reads the trip
 * context from intent extras, then fetches the available codes into a list shown by
 * SelectPromocodeAdapter. Tapping a row only fills the text field; the Apply view sends whatever
 * the field holds to verifyPromoCode2. Both the list request and the verify request take their IDs
 * and coordinates from serviceModel when it was passed, and otherwise from the SERVICE_ID and
 * CATEGORY_ID extras and the delivery coordinates. A verified code finishes the activity with
 * RESULT_OK, while an "ERROR" status keeps it open and shows a snackbar.
 */
package com.obmelor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.SelectPromocodeAdapter;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.PromoCodeModel;
import com.obmelor.models.PromoCodeVerifyRequestModel;
import com.obmelor.models.PromocodeDataModel;
import com.obmelor.models.ServiceModel;
import com.obmelor.models.UserModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.NumberUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.network.RetrofitApiProxy;
import app.network.customer.CustomerApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PromoCodeActivity extends AbstractActivity {
    @BindView(R.id.txt_promocode_instruction)
    public TextView txtPromocodeInstruction;
    @BindView(R.id.et_promocode_enter)
    public EditText etPromocodeEnter;
    @BindView(R.id.txt_apply)
    public TextView txtApply;

    @BindView(R.id.recycler_view_promocode)
    public RecyclerView recyclerViewPromoCode;
    @BindView(R.id.txt_no_data_found)
    public TextView txtNoDataFound;
    @BindView(R.id.txt_available_coupons)
    public TextView txtAvailableCoupons;
    /**
     * categoryId and serviceId come from extras and are used only when serviceModel is absent; the
     * serviceModel branches shadow them with locals taken from the model.
     */
    public String categoryId;
    /**
     * Set only when a list row is tapped, from that row's model.
     */
    public String serviceAreaId;
    public String serviceId;
    /**
     * Sent to the server only in the serviceModel branch of buildVerifyRequest.
     */
    public String estimationId;
    /**
     * Holds the int extra EXTRA_PAYMENT_TYPE_ID turned into text by NumberUtils; a missing extra
     * reads as 0 from the Bundle.
     */
    public String paymentTypeId;
    /**
     * Pickup coordinates go with serviceModel, and the delivery coordinates are used instead when
     * it is absent; a missing extra reads as 0.0.
     */
    public double pickupLatitude;
    public double pickupLongitude;
    public double deliveryLongitude;
    public double deliveryLatitude;
    public Unbinder unbinder;
    public ServiceModel serviceModel;
    /**
     * Each successful load appends to this list, while promoCodes is replaced by the response list
     * itself.
     */
    public final List<PromoCodeModel> allPromoCodes = new ArrayList<>();
    /**
     * This is the list handed to the adapter, and row positions from PromoCodeSelectListener index
     * into it, so it must be the same list the adapter shows.
     */
    public List<PromoCodeModel> promoCodes = new ArrayList<>();

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.promo_code));
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after ButterKnife.bind, since it writes into etPromocodeEnter. A previously chosen
     * code arrives as JSON in the PROMOCODE extra and is decoded with Gson only to prefill the
     * text field. Nothing here runs when the intent has no extras.
     */
    public final void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            String selectedPromocode = getIntent().getStringExtra("PROMOCODE");
            serviceModel = getIntent().getExtras().getParcelable("SERVICE_MODEL");
            pickupLatitude = getIntent().getExtras().getDouble("pickupLatitude");
            pickupLongitude = getIntent().getExtras().getDouble("pickupLongitude");
            deliveryLatitude = getIntent().getExtras().getDouble("deliveryLatitude");
            deliveryLongitude = getIntent().getExtras().getDouble("deliveryLongitude");
            serviceId = getIntent().getExtras().getString("SERVICE_ID");
            categoryId = getIntent().getExtras().getString("CATEGORY_ID");
            estimationId = getIntent().getExtras().getString("ESTIMATION_ID");
            paymentTypeId = NumberUtils.integerToString(getIntent().getExtras().getInt("EXTRA_PAYMENT_TYPE_ID"));
            // isEmpty covers both null and the empty string. The equals check rejects the literal
            // text null, which would decode to no model at all and leave nothing to read a code
            // from.
            if (!TextUtils.isEmpty(selectedPromocode) && !selectedPromocode.equals("null")) {
                Gson gson = new Gson();
                Type type = new TypeToken<PromoCodeModel>() {
                }.getType();
                PromoCodeModel promoCodeModel = gson.fromJson(selectedPromocode, type);
                etPromocodeEnter.setText(promoCodeModel.getPromoCode());
            }
        }
    }

    /**
     * Picks one of two request shapes. With serviceModel, it sends the model's category and
     * service IDs plus the pickup coordinates. Without it, it sends the two ID extras with the
     * delivery coordinates, but only if both are set. If neither case holds, no request is made
     * and no dialog is shown; offline, it only shows a snackbar.
     */
    public final void loadPromoCodes() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(activity);
        if (isConnected) {
            String userId = UserModel.getUserId(activity);
            if (serviceModel != null) {
                String categoryId = serviceModel.getCategoryId();
                String serviceId = serviceModel.getId();
                Log.d("ifServiceId", serviceId);
                Log.d("ifCategoryId", categoryId);
                Log.d("ifSourceLatitude", String.valueOf(pickupLatitude));
                Log.d("ifSourceLongitude", String.valueOf(pickupLongitude));

                showLoadingDialog("");
                // In both branches longitude is passed before latitude.
                RetrofitApiProxy.getInstance().getPromoCodes(new ApiCallback<List<PromoCodeModel>>() {
                    @Override
                    public void onSuccess(List<PromoCodeModel> promoCodeModels) {
                        // The dialog is dismissed first on every callback path, so a null body or
                        // an error never leaves it showing.
                        dismissLoadingDialog();
                        // A null body leaves the list and the empty-state labels untouched.
                        if (promoCodeModels != null) {
                            promoCodes = promoCodeModels;
                            allPromoCodes.addAll(promoCodes);
                            applyPromoCodes();
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponse) {
                        dismissLoadingDialog();
                        if (errorResponse != null) {
                            UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, userId, categoryId, serviceId, pickupLongitude, pickupLatitude);
            } else if (serviceId != null && categoryId != null) {
                showLoadingDialog("");
                Log.d("ifBuyMeServiceId", serviceId);
                Log.d("ifBuyMeCategoryId", categoryId);
                Log.d("ifDeliveryLatitude", String.valueOf(deliveryLatitude));
                Log.d("ifDeliveryLongitude", String.valueOf(deliveryLongitude));
                RetrofitApiProxy.getInstance().getPromoCodes(new ApiCallback<List<PromoCodeModel>>() {
                    @Override
                    public void onSuccess(List<PromoCodeModel> promoCodeModels) {
                        dismissLoadingDialog();
                        if (promoCodeModels != null) {
                            promoCodes = promoCodeModels;
                            allPromoCodes.addAll(promoCodes);
                            applyPromoCodes();
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponse) {
                        dismissLoadingDialog();
                        if (errorResponse != null) {
                            UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                        }
                    }
                }, userId, categoryId, serviceId, deliveryLongitude, deliveryLatitude);
            }
        } else {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        }
    }

    /**
     * Follows the same branch choice as loadPromoCodes, so verification uses the same IDs and
     * place as the listed codes. Without serviceModel, no estimation ID is set, and the delivery
     * coordinates are written into the source latitude and longitude fields.
     */
    public final PromoCodeVerifyRequestModel buildVerifyRequest() {
        PromoCodeVerifyRequestModel requestModel = new PromoCodeVerifyRequestModel();
        if (serviceModel != null) {
            String categoryId = serviceModel.getCategoryId();
            String serviceId = serviceModel.getId();
            requestModel.setCategoryId(categoryId);
            requestModel.setEstimationId(estimationId);
            requestModel.setServiceId(serviceId);
            requestModel.setSourceLatitude(pickupLatitude);
            requestModel.setSourceLongitude(pickupLongitude);
            requestModel.setPaymentTypeId(paymentTypeId);
        } else {
            requestModel.setCategoryId(categoryId);
            requestModel.setServiceId(serviceId);
            requestModel.setPaymentTypeId(paymentTypeId);
            requestModel.setSourceLatitude(deliveryLatitude);
            requestModel.setSourceLongitude(deliveryLongitude);
        }
        return requestModel;
    }

    /**
     * Switches between the no-data label and the available-coupons label. It then builds a new
     * adapter and layout manager over promoCodes on every call, so a fresh load replaces the
     * previous adapter instead of notifying it.
     */
    public final void applyPromoCodes() {
        if (!promoCodes.isEmpty()) {
            txtNoDataFound.setVisibility(View.GONE);
            txtAvailableCoupons.setVisibility(View.VISIBLE);
        } else {
            txtNoDataFound.setVisibility(View.VISIBLE);
            txtAvailableCoupons.setVisibility(View.GONE);
        }
        // The listener reads the promoCodes field when a row is clicked, and that is the same list
        // this adapter receives.
        SelectPromocodeAdapter adapter = new SelectPromocodeAdapter(promoCodes, new PromoCodeSelectListener());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewPromoCode.setLayoutManager(layoutManager);
        recyclerViewPromoCode.setAdapter(adapter);
    }

    /**
     * Order matters here. activity is set before loadPromoCodes uses it for the network check and
     * snackbars, and binding comes before readIntentExtras, which fills the code field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocode);
        activity = this;
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        initViews();
        readIntentExtras();
        loadPromoCodes();
    }

    /**
     * Releases the view bindings; the binding's unbind throws if it is called a second time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }

    /**
     * ButterKnife binds this to the Apply view, txt_apply.
     */
    @OnClick(R.id.txt_apply)
    public void onViewClicked() {
        // Only an empty field is refused; text made only of spaces passes and is sent exactly as
        // typed.
        if (!TextUtils.isEmpty(etPromocodeEnter.getText().toString())) {
            hideKeyboard(etPromocodeEnter);
            verifyPromoCode2(etPromocodeEnter.getText().toString());
        } else {
            UiUtils.showSnackbar(activity, getString(R.string.empty_promo_code_err_msg), MessageType.ERROR);
        }

    }


    /**
     * Builds the request body from the same context as the list, then asks the server to verify
     * promoCode with the action text "verify". A non-null response whose status is exactly "ERROR"
     * shows its message and keeps the screen open. Any other status, including null, counts as
     * success and finishes the activity. A null response or a null error only dismisses the
     * dialog.
     */
    public final void verifyPromoCode2(String promoCode) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(activity);
        if (isConnected) {
            PromoCodeVerifyRequestModel requestModel = buildVerifyRequest();
            showLoadingDialog("");
            CustomerApiClient.getInstance().verifyPromoCode(new ApiCallback<PromocodeDataModel>() {
                @Override
                public void onSuccess(PromocodeDataModel promoCodeDataModel) {
                    dismissLoadingDialog();
                    if (promoCodeDataModel != null) {
                        String status = promoCodeDataModel.getStatus();
                        if (TextUtils.equals(status, "ERROR")) {
                            String message = promoCodeDataModel.getMessage();
                            UiUtils.showSnackbar(activity, message, MessageType.ERROR);
                        } else {
                            sendResultAndFinish(promoCodeDataModel);
                        }
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorResponse) {
                    dismissLoadingDialog();
                    if (errorResponse != null) {
                        UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                    }
                }
            }, promoCode, "verify", requestModel);

        } else {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
        }
    }

    /**
     * The caller receives the full server response under PROMO_CODE_RESPONSE_MODEL with RESULT_OK.
     * This is the only place in the class that sets a result, so leaving with Back returns the
     * platform default, RESULT_CANCELED.
     */
    public final void sendResultAndFinish(PromocodeDataModel promoCodeDataModel) {
        Intent intent = new Intent();
        intent.putExtra("PROMO_CODE_RESPONSE_MODEL", promoCodeDataModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Tapping a row verifies nothing. It copies the code into the text field, moves the cursor to
     * its end and records the row's serviceAreaId, leaving the user to press Apply.
     */
    public class PromoCodeSelectListener implements SelectPromocodeAdapter.PromocodeSelectListener {
        /**
         * this function perform click of adapter item
         * @param position position of clicked item
         */
        @Override
        public void onItemClick(int position) {
            if (promoCodes != null) {
                // position comes from the adapter, which shows this same promoCodes list.
                // applyPromoCodes builds a new adapter whenever the list is replaced, which keeps
                // the index matching the list.
                PromoCodeModel promoCodeModel = promoCodes.get(position);
                etPromocodeEnter.setText(promoCodeModel.getPromoCode());
                etPromocodeEnter.setSelection(etPromocodeEnter.getText().length());
                serviceAreaId = promoCodeModel.getServiceAreaId();

            }
        }
    }
}
