/*
 * Runs the customer's main screen, with a navigation drawer whose items swap fragments into one
 * container while setHeaderMode switches the toolbar header between an app-icon style and a titled
 * style. onCreate binds views and builds the drawer, then starts the location flow: a Play
 * services check, then the runtime permission request, then the GPS check, then the
 * LocationTracker service. A LocationReceiver broadcast ends that flow by stopping the service and
 * returning to home. Intent extras arriving at creation or through onNewIntent are routed to
 * shipment, invoice, chat or notification screens. drawerToggle, backArrowShown and
 * backListenerAttached are shared by the drawer setup, the back-arrow mode and back handling, so
 * setupDrawerToggle must run before any of them.
 */
package com.obmelor.activities.customer;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.ChatActivity;
import com.obmelor.application.ApplicationController;
import com.obmelor.fragments.HelpAndLegalFragment;
import com.obmelor.fragments.NotificationsFragment;
import com.obmelor.fragments.SettingsFragment;
import com.obmelor.fragments.customer.CustomerHomeSelectionFragment;
import com.obmelor.fragments.customer.CustomerOrdersFragment;
import com.obmelor.fragments.customer.CustomerProfileFragment;
import com.obmelor.fragments.customer.CustomerReceivedOrdersFragment;
import com.obmelor.fragments.customer.CustomerWalletFragment;
import com.obmelor.fragments.customer.SendReceiveMapFragment;
import com.obmelor.models.ChatUserModel;
import com.obmelor.models.ChatUserResponseModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.UserDetailsModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.UserRoleModel;
import com.obmelor.models.notification.NotificationUnReadOutputModel;
import com.obmelor.utils.services.location.LocationTracker;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.LocationHelper;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.permission.PermissionManager;
import app.storage.PreferenceStore;
import app.base.dialogs.SuccessDialog;
import app.network.RetrofitApiProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class supplies toolbar, activity, sessionManager and the fragment, dialog and
 * navigation helpers used throughout.
 */
public class CustomerMenuActivity extends AbstractActivity {

    /**
     * Filled by collectDeniedPermissions, which clears it first, so only the latest permission
     * result routes to the home screen.
     */
    public final ArrayList<String> rationalePermissions = new ArrayList<>();
    /**
     * Holds the denied permissions for which shouldShowRequestPermissionRationale returned false.
     * It is cleared and refilled together with rationalePermissions, and if it is not empty,
     * handlePermissionResult goes home instead of checking GPS.
     */
    public final ArrayList<String> permanentlyDeniedPermissions = new ArrayList<>();
    /**
     * These are found in the drawer header by setupNavigationMenu, not by ButterKnife, so they
     * stay null until that runs; updateHeaderProfile checks for that.
     */
    public TextView txtName, txtMobileNumber;
    public ImageView imgProfilePic;

    /**
     * setHeaderMode shows this only when the titled header's title equals the notifications menu
     * title.
     */
    @BindView(R.id.markAllAsRead)
    public Button markAllAsRead;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.drawer)
    public NavigationView navigationView;

    @BindView(R.id.txt_heading)
    public TextView txtHeader;

    @BindView(R.id.img_app_icon)
    public ImageView imgAppIcon;

    @BindView(R.id.img_notification)
    public ImageView imgNotification;

    @BindView(R.id.notification_count)
    public TextView notificationCount;

    @BindView(R.id.cl_notification_count)
    public ConstraintLayout clNotificationCount;

    @BindView(R.id.view_divider)
    public View viewDivider;

    /**
     * Created in setupDrawerToggle. setBackArrowMode, setupDrawerListeners and onPostCreate all
     * dereference it, so they must run after that setup.
     */
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Set by the first back press on the home screen and cleared by a delayed handler 2000 ms
     * later; a second press while it is true exits the app.
     */
    public boolean backPressedOnce;
    /**
     * Not null only while registered: unregisterLocationReceiver nulls it, so a second unregister
     * call does nothing.
     */
    public LocationReceiver locationReceiver;
    public Unbinder unbinder;
    /**
     * Keeps setBackArrowMode(true) from installing the back-arrow click listener again on repeated
     * calls; setBackArrowMode(false) resets it.
     */
    public boolean backListenerAttached = false;

    /**
     * True between setBackArrowMode(true) and setBackArrowMode(false). While the home fragment is
     * shown, it makes the Back key go to orders instead of starting the exit sequence.
     */
    public boolean backArrowShown;

    @Override
    public void setupNavigationMenu() {
        // The base setup runs first, so the toolbar exists before setupToolbar gets it.
        super.setupNavigationMenu();
        // Setup the Toolbar
        setupToolbar(toolbar);

        // Header view 0 holds the name, phone and picture views that updateHeaderProfile fills
        // each time the drawer opens.
        View hView = navigationView.getHeaderView(0);
        txtName = hView.findViewById(R.id.txt_name);
        txtMobileNumber = hView.findViewById(R.id.txt_mobile_number);
        imgProfilePic = hView.findViewById(R.id.img_profile_pic);

        MenuItem wallet = navigationView.getMenu().findItem(R.id.syber_wallet);
        MenuItem received_orders = navigationView.getMenu().findItem(R.id.menu_recieved_orders);
        // Only the first role is read. If its code matches "businesscustomer" ignoring case, the
        // wallet and received-orders entries are hidden, so those drawer cases cannot be picked.
        UserRoleModel userRoleModel = UserModel.fetchUserModel(this).getRoles().get(0);
        if (userRoleModel.getUserRoleCode().equalsIgnoreCase("businesscustomer")) {
            wallet.setVisible(false);
            received_orders.setVisible(false);
        }
    }

    /**
     * Tracking starts here only when GPS is already on; otherwise LocationHelper is asked to
     * enable it and tracking waits for that outcome.
     */
    public final void checkLocationSettings() {
        if (!LocationHelper.isGpsEnabled(this)) {
            LocationHelper.enableLocation(this);
        } else {
            startLocationTracking();
        }
    }

    /**
     * Play services are checked first. If they are missing, the flow stops here, and cancelling
     * the dialog shown for that runs LocationCancelListener, which closes the activity.
     */
    public final void verifyLocationSetup() {
        final boolean isServicesEnabled =
                LocationHelper.checkPlayServices(this, new LocationCancelListener());
        if (!isServicesEnabled) return;

        // Runtime permissions exist only from Marshmallow on; on older versions the permissions
        // are granted at install, so the flow goes straight to the GPS check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissionsFromSystem();
        } else {
            checkLocationSettings();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestPermissionsFromSystem() {
        // The result of the request arrives in onRequestPermissionsResult under request code 130.
        // When requestPermissionsByCode returns false, no result is awaited and the GPS check runs
        // at once.
        sessionManager = PermissionManager.getInstance();
        if (!sessionManager.requestPermissionsByCode(activity, new int[]{113}, 130)) {
            checkLocationSettings();
        }
    }

    public final UserDetailsModel getUserDetails() {
        UserDetailsModel userDetailsModel = UserModel.fetchUserDetails(activity);
        return userDetailsModel;
    }

    /**
     * Fetches the unread count only when the session is live and the network is up. An expired
     * session hides the badge, while an offline device, a null response or an error leaves the
     * badge as it was.
     */
    public void loadNotificationCount() {
        // The view is looked up locally so the callback below can capture it.
        TextView countView = findViewById(R.id.notification_count);
        if (!ApplicationController.getInstance().getSessionExpired()) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                RetrofitApiProxy.getInstance().getUnreadNotificationCount2(new ApiCallback<NotificationUnReadOutputModel>() {
                    @Override
                    public void onSuccess(NotificationUnReadOutputModel output) {
                        if (output != null) {
                            int count = output.getUnReadcount();
                            if (count == 0) {
                                countView.setVisibility(View.GONE);
                            } else {
                                countView.setVisibility(View.VISIBLE);
                                // The badge is capped at two digits: a count of 42 shows "42",
                                // while 99 or 150 both show "99".
                                countView.setText(count >= 99 ? String.valueOf(99) : String.valueOf(count));
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponse) {
                    }
                });
            }
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    public final UserModel getCurrentUser() {
        return UserModel.fetchUser(activity);
    }

    /**
     * The deprecation suppression covers the no-argument Handler constructor used below, which
     * posts on the current thread's looper.
     */
    @SuppressWarnings("deprecation")
    public final void handleBackPress() {
        // Checks run in order: home with the back arrow returns to orders; any other fragment
        // returns to home; home without the arrow starts the double-press exit.
        if (getCurrentFragment() instanceof CustomerHomeSelectionFragment && backArrowShown) {
            showOrders();
        } else if (!(getCurrentFragment() instanceof CustomerHomeSelectionFragment)) {
            // Menu item 0 is checked so the drawer highlight matches the home screen shown next.
            navigationView.getMenu().getItem(0).setChecked(true);
            showHomeScreen();
        } else if (getCurrentFragment() instanceof CustomerHomeSelectionFragment) {
            // The first press shows a hint and arms the flag. A second press within 2 seconds
            // calls finishAffinity, which closes this task's activities. After the delay the flag
            // clears, and the next press shows the hint again.
            if (backPressedOnce) {
                finishAffinity();
            } else {
                if (activity != null) {
                    UiUtils.showSnackbar(activity, getString(R.string.click_back_again_exit), MessageType.GENERAL);
                }
                backPressedOnce = true;
                new Handler().postDelayed(() -> backPressedOnce = false, 2000L);
            }
        } else {
            navigateBack();
        }
    }

    /**
     * Any denied permission, whether the system still offers a rationale or not, leaves location
     * off and shows home. Only when neither list has entries does the flow continue to the GPS
     * check.
     */
    public final void handlePermissionResult() {
        if (!rationalePermissions.isEmpty()) {
            showHomeScreen();
        } else if (!permanentlyDeniedPermissions.isEmpty()) {
            showHomeScreen();
        } else {
            checkLocationSettings();
        }
    }

    public final void showHomeScreen() {
        showHomeSelection();
    }


    /**
     * Home is the only screen shown with the app icon, the notification bell and the badge, over a
     * transparent toolbar.
     */
    public final void showHomeSelection() {
        showFragment(new CustomerHomeSelectionFragment(),
                activity.getResources().
                        getString(R.string.menu_title_home), false, true);

    }

    /**
     * The bell opens notifications as a separate activity, while the drawer entry uses
     * NotificationsFragment inside this activity.
     */
    public final void startNotificationActivity() {
        Intent i = new Intent(activity, NotificationActivity.class);
        startActivity(i);
    }

    /**
     * Passing the notifications title makes setHeaderMode show the mark-all-as-read button.
     */
    public final void showNotificationsScreen() {
        showFragment(new NotificationsFragment(),
                activity.getResources().
                        getString(R.string.menu_title_notifications), false, false);
    }

    /**
     * The back arrow is removed before the swap, so the orders screen always shows the menu icon.
     * This method is also what the back-arrow listener and handleBackPress call.
     */
    public void showOrders() {
        setBackArrowMode(false);
        showFragment(new CustomerOrdersFragment(), activity.getResources().getString(R.string.menu_my_shipments), false, false);
    }

    public void showReceivedOrders() {
        setBackArrowMode(false);
        showFragment(new CustomerReceivedOrdersFragment(), activity.getResources().getString(R.string.menu_title_received_orders), false, false);
    }

    /**
     * Any earlier receiver is unregistered first, so only one is ever registered. It listens for
     * the "LocationBroadcastSplash" action that ends the location flow.
     */
    public final void registerLocationReceiver() {
        if (locationReceiver != null) {
            unregisterLocationReceiver();
        }
        locationReceiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter("LocationBroadcastSplash");
        registerReceiver(locationReceiver, filter);
    }

    /**
     * Returns without change until the header views exist and a user is stored. The phone line is
     * "+", the country code, a space, then the number, so code 44 and number 123 give "+44 123".
     */
    public final void updateHeaderProfile() {
        UserModel model = getCurrentUser();
        if (txtMobileNumber == null || txtName == null || model == null) {
            return;
        }
        String name = model.getUserFirstName() + " " + model.getUserLastName();
        String mobileNumber = "+" + model.getNumCountryCode() + " " + model.getUserPhoneNum();
        // An empty last name shows the first name alone, which avoids a trailing space.
        if (!TextUtils.isEmpty(model.getUserLastName())) {
            txtName.setText(name);
        } else {
            txtName.setText((model.getUserFirstName()));
        }
        txtMobileNumber.setText(mobileNumber);
        UserDetailsModel userDetailsModel = getUserDetails();
        // A stored profile image URL is loaded when present; otherwise the bundled default picture
        // is shown.
        if (userDetailsModel != null && userDetailsModel.getProfileImage() != null) {
            ImageLoader.getInstance().loadUrl(activity, imgProfilePic, userDetailsModel.getProfileImage(),
                    0, 1);
        } else {
            ImageLoader.getInstance().loadResource(activity, imgProfilePic, R.drawable.img_profile_pic);
        }
    }

    @OnClick(R.id.img_notification)
    public void goToNotification() {
        startNotificationActivity();
    }


    /**
     * When the drawer opens, the header is refreshed from the stored user and the keyboard is
     * hidden. setBackArrowMode(false) at the end turns the hamburger indicator back on and sets
     * the menu icon.
     */
    public final void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                updateHeaderProfile();
                hideKeyboard(activity.getWindow().getDecorView());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                AppLogger.logInfo("customer_drawer_menu is closed");
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.syncState();
        setBackArrowMode(false);
    }

    /**
     * The navigation button opens the drawer from the start edge. setBackArrowMode(false) later
     * clears this listener and leaves clicks to the toggle.
     */
    public final void setupDrawerListeners() {
        drawerToggle.setToolbarNavigationClickListener(new NavigationButtonClickListener());
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener());
        // A null tint list draws the menu icons in their own colors instead of a single tint.
        navigationView.setItemIconTintList(null);
    }

    /**
     * The loading dialog stays up until LocationReceiver dismisses it. Any running tracker is
     * stopped first, so each call starts the service fresh.
     */
    public final void startLocationTracking() {
        showLoadingDialog(getString(R.string.fetching_location));
        stopLocationService();
        if (activity != null) {
            Intent serviceIntent = new Intent(activity, LocationTracker.class);
            startService(serviceIntent);
        }
    }

    public final void stopLocationService() {
        if (activity != null) {
            Intent stopIntent = new Intent(activity, LocationTracker.class);
            stopService(stopIntent);
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, so the null check together with the
     * reset below makes repeat calls harmless.
     */
    public final void unregisterLocationReceiver() {
        if (locationReceiver != null && activity != null) {
            unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void collectDeniedPermissions(int[] grantResults, String[] permissions) {
        rationalePermissions.clear();
        permanentlyDeniedPermissions.clear();
        for (int i = 0; i < grantResults.length; i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    if (!showRationale) {
                        permanentlyDeniedPermissions.add(permissions[i]);
                    } else {
                        rationalePermissions.add(permissions[i]);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 199 is handled: OK starts tracking, and a cancel shows home without
        // location. Any result code other than OK or canceled starts tracking whatever the request
        // code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 199) {
                startLocationTracking();
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 199) {
                showHomeScreen();
            }
        } else {
            startLocationTracking();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * ButterKnife binding and setting activity must come first, because the setup calls that
     * follow read the bound views and activity. setupDrawerToggle must precede
     * setupDrawerListeners and any setBackArrowMode call. Intent extras are handled after home is
     * shown, so a routed screen opens on top of it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_menu);
        unbinder = ButterKnife.bind(this);
        activity = this;
        setupNavigationMenu();
        registerLocationReceiver();
        showHomeSelection();
        updateHeaderProfile();
        setupDrawerToggle();
        setupDrawerListeners();
        verifyLocationSetup();
        toolbar.setNavigationIcon(R.drawable.menu);
        handleIntentExtras(getIntent());
        loadNotificationCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        unbinder.unbind();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A reused instance receives new intents here, so both the request-result extra and the
        // routing extras are handled again.
        super.onNewIntent(intent);
        handleRequestResult(intent);
        handleIntentExtras(intent);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state restore makes the indicator match whether the drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 130 from requestPermissionsFromSystem is handled. An empty result
        // array leaves the flow where it is.
        if (requestCode == 130) {
            if (grantResults.length > 0) {
                collectDeniedPermissions(grantResults, permissions);
                handlePermissionResult();
            }
        }
    }

    @Override
    public void onResume() {
        // call onResume
        super.onResume();
        // The flag is cleared whenever it is found set, so it stays true only until the next
        // resume.
        if (PreferenceStore.getBoolean(activity, "IS_NAVIGATED_TO_SETTINGS", false)) {
            PreferenceStore.setBoolean(activity, "IS_NAVIGATED_TO_SETTINGS", false);
        }
    }

    @Override
    public void setupLayout() {
        super.setupLayout();
    }

    /**
     * With attach true, the drawer indicator is replaced by the back_arrow drawable and a click
     * goes to orders. With attach false, the indicator, the menu icon and the default click
     * handling come back. The menu icon is set explicitly because re-enabling the indicator is
     * followed by it.
     */
    public void setBackArrowMode(boolean attach) {
        if (attach) {
            backArrowShown = true;
            drawerToggle.setDrawerIndicatorEnabled(false);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            }
            if (!backListenerAttached) {
                drawerToggle.setToolbarNavigationClickListener(view -> showOrders());
                backListenerAttached = true;
            }
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            backArrowShown = false;
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.setToolbarNavigationClickListener(null);
            backListenerAttached = false;
            toolbar.setNavigationIcon(R.drawable.menu);
        }
    }

    /**
     * Three layouts: app-icon mode shows the bell and badge with no divider or title; hidden-title
     * mode keeps the icon but makes the bell invisible; titled mode shows the text. INVISIBLE
     * keeps a view's space in the toolbar, while GONE frees it.
     */
    public void setHeaderMode(String title, boolean hideTitle, boolean showAppIcon) {
        if (showAppIcon) {
            txtHeader.setVisibility(View.GONE);
            imgAppIcon.setVisibility(View.VISIBLE);
            imgNotification.setVisibility(View.VISIBLE);
            clNotificationCount.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            markAllAsRead.setVisibility(View.GONE);

            if (toolbar != null)
                toolbar.setBackgroundResource(R.color.transparent_color);
        } else {
            if (hideTitle) {
                txtHeader.setVisibility(View.INVISIBLE);
                imgAppIcon.setVisibility(View.VISIBLE);
                imgNotification.setVisibility(View.INVISIBLE);
                clNotificationCount.setVisibility(View.INVISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                markAllAsRead.setVisibility(View.GONE);
            } else {
                txtHeader.setVisibility(View.VISIBLE);
                txtHeader.setText(title);
                imgAppIcon.setVisibility(View.INVISIBLE);
                imgNotification.setVisibility(View.INVISIBLE);
                clNotificationCount.setVisibility(View.INVISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
                // A null title never matches, so mark-all-as-read stays hidden.
                if (title != null && title.equalsIgnoreCase(getString(R.string.menu_title_notifications))) {
                    markAllAsRead.setVisibility(View.VISIBLE);
                } else {
                    markAllAsRead.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only the fragment's class is passed to replaceFragment, with null arguments; the header is
     * updated after the swap.
     */
    public final void showFragment(Fragment fragment, String title, boolean hideTitle, boolean showAppIcon) {
        replaceFragment(fragment.getClass(), null);
        setHeaderMode(title, hideTitle, showAppIcon);
    }

    /****************** INNER CLASSES *****************/

    public class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
        /**
         * The item is checked and the drawer closed before dispatch. Returning true for any id,
         * even an unmatched one, keeps the item shown as selected.
         */
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
            // set item as selected to persist highlight
            menuItem.setChecked(true);
            // close drawer when item is tapped
            drawerLayout.closeDrawers();

            int itemId = menuItem.getItemId();
            switch (itemId) {
                case R.id.menu_home:
                    showHomeScreen();
                    break;
                case R.id.menu_help_legal:
                    openHelpAndLegal();
                    break;
                case R.id.menu_orders:
                    showOrders();
                    break;
                case R.id.menu_notifications:
                    showNotificationsScreen();
                    break;
                case R.id.menu_settings:
                    openSettings();
                    break;
                case R.id.menu_profile:
                    openProfile();
                    break;
                case R.id.menu_recieved_orders:
                    showReceivedOrders();
                    break;
                case R.id.syber_wallet:
                    openWallet();
                    break;
                default: /* Nothing to do */
            }
            return true;
        }

        /**
         * Each of these helpers shows its screen with a text title and no app icon, so the bell
         * and badge are hidden there.
         */
        public final void openProfile() {
            Fragment profileFragment = new CustomerProfileFragment();
            showFragment(profileFragment, activity.getResources().
                    getString(R.string.menu_title_profile), false, false);
        }

        public final void openSettings() {
            Fragment settingsFragment = new SettingsFragment();
            showFragment(settingsFragment, activity.getResources().
                    getString(R.string.menu_title_settings), false, false);
        }

        public final void openWallet() {
            Fragment walletFragment = new CustomerWalletFragment();
            showFragment(walletFragment, activity.getResources().
                    getString(R.string.menu_title_syber_wallet), false, false);
        }

        public final void openHelpAndLegal() {
            Fragment helpAndLegalFragment = new HelpAndLegalFragment();
            showFragment(helpAndLegalFragment, activity.getResources().
                    getString(R.string.menu_title_help_legal), false, false);
        }
    }

    /**
     * Installed by setupDrawerListeners as the toolbar navigation action.
     */
    public class NavigationButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * The first broadcast ends the location flow: the dialog is dismissed, the service stopped and
     * this receiver unregistered. No further broadcasts are received until
     * registerLocationReceiver runs again.
     */
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dismissLoadingDialog();
            stopLocationService();
            unregisterLocationReceiver();
            showHomeScreen();
        }
    }

    /**
     * Attached to the Play services dialog; cancelling it stops any tracker and closes the
     * activity, because the location flow cannot continue.
     */
    public class LocationCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            dismissLocationDialog();
            stopLocationAndFinish();
        }

        public final void stopLocationAndFinish() {
            stopLocationService();
            finish();
        }
    }

    /**
     * Reads a MessageType under "requestSent" and does nothing when it is absent. For SUCCESS, the
     * delivery fields reset at once and home appears when the timer ends. For UPDATE, the fields
     * reset and orders are shown.
     */
    public final void handleRequestResult(Intent intent) {
        MessageType type = (MessageType) intent.getSerializableExtra("requestSent");
        if (type != null) {
            if (type == MessageType.SUCCESS) {
                SuccessDialog dialog = new SuccessDialog(activity);
                dialog.show();
                // Runs three seconds with one tick per second, which only logs; the dialog closes
                // and home is shown in onFinish.
                new CountDownTimer(3000L, 1000L) {
                    public void onTick(long millisUntilFinished) {
                        AppLogger.logInfo("onTick");
                    }

                    public void onFinish() {
                        dialog.dismiss();
                        showHomeSelection();
                    }
                }.start();
            }
            if (isSuccessOrUpdate(type)) {
                if (getCurrentFragment() instanceof SendReceiveMapFragment) {
                    ((SendReceiveMapFragment) getCurrentFragment()).resetDeliveryFields();
                }
            }
            if (type == MessageType.UPDATE) {
                showFragment(new CustomerOrdersFragment(), activity.getResources().getString(R.string.menu_my_shipments), false, false);
            }
        }
    }

    public final boolean isSuccessOrUpdate(MessageType type) {
        return type == MessageType.SUCCESS || type == MessageType.UPDATE;
    }

    /**
     * Only a non-empty "extraParams" string is routed; other extras are ignored.
     */
    public final void handleIntentExtras(Intent intent) {
        if (intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            String extraParams = extras.getString("extraParams");
            if (!TextUtils.isEmpty(extraParams)) {
                handleExtraParams(extraParams);
            }
        }
    }

    /**
     * The string is split by CommonUtils.splitTilde. The first part selects the destination and
     * the second is the booking id, so fewer than two parts or an empty id falls back to home. For
     * example, parts ["TDC", "B1"] open the invoice for booking B1, and an unknown first part with
     * an id opens NotificationActivity.
     */
    public final void handleExtraParams(String extraParams) {
        String[] splitParams = CommonUtils.splitTilde(extraParams);
        if (splitParams.length > 1 && !TextUtils.isEmpty(splitParams[1])) {
            String would = splitParams[0], booking_id = splitParams[1];
            if (TextUtils.equals(would, "TBSA") || TextUtils.equals(would, "TCCC") ||
                    TextUtils.equals(would, "CTAPB") || TextUtils.equals(would, "CTDCO")) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_BOOKING_ID", booking_id);
                openActivity(activity, ViewShipmentDetailsActivity.class, bundle);
            } else if (TextUtils.equals(would, "BTBSA")) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_BOOKING_ID", booking_id);
                openActivity(activity, BuyMeDetailsActivity.class, bundle);
            } else if (TextUtils.equals(would, "TBBA")) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_BOOKING_ID", booking_id);
                openActivity(activity, BuyMeDetailsActivity.class, bundle);
            } else if (TextUtils.equals(would, "TDC")) {
                Intent invoiceIntent = new Intent(this, ShipmentInvoiceActivity.class);
                invoiceIntent.putExtra("EXTRA_BOOKING_ID", booking_id);
                invoiceIntent.putExtra("shipment", "Active");
                invoiceIntent.putExtra("DELIVERY_STATUS", "2100");
                startActivity(invoiceIntent);
            } else if (TextUtils.equals(would, "TNMDA")) {
                startChat(booking_id, "AGENT");
            } else if (TextUtils.equals(would, "TNMA")) {
                startChat(booking_id, "ADMIN");
            } else {
                openActivity(activity, NotificationActivity.class, null);
            }
        } else {
            showHomeScreen();
        }
    }

    /**
     * Offline devices get a snackbar and no request. Errors from getChatUser are ignored, so the
     * screen stays as it is.
     */
    public final void startChat(String booking_id, String user_role) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, activity.getResources().getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        RetrofitApiProxy.getInstance().getChatUser(new ApiCallback<ChatUserResponseModel>() {
            @Override
            public void onSuccess(ChatUserResponseModel chatUserResponseModel) {
                if (chatUserResponseModel != null) {
                    Log.d("response:::", new Gson().toJson(chatUserResponseModel));
                    List<ChatUserModel> chatUserModels = chatUserResponseModel.getChatUserModelList();
                    // Starts as a new blank model and is replaced by the first match in the list.
                    ChatUserModel chatUser = new ChatUserModel();
                    for (ChatUserModel model : chatUserModels) {
                        // The match ignores case and excludes business roles: with user_role
                        // "AGENT", a role name like "Delivery Agent" matches but "Business Agent"
                        // does not.
                        if (model.getRoleName().toLowerCase().contains(user_role.toLowerCase()) &&
                                !model.getRoleName().toLowerCase().contains("BUSINESS".toLowerCase())) {
                            chatUser = model;
                            break;
                        }
                    }
                    Log.d("ThechatUser::", new Gson().toJson(chatUser));
                    if (chatUser != null) {
                        Bundle bundle = buildChatBundle(chatUser, booking_id);
                        activity.openActivity(activity, ChatActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel error) {

            }
        }, booking_id);
    }

    /**
     * The booking id, user name, user id under RECEIVER_ID and profile image go under the keys
     * that startChat passes when opening ChatActivity.
     */
    public final Bundle buildChatBundle(ChatUserModel model, String booking_id) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_BOOKING_ID", booking_id);
        bundle.putString("CHAT_USER_NAME", model.getUserName());
        bundle.putString("RECEIVER_ID", model.getUserId());
        bundle.putString("profile_image", model.getProfileImage());
        return bundle;
    }
}
