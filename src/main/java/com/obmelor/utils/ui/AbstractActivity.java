package com.obmelor.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.obmelor.R;
import com.obmelor.activities.LoginActivity;
import com.obmelor.activities.ScreenSlidePagerActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.fragments.CommonActionBottomSheet;
import com.obmelor.fragments.CommonMessageBottomSheet;
import com.obmelor.models.AddressComponentsItem;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GeocoderOutputModel;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.ResultsItem;
import com.obmelor.models.ServiceResponseOuterModel;
import com.obmelor.models.TenantConfigModel;
import com.obmelor.models.TimeSettingsModel;
import com.obmelor.models.customer.AddAddressInputModel;

import app.callbacks.AddressCallback;
import app.callbacks.ThreeStringCallback;
import app.callbacks.TwoStringCallback;
import app.common.AppLogger;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.permission.PermissionDialogModel;
import app.permission.PermissionManager;
import app.storage.PreferenceStore;
import app.ui.DefaultNavigator;
import app.ui.LocaleContextWrapper;
import app.ui.LocaleManager;
import app.ui.NavigableView;
import app.ui.Navigator;
import app.ui.progress.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base for activities, the activity-side twin of BaseFragment: owns the loading dialog, the
 * action and message sheets, the permission prompts and the shared toolbar views, and forwards
 * navigation to a Navigator created in onCreate.
 */
public class AbstractActivity extends AppCompatActivity implements NavigableView {

    /**
     * The activity on screen; set to this in onCreate and again by setCurrentActivity.
     */
    public AbstractActivity activity;
    /**
     * Created in onCreate and null before it, which both loading dialog methods check.
     */
    public LoadingDialog loadingDialog;
    /**
     * Only the latest action sheet is kept; showActionSheet dismisses it before building the next
     * one.
     */
    public CommonActionBottomSheet actionSheet;
    /**
     * Same rule for the one-button sheet, applied in showMessageSheet.
     */
    public CommonMessageBottomSheet messageSheet;

    /**
     * The shared PermissionManager instance; it holds the rationale dialog that the prompt buttons
     * and dismissLocationDialog close.
     */
    public PermissionManager sessionManager;
    /**
     * Set in onCreate; the navigation methods forward to it, so they cannot be used before
     * onCreate.
     */
    public Navigator navigator;

    /**
     * Shared toolbar views, looked up once the content view is set; null when the layout has no
     * toolbar.
     */
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ImageView backButton;
    public ImageView toolbarMenuIcon;

    /**
     * Kind of the next permission prompt: a rationale prompt asks again, a settings prompt opens
     * the app's system settings.
     */
    public boolean settingsPrompt;
    /**
     * Set together with settingsPrompt by the configure methods and read when showPermissionPrompt
     * builds its dialog.
     */
    public boolean promptCancelable;
    public boolean finishOnPromptCancel;

    /**
     * Every screen uses the app's chosen language (LocaleManager), not only the system one.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // With no chosen language the base context is used unwrapped, so the system language
        // applies.
        Locale locale = LocaleManager.getLocale();
        super.attachBaseContext(locale == null ? newBase : LocaleContextWrapper.wrap(newBase, locale));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        loadingDialog = new LoadingDialog(this);
        sessionManager = PermissionManager.getInstance();
        navigator = new DefaultNavigator(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be inflated before the hooks run, since findCommonViews looks its views
        // up by id. Only this layout-id overload runs the hooks.
        super.setContentView(layoutResID);
        // The shared views are found before setupLayout, so an override of setupLayout can already
        // use toolbar, toolbarTitle and the buttons.
        onPrepareContent();
        setupLayout();
    }

    public void setCurrentActivity(AbstractActivity activity) {
        this.activity = activity;
    }

    //region Navigation
    @Override
    public void openActivity(Activity activity,
                             Class<? extends Activity> activityClass, Bundle bundle) {
        navigator.openActivity(activity, activityClass, bundle);
    }

    @Override
    public void replaceActivity(Activity activity,
                                Class<? extends Activity> activityClass,
                                Bundle bundle) {
        navigator.replaceActivity(activity, activityClass, bundle);
    }

    @Override
    public void hideKeyboard(View view) {
        navigator.hideKeyboard(view);
    }

    public void navigateBack() {
        // Calls the superclass directly, so a subclass override of onBackPressed is not run here.
        super.onBackPressed();
    }

    /**
     * The splash's hand-off: refreshes the lookup data, then opens the tutorial until it has been
     * shown, else home when a session is stored, else login.
     */
    public void navigateNext() {
        // Both outcomes open the first screen, so a failed request never leaves the splash on
        // screen.
        RetrofitApiProxy.getInstance().getMetaData(new ApiCallback<MetaDataModel>() {
            @Override
            public void onSuccess(MetaDataModel metaData) {
                saveMetaData(metaData);
                openFirstScreen();
            }

            @Override
            public void onError(ErrorResponseModel error) {
                // The lookup data stored by an earlier start is used as it is.
                if (error != null) {
                    AppLogger.logError(error.getErrorMessage());
                }
                openFirstScreen();
            }
        }, "customer");
    }

    public final void openFirstScreen() {
        // The tutorial comes first, even when a session is stored. A session counts only when both
        // Authorization and userKey are non-empty; a missing or empty value of either leads to
        // login.
        if (!PreferenceStore.getBoolean(this, "is_tutorial_shown", false)) {
            replaceActivity(this, ScreenSlidePagerActivity.class, null);
        } else if (!TextUtils.isEmpty(PreferenceStore.getString(this, "Authorization", ""))
                && !TextUtils.isEmpty(PreferenceStore.getString(this, "userKey", ""))) {
            replaceActivity(this, CustomerMenuActivity.class, null);
        } else {
            replaceActivity(this, LoginActivity.class, null);
        }
    }

    /**
     * Replaces each lookup table with the downloaded rows; a part missing from the payload leaves
     * its table as it is.
     */
    public final void saveMetaData(MetaDataModel metaData) {
        // metaData must not be null. A part that is present but empty still clears its table.
        if (metaData.getBookingRequestStatusLists() != null) {
            MetaDataModel.clearBookingStatus(this);
            MetaDataModel.insertBookingStatus(this, metaData.getBookingRequestStatusLists());
        }
        if (metaData.getFaqList() != null) {
            MetaDataModel.clearFaqList(this);
            MetaDataModel.insertFaqModels(this, metaData.getFaqList());
        }
        if (metaData.getConflictTypeList() != null) {
            MetaDataModel.clearConflictType(this);
            MetaDataModel.insertConflictTypeModels(this, metaData.getConflictTypeList());
        }
        if (metaData.getTenantConfigModel() != null) {
            MetaDataModel.clearTenantConfigSetting(this);
            MetaDataModel.insertTenantConfig(this, metaData.getTenantConfigModel());
        }
        if (metaData.getTimeSettingsModel() != null) {
            MetaDataModel.clearTimeSettingSetting(this);
            MetaDataModel.insertTimeSetting(this, metaData.getTimeSettingsModel());
        }
        if (metaData.getFaqTypeList() != null) {
            MetaDataModel.clearFaqType(this);
            MetaDataModel.insertFaqTypeModels(this, metaData.getFaqTypeList());
        }
        if (metaData.getEmergencyReasonModelList() != null) {
            MetaDataModel.clearEmergencies(this);
            MetaDataModel.insertEmergencyModels(this, metaData.getEmergencyReasonModelList());
        }
        if (metaData.getCancellationReasonList() != null) {
            MetaDataModel.clearCancellationReasons(this);
            MetaDataModel.insertCancellationReason(this, metaData.getCancellationReasonList());
        }
        if (metaData.getPaymentTypeList() != null) {
            MetaDataModel.clearPaymentMode(this);
            MetaDataModel.insertPaymentTypes(this, metaData.getPaymentTypeList());
        }
        if (metaData.getCategoriesList() != null) {
            MetaDataModel.clearCategories(this);
            MetaDataModel.insertCategoryModels(this, metaData.getCategoriesList());
        }
        if (metaData.getServiceList() != null) {
            // Cleared once, before the groups are walked, so the table ends up holding the
            // services of all groups together. If every group is null or empty, it ends up empty.
            MetaDataModel.clearServices(this);
            // The services come grouped by category and are stored as one flat table.
            for (ServiceResponseOuterModel group : metaData.getServiceList()) {
                if (group.getServiceModels() != null && !group.getServiceModels().isEmpty()) {
                    MetaDataModel.insertServiceModels(this, group.getServiceModels());
                }
            }
        }
    }
    //endregion

    //region Fragments
    /**
     * Shows a new instance of the fragment class in the layout's container.
     */
    public void replaceFragment(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        // The default factory builds the fragment through its public no-argument constructor, so
        // every class passed here needs one.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClass.getName());
        fragment.setArguments(bundle);
        // Allows the call after the state is saved instead of throwing; such a replacement can be
        // lost when the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        // Null when the container holds no fragment.
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public List<Fragment> getFragments() {
        return getSupportFragmentManager().getFragments();
    }
    //endregion

    //region Loading dialog and sheets
    public void showLoadingDialog(String message) {
        // Before onCreate there is no dialog, and a finishing activity can no longer attach a
        // dialog window, so the call does nothing in either case.
        if (loadingDialog == null || isFinishing()) {
            return;
        }
        // A showing dialog is dismissed first so the new message is applied on a fresh show.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * dismiss loading dialog while the activity is still alive
     */
    public void dismissLoadingDialog() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void dismissActionSheet() {
        if (actionSheet != null && actionSheet.isVisible()) {
            actionSheet.dismiss();
        }
    }

    /**
     * Yes/no sheet: the callback gets the message, the title and the result text of the tapped
     * button.
     */
    public void showActionSheet(String yesText,
                                String noText,
                                String title,
                                String message,
                                String yesResult,
                                String noResult,
                                ThreeStringCallback callback) {
        // Dismissing first keeps a second yes/no sheet from stacking over the first.
        dismissActionSheet();
        actionSheet = new CommonActionBottomSheet(yesText, noText,
                title, message, yesResult, noResult, callback);
        // Not cancelable: the user must pick an option or the callback never fires.
        actionSheet.setCancelable(false);
        actionSheet.show(getSupportFragmentManager(), actionSheet.getTag());
    }

    /**
     * One-button sheet; the okay button hands the message and the identifier to the callback.
     */
    public void showMessageSheet(String message, String identifier, TwoStringCallback callback) {
        if (messageSheet != null && messageSheet.isVisible()) {
            messageSheet.dismiss();
        }
        messageSheet = new CommonMessageBottomSheet(message, identifier, callback);
        messageSheet.setCancelable(false);
        // The identifier doubles as the fragment tag.
        messageSheet.show(getSupportFragmentManager(), identifier);
    }
    //endregion

    //region Tenant settings and session
    public TenantConfigModel getTenantConfig() {
        // Reads the tenant settings that saveMetaData last stored.
        return MetaDataModel.fetchTenantConfig(this);
    }

    public TimeSettingsModel getTimeSettings() {
        return MetaDataModel.fetchTimeSetting(this);
    }

    public void clearSession() {
        // With either key gone, openFirstScreen sends the next start to login.
        PreferenceStore.remove(this, "Authorization");
        PreferenceStore.remove(this, "userKey");
    }

    /**
     * Applies the language just chosen to the application's resources; the caller recreates the
     * screen.
     */
    public void refreshLanguage() {
        // Screens already created keep the context wrapped in attachBaseContext; only a recreated
        // screen picks up the new language.
        LocaleManager.applyLocaleToConfiguration(getApplication(), getResources().getConfiguration());
    }

    public void onLoggedIn() {
        AppLogger.logInfo("Logged in");
    }
    //endregion

    //region Permission prompts
    public void configureRationalePrompt(boolean cancelable, boolean finishOnCancel) {
        // A configure method must run before showPermissionPrompt; its values stay until the next
        // configure call.
        settingsPrompt = false;
        promptCancelable = cancelable;
        finishOnPromptCancel = finishOnCancel;
    }

    public void configureSettingsPrompt(boolean cancelable, boolean finishOnCancel) {
        settingsPrompt = true;
        promptCancelable = cancelable;
        finishOnPromptCancel = finishOnCancel;
    }

    /**
     * Explains the listed permissions; okay asks for them again (request code 130) or, for a
     * settings prompt, opens the app's system settings.
     */
    public void showPermissionPrompt(ArrayList<String> permissions) {
        final String[] names = permissions.toArray(new String[0]);
        // The flags are copied now, so configuring a later prompt does not change the buttons of
        // one already shown.
        final boolean openSettings = settingsPrompt;
        final boolean finishOnCancel = finishOnPromptCancel;
        PermissionDialogModel model = new PermissionDialogModel();
        model.setCancelable(promptCancelable);
        model.setOkListener(view -> {
            sessionManager.dismissDialog();
            if (openSettings) {
                // onResume of the screen checks this flag when the user comes back.
                PreferenceStore.setBoolean(this, "IS_NAVIGATED_TO_SETTINGS", true);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                sessionManager.requestPermissions(this, names, 130);
            }
        });
        model.setCancelListener(view -> {
            sessionManager.dismissDialog();
            if (finishOnCancel) {
                // A cancelled prompt closes the screen only when finishOnCancel was configured;
                // otherwise the screen stays open without the permission.
                finish();
            }
        });
        sessionManager.showRationale(this, model, names);
    }

    public void dismissLocationDialog() {
        sessionManager.dismissDialog();
    }
    //endregion

    //region Reverse geocoding
    /**
     * Asks the backend for the address at the point and hands up to maxResults addresses to the
     * callback.
     */
    public void requestAddressAt(final double latitude, final double longitude, final int maxResults,
                                 final AddressCallback callback) {
        // The point is sent as "latitude,longitude" using Java's double-to-string, e.g. 12.5 and
        // 77.25 give "12.5,77.25". Sizes below 0.001 come out in exponent form, such as 1.0E-4.
        RetrofitApiProxy.getInstance().reverseGeocode(new ApiCallback<GeocoderOutputModel>() {
            @Override
            public void onSuccess(GeocoderOutputModel output) {
                // On null results, as on an error, the callback is never called, so nothing
                // reaches the caller.
                if (output.getResults() == null) {
                    return;
                }
                // Each address is handed over in its own call. A maxResults of zero or less
                // delivers none; fewer results than maxResults delivers them all.
                for (int i = 0; i < output.getResults().size() && i < maxResults; i++) {
                    callback.onAddressAdded(toAddress(output.getResults().get(i), latitude, longitude));
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {
                if (error != null) {
                    AppLogger.logError(error.getErrorMessage());
                }
            }
        }, latitude + "," + longitude);
    }

    public final AddAddressInputModel toAddress(ResultsItem result, double latitude, double longitude) {
        AddAddressInputModel address = new AddAddressInputModel();
        address.setLocationName(result.getFormattedAddress());
        address.setPlaceId(result.getPlaceId());
        // Every address gets the requested point, not a position from the result, so all addresses
        // of one request share the same coordinates.
        address.setAddressLatitude(String.valueOf(latitude));
        address.setAddressLongitude(String.valueOf(longitude));
        if (result.getAddressComponents() != null) {
            for (AddressComponentsItem component : result.getAddressComponents()) {
                if (component.getTypes() == null) {
                    continue;
                }
                // The else-if chain gives a component with several types only its first match in
                // this order. A later component of the same type overwrites an earlier one. The
                // country takes the short name, the others the long name.
                if (component.getTypes().contains("street_number")) {
                    address.setStreetNum(component.getLongName());
                } else if (component.getTypes().contains("postal_code")) {
                    address.setZipCode(component.getLongName());
                } else if (component.getTypes().contains("country")) {
                    address.setCountryCode(component.getShortName());
                }
            }
        }
        return address;
    }
    //endregion

    //region Views
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View root = getWindow().getDecorView();
        // The walk runs after every layout pass, so labels follow later visibility changes of
        // their images.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> followLabelledImages(root));
    }

    /**
     * A word that labels a tappable image (android:labelFor) taps as the image does and shows while the image shows.
     */
    public static void followLabelledImages(View view) {
        // Only leaf views act as labels; a view group with labelFor is descended into, not linked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                followLabelledImages(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getLabelFor() != View.NO_ID && view.getParent() instanceof View) {
            // The image is looked up under the label's parent, so it must sit there or below it.
            View image = ((View) view.getParent()).findViewById(view.getLabelFor());
            if (image != null) {
                // This runs on every layout pass, so only a real change is applied.
                if (view.getVisibility() != image.getVisibility()) {
                    view.setVisibility(image.getVisibility());
                }
                // A label with its own click listener keeps it, and later passes do not add
                // another.
                if (!view.hasOnClickListeners()) {
                    view.setOnClickListener(label -> image.performClick());
                }
            }
        }
    }

    /**
     * Looks up the shared toolbar views of the layout; the back button closes the screen unless a
     * subclass sets its own listener later.
     */
    public final void findCommonViews() {
        // The title view marks a finished lookup; in a layout without one the lookup repeats on
        // every call.
        if (toolbarTitle == null) {
            toolbar = findViewById(R.id.toolbar);
            toolbarTitle = findViewById(R.id.txt_toolbar_title);
            backButton = findViewById(R.id.img_toolbar_back);
            toolbarMenuIcon = findViewById(R.id.img_toolbar_menu);
            if (backButton != null) {
                // Goes through onBackPressed, so a subclass override of it also handles the
                // toolbar back button.
                backButton.setOnClickListener(view -> onBackPressed());
            }
        }
    }

    /**
     * Installs the toolbar as the action bar; the title stays in the toolbar's own text view.
     */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title is hidden so it does not show beside toolbarTitle.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setupBackButton() {
        findCommonViews();
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    public void showTitleView() {
        findCommonViews();
        if (toolbarTitle != null) {
            toolbarTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows only the buttons of ids that are also in visibleIds; a null visibleIds hides them all.
     */
    public void updateButtonsFor(ArrayList<Integer> ids, ArrayList<Integer> visibleIds) {
        // ids must not be null; ids with no view in the layout are skipped.
        for (Integer id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setVisibility(visibleIds != null && visibleIds.contains(id) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Place searches start from three characters.
     */
    public boolean isValidSearchLength(int length) {
        // For example, a length of 2 ("ab") is too short and 3 ("abc") is enough.
        return length >= 3;
    }
    //endregion

    //region Template hooks: the base part of each step finds the shared views
    public void onPrepareContent() {
        // Runs from setContentView before setupLayout; an override should call super so the shared
        // views are set.
        findCommonViews();
    }

    public void setupLayout() {
        AppLogger.logInfo("Setup layout");
    }

    public void initViews() {
        findCommonViews();
    }

    public void setupViews() {
        findCommonViews();
    }

    public void setupToolbar() {
        findCommonViews();
    }

    public void initToolbar() {
        findCommonViews();
    }

    public void setupHeader() {
        findCommonViews();
    }

    public void setupNavigationMenu() {
        findCommonViews();
    }

    public void setupBaseViews() {
        findCommonViews();
    }

    public void setupTheme() {
        AppLogger.logInfo("Setup theme");
    }

    public void setListeners() {
        AppLogger.logInfo("Set listeners");
    }

    public void setupListeners() {
        AppLogger.logInfo("Set up listeners");
    }

    public void bindListeners() {
        AppLogger.logInfo("Bind listeners");
    }

    public void readIntentExtras() {
        AppLogger.logInfo("Read intent extras");
    }

    public void initScreen() {
        AppLogger.logInfo("Init screen");
    }

    public void loadData() {
        AppLogger.logInfo("Load data");
    }

    public void postInit() {
        AppLogger.logInfo("Post init");
    }
    //endregion
}
