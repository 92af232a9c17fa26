/*
 * Runs the delivery agent's main screen: a navigation drawer that swaps content fragments, a
 * toolbar that shows a title or logo plus duty, filter and emergency controls, and the agent's
 * on-duty or off-duty state. Duty status is read from preferences at creation and changed through
 * the server. It is applied by starting or stopping the LocationTracker service and a 5-second
 * location poll, then showing the home fragment. Permission and GPS checks run as a chain
 * (requestLocationPermissions, requestLocationPermission, ensureLocationEnabled, applyDutyStatus)
 * that is re-entered from permission results, activity results and onResume. Bookings arrive
 * through launch and new intents, notification params and a local broadcast receiver, and most of
 * these paths end in showBookingJob; bookingId, dutyCode and dutyStatus are shared fields that
 * must be set before the fragment that reads them is shown.
 */
package com.obmelor.activities.deliveryagent;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.activities.ChatActivity;
import com.obmelor.fragments.NotificationsFragment;
import com.obmelor.fragments.deliveryagent.DeliveryAgentHelpAndLegalFragment;
import com.obmelor.fragments.deliveryagent.DeliveryAgentHomeFragment;
import com.obmelor.fragments.deliveryagent.DeliveryAgentProfileFragment;
import com.obmelor.fragments.deliveryagent.DeliveryAgentSettingsFragment;
import com.obmelor.fragments.deliveryagent.JobsFragment;
import com.obmelor.fragments.deliveryagent.MyTransactionFragment;
import com.obmelor.models.ChatUserModel;
import com.obmelor.models.ChatUserResponseModel;
import com.obmelor.models.deliveryagent.DeliveryAgentLocationModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.UserDetailsModel;
import com.obmelor.models.UserModel;
import com.obmelor.models.deliveryagent.DutyStatusModel;
import com.obmelor.utils.services.location.LocationTracker;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import app.callbacks.LongPairCallback;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.LocationHelper;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network2.ApiCallback;
import app.notifications.NotificationHelper;
import app.permission.PermissionManager;
import app.storage.PreferenceStore;
import app.dialogs.DateRangeDialog;
import app.network.RetrofitApiProxy;
import app.network.deliveryagent.DeliveryAgentApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields and helpers such as activity, toolbar, sessionManager, getFragments, replaceFragment and
 * the loading dialogs are used here but declared in AbstractActivity.
 */
public class DeliveryAgentMenuActivity extends AbstractActivity {

    /**
     * Filled by recordPermissionDenials, which clears it first, so only the latest permission
     * result steers the prompt.
     */
    public final ArrayList<String> rationalePermissions = new ArrayList<>();
    /**
     * Holds permissions refused while shouldShowRequestPermissionRationale returned false.
     * handlePermissionResult turns to this list only when rationalePermissions is empty, and
     * answers it with the settings-style prompt.
     */
    public final ArrayList<String> deniedPermissions = new ArrayList<>();
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.txt_header)
    public TextView txtHeader;
    /**
     * Registered in onCreate and set back to null when unregistered, so a second unregister call
     * does nothing.
     */
    public NewBookingReceiver mNewBookingReceiver;
    @BindView(R.id.navigation_view)
    public NavigationView navigationView;
    @BindView(R.id.mark_all_as_read_id)
    public Button markAllAsRead;
    @BindView(R.id.txt_emergency)
    public TextView txtEmergency;
    @BindView(R.id.img_online_offline)
    public ImageView imgOnlineOffline;
    @BindView(R.id.img_app_icon)
    public ImageView imgAppIcon;
    @BindView(R.id.img_filter)
    public ImageView imgFilter;
    public TextView nameText;
    public TextView mobileText;
    public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    public ImageView profileImageView;
    public Unbinder unbinder;
    /**
     * The booking the screen is working on. It is set by handleIntent, the broadcast receiver,
     * showBookingJob and setBookingId, and passed to the emergency report screen.
     */
    public String bookingId;
    /**
     * Sent as the "DUTY_STATUS" argument of every fragment shown through showFragment and
     * showBookingJob. It is 0 after showOnlineState, 314 after showOfflineState and 312 while a
     * booking is opened.
     */
    public int dutyCode;
    /**
     * In-memory copy of the "DUTY_STATUS" preference; true means tracking should run when
     * applyDutyStatus is called.
     */
    public boolean dutyStatus;
    public String agentId;
    /**
     * One instance, created in setupViews, is reused every time showHomeFragment runs, so its
     * arguments are replaced on each visit.
     */
    public DeliveryAgentHomeFragment homeFragment;
    /**
     * Set by the first back press on the home fragment and cleared 2000 ms later; a second press
     * inside that window closes the task.
     */
    public boolean exitPending;
    /**
     * Title given to the home fragment. Only showOfflineState assigns it, so it can still be null
     * on the online path, which setHeaderTitle tolerates.
     */
    public String toolbarTitle;
    /**
     * Created on the thread that builds the activity, so posted runnables run there. onDestroy
     * sets it to null, which turns scheduleLocationUpdate into a no-op for any late API callback.
     */
    public Handler locationHandler = new Handler();
    /**
     * The same Runnable instance is both posted and removed, which is what lets removeCallbacks
     * cancel a pending poll.
     */
    public Runnable locationRunnable = this::fetchAgentLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_agent_menu);
        // Binding must come first, because setupViews reads navigationView and the rest of the
        // setup touches the bound toolbar views.
        unbinder = ButterKnife.bind(this);
        activity = this;
        agentId = PreferenceStore.getString(this, "AGENT_ID", "");
        // The order matters. setupViews finds the drawer header views that updateHeader fills,
        // setupDrawerToggle creates the toggle that setupListeners configures, and loadDutyStatus
        // sets dutyStatus before the permission chain reaches applyDutyStatus.
        setupViews();
        updateHeader();
        setupDrawerToggle();
        setupListeners();
        loadDutyStatus();
        requestLocationPermissions();
        // Runs after the permission chain has started, so a booking carried by the launch intent
        // can replace the home content that the chain shows.
        handleIntent(getIntent());
        registerBookingReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Resets the timer flag that handleIntent and the receiver turn on.
        PreferenceStore.setBoolean(activity, "isTimerOn", false);
        unregisterBookingReceiver();
        // Must run before locationHandler is nulled, because stopLocationPolling skips its work
        // when the handler is null.
        stopLocationPolling();
        locationHandler = null;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A one-shot flag: it is cleared before the duty status is applied, so the refresh happens
        // once per time the flag is set.
        if (PreferenceStore.getBoolean(activity, "isDelivered", false)) {
            PreferenceStore.setBoolean(activity, "isDelivered", false);
            applyDutyStatus();
        }
        // Also a one-shot flag; when it is set, the permission chain runs again on return to this
        // screen.
        if (PreferenceStore.getBoolean(activity, "IS_NAVIGATED_TO_SETTINGS", false)) {
            PreferenceStore.setBoolean(activity, "IS_NAVIGATED_TO_SETTINGS", false);
            requestLocationPermissions();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request 199, OK applies the duty status, cancel stops tracking and closes the
            // screen, and any other result code starts the tracking service.
            case 199:
                if (resultCode == RESULT_OK) {
                    applyDutyStatus();
                } else if (resultCode == RESULT_CANCELED) {
                    exitAndStopTracking();
                } else {
                    startLocationService();
                }
                break;
            // Request 222 is the one openEmergencyReport starts. Its result reaches the home
            // fragments only when it is RESULT_OK, whereas request 356 is forwarded whatever the
            // result.
            case 222:
                if (resultCode == RESULT_OK) {
                    dispatchActivityResult(requestCode, resultCode, data);
                }
                break;
            case 356:
                dispatchActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onPrepareContent() {
        super.onPrepareContent();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setSupportActionBar(toolbar);
        // The name, mobile and picture views live in the navigation header, not in the bound
        // layout, so they are found by hand from header index 0.
        View headerView = navigationView.getHeaderView(0);
        nameText = headerView.findViewById(R.id.txt_name);
        mobileText = headerView.findViewById(R.id.txt_mobile_number);
        profileImageView = headerView.findViewById(R.id.img_profile_pic);
        homeFragment = new DeliveryAgentHomeFragment();
    }

    @OnClick({R.id.img_online_offline, R.id.img_filter, R.id.txt_emergency})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_filter) {
            showFilterDialog();
        } else if (id == R.id.img_online_offline) {
            toggleDutyStatus();
        } else if (id == R.id.txt_emergency) {
            openEmergencyReport();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every JobsFragment and home fragment gets the result first, whatever the request code;
        // after that this activity handles only the location request codes.
        List<Fragment> fragments = getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof JobsFragment) {
                ((JobsFragment) fragment).onPermissionResult(activity, requestCode, permissions, grantResults);
            } else if (fragment instanceof DeliveryAgentHomeFragment) {
                ((DeliveryAgentHomeFragment) fragment).onPermissionResult(activity, requestCode, permissions, grantResults);
            }
        }
        if (isLocationRequest(requestCode)) {
            // An empty result array, which Android delivers when the request is interrupted,
            // closes the screen instead of treating the result as a denial.
            if (grantResults.length > 0) {
                recordPermissionDenials(grantResults, permissions);
                handlePermissionResult(requestCode);
            } else {
                finish();
            }
        }
    }

    public final void openEmergencyReport() {
        if (activity != null) {
            Intent intent = new Intent(activity, ReportEmergencyActivity.class);
            intent.putExtra("EXTRA_BOOKING_ID", bookingId);
            startActivityForResult(intent, 222);
        }
    }

    public final void showFilterDialog() {
        Dialog dialog = new DateRangeDialog(activity, new TransactionProgressListener());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void requestLocationPermissions() {
        // When the Play services check fails, the chain stops here; if the user cancels the dialog
        // it shows, DialogCancelListener stops tracking and finishes.
        if (!LocationHelper.checkPlayServices(activity, new DialogCancelListener())) {
            return;
        }
        // Before Android 6.0 there are no runtime permissions to ask for, so the chain goes
        // straight to the GPS check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        } else {
            ensureLocationEnabled();
        }
    }

    public final void requestLocationPermission() {
        // The manager is also stored in the inherited sessionManager. 113 is the permission code
        // passed to it and 131 the request code, which isLocationRequest later recognises.
        PermissionManager manager = sessionManager = PermissionManager.getInstance();
        int[] permissionCodes = {113};
        // A false result means nothing had to be requested.
        if (!manager.requestPermissionsByCode(activity, permissionCodes, 131)) {
            ensureLocationEnabled();
        }
    }

    public final void ensureLocationEnabled() {
        // When GPS is off, the chain stops after asking LocationHelper to enable it; duty status
        // is applied only on the branch where GPS is already on.
        if (!LocationHelper.isGpsEnabled(this)) {
            LocationHelper.enableLocation(this);
        } else {
            applyDutyStatus();
        }
    }

    public void applyDutyStatus() {
        // show*State sets dutyCode before navigateHome runs, so the home fragment always receives
        // the code for the current state. Because it always ends on the home fragment, this method
        // also serves as the "go home" step for back, the menu and notifications.
        if (dutyStatus) {
            startLocationService();
            showOnlineState();
        } else {
            stopLocationService();
            showOfflineState();
        }
        navigateHome(toolbarTitle);
    }

    public final void closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        }
    }

    public final void scheduleLocationUpdate() {
        // Posts one run, 5000 ms ahead. Each fetch callback posts the next one, so polling keeps
        // going until stopLocationPolling or a null handler breaks the loop.
        if (locationHandler != null) {
            locationHandler.postDelayed(locationRunnable, 5000L);
        }
    }

    public final void fetchAgentLocation() {
        // With no network the method returns without scheduling another run, so polling stays
        // stopped until startLocationService schedules it again.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        RetrofitApiProxy.getInstance().getDeliveryAgentLocation(new ApiCallback<DeliveryAgentLocationModel>() {
            @Override
            public void onSuccess(DeliveryAgentLocationModel args) {
                dismissLoadingDialog();
                // Removing the pending post before adding a new one keeps at most one poll queued,
                // even when startLocationService has already scheduled one.
                stopLocationPolling();
                scheduleLocationUpdate();
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                // Errors also reschedule, so a failed request does not end the polling loop.
                dismissLoadingDialog();
                stopLocationPolling();
                scheduleLocationUpdate();
                if (errorResponse != null) {
                    UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, agentId);
    }

    public final void stopLocationPolling() {
        if (locationHandler != null && locationRunnable != null) {
            locationHandler.removeCallbacks(locationRunnable);
        }
    }

    public final void startLocationService() {
        // Stopping first restarts the service and removes any queued poll, so calling this twice
        // does not leave two polls queued.
        stopLocationService();
        startService(new Intent(activity, LocationTracker.class));
        // The agent's own position is polled while tracking runs (nothing else starts the poll).
        scheduleLocationUpdate();
    }

    public final void stopLocationService() {
        // Stops the tracking service and cancels the pending poll together, so neither keeps
        // running without the other.
        stopService(new Intent(activity, LocationTracker.class));
        stopLocationPolling();
    }

    public final void loadDutyStatus() {
        // Defaults to off duty when the preference was never written.
        dutyStatus = PreferenceStore.getBoolean(activity, "DUTY_STATUS", false);
    }

    public final UserModel getCurrentUser() {
        return UserModel.fetchUser(activity);
    }

    public final UserDetailsModel getUserDetails() {
        return UserModel.fetchUserDetails(activity);
    }

    public final void handleBackPress() {
        // On any fragment other than home, back returns to the home fragment and checks the first
        // menu item. On home it needs two presses within 2000 ms to exit. With no fragments it
        // falls back to navigateBack.
        if (!getFragments().isEmpty() && !(getFragments().get(0) instanceof DeliveryAgentHomeFragment)) {
            applyDutyStatus();
            navigationView.getMenu().getItem(0).setChecked(true);
        } else if (!getFragments().isEmpty() && getFragments().get(0) instanceof DeliveryAgentHomeFragment) {
            if (exitPending) {
                finishAffinity();
                return;
            }
            exitPending = true;
            if (activity != null) {
                UiUtils.showSnackbar(activity, getString(R.string.click_back_again_exit), MessageType.GENERAL);
            }
            new Handler().postDelayed(() -> exitPending = false, 2000);
        } else {
            navigateBack();
        }
    }

    private void exitAndStopTracking() {
        stopLocationService();
        finish();
    }

    public final void toggleDutyStatus() {
        // Without a network nothing is sent and the duty state stays as it was.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");
        String userId = UserModel.fetchUserDetails(activity).getUserId();
        DutyStatusModel dutyStatusModel = new DutyStatusModel();
        // The request asks for the opposite of the current state. Local state changes only in
        // onSuccess, and it takes the server's value rather than assuming the flip happened.
        dutyStatusModel.setDutyStatus(!dutyStatus);
        DeliveryAgentApiClient.getInstance().updateDutyStatus(new ApiCallback<DutyStatusModel>() {
            @Override
            public void onSuccess(DutyStatusModel args) {
                dismissLoadingDialog();
                if (args != null) {
                    // For example, with dutyStatus false the request asks for true. If the server
                    // returns true, the preference and field become true and the permission chain
                    // ends in applyDutyStatus, which starts tracking and shows the online icon.
                    PreferenceStore.setBoolean(activity, "DUTY_STATUS", args.isDutyStatus());
                    dutyStatus = args.isDutyStatus();
                    requestLocationPermissions();
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                // On failure the loading dialog still closes and dutyStatus is left untouched.
                dismissLoadingDialog();
                if (errorResponse != null) {
                    UiUtils.showSnackbar(activity, errorResponse.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, userId, dutyStatusModel);
    }

    public final void updateHeader() {
        UserModel user = getCurrentUser();
        // The header views are null until setupViews has run, and then the whole update is
        // skipped.
        if (mobileText != null && nameText != null) {
            // For example, country code 91 and number 9876543210 show as "+91 9876543210".
            String mobileNumber = "+" + user.getNumCountryCode() + " " + user.getUserPhoneNum();
            String fullName = user.getUserFirstName() + " " + user.getUserLastName();
            mobileText.setText(mobileNumber);
            // An empty last name shows the first name alone, so no trailing space appears.
            if (!TextUtils.isEmpty(user.getUserLastName())) {
                nameText.setText(fullName);
            } else {
                nameText.setText(user.getUserFirstName());
            }
            UserDetailsModel userDetailsModel = getUserDetails();
            // Without a profile image URL, the bundled placeholder drawable is shown.
            if (userDetailsModel != null && userDetailsModel.getProfileImage() != null) {
                ImageLoader.getInstance().loadUrl(activity, profileImageView, userDetailsModel.getProfileImage(), 0, 1);
            } else {
                ImageLoader.getInstance().loadResource(activity, profileImageView, R.drawable.img_profile_pic);
            }
        }
    }

    public final void setupDrawerToggle() {
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                AppLogger.logInfo("Delivery agent is opened");
                // The header is refreshed on every drawer open, so profile changes made elsewhere
                // show up.
                updateHeader();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                AppLogger.logInfo("Delivery agent drawer menu is closed");
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // With the built-in indicator disabled, the toggle shows the custom menu icon and no
        // longer opens the drawer on its own; OpenDrawerClickListener, added in setupListeners,
        // does that instead.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.menu);
        drawerToggle.syncState();
    }

    public final void setupListeners() {
        drawerToggle.setToolbarNavigationClickListener(new OpenDrawerClickListener());
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener());
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);
    }

    public final boolean isLocationRequest(int requestCode) {
        // Only requests 131 and 130 are handled by this activity's permission logic; other codes
        // go to the fragments alone.
        return requestCode == 131
                || requestCode == 130;
    }

    public final void selectOrdersMenu() {
        // This is the fallback for unknown notification types: it checks the orders item and shows
        // the jobs list.
        if (navigationView != null) {
            navigationView.getMenu().findItem(R.id.menu_orders).setChecked(true);
            showJobs();
        }
    }

    public final void showJobs() {
        showFragment(new JobsFragment(), activity.getResources().getString(R.string.menu_title_my_jobs));
    }

    public final void navigateHome(String title) {
        showHomeFragment(title);
    }

    public final void showOnlineState() {
        // Code 0 is what fragments shown after this call receive.
        dutyCode = 0;
        imgOnlineOffline.setImageResource(R.drawable.online);
        if (homeFragment != null) {
            txtEmergency.setVisibility(View.GONE);
            txtEmergency.setVisibility(View.GONE);
            imgOnlineOffline.setVisibility(View.VISIBLE);
        }
    }

    public final void showOfflineState() {
        dutyCode = 314;
        // Going offline resets the toolbar title to the home string, and a visible home fragment
        // is told to switch to screen state 314.
        imgOnlineOffline.setImageResource(R.drawable.offline);
        imgOnlineOffline.setVisibility(View.VISIBLE);
        toolbarTitle = getString(R.string.home);
        if (homeFragment != null && homeFragment.isVisible()) {
            homeFragment.showScreenState(314);
        }
    }

    public final void showHomeFragment(String title) {
        showFragment(homeFragment, title);
    }

    public final void handleIntent(Intent intent) {
        // Intents without extras are ignored. GO_TO_CURRENT_JOB takes priority, then
        // "extraParams", then a plain booking id. The booking id, even when null, is still written
        // to both preference keys and the timer flag is turned on.
        if (intent.getExtras() != null) {
            Log.d("NotifgetExtrasNotNull", intent.getExtras().toString());
            bookingId = intent.getStringExtra("EXTRA_BOOKING_ID");
            PreferenceStore.setBoolean(activity, "isTimerOn", true);
            PreferenceStore.setString(activity, "BROADCAST_BOOKING_ID", bookingId);
            PreferenceStore.setString(activity, "BOOKING_ID", bookingId);
            String params = intent.getExtras().getString("extraParams");
            boolean isBroadcast = intent.getBooleanExtra("isBroadcastBooking", false);
            if (intent.getStringExtra("GO_TO_CURRENT_JOB") != null) {
                showBookingJob(true, intent.getStringExtra("GO_TO_CURRENT_JOB"), "", false);
            } else if (!TextUtils.isEmpty(params)) {
                handleNotification(params);
            } else if (!TextUtils.isEmpty(bookingId)) {
                showBookingJob(true, bookingId, "", isBroadcast);
            }
        }
    }

    // The params hold the notification type first and the booking id second.
    public final void handleNotification(String params) {
        String[] paramArray = CommonUtils.splitTilde(params);
        Log.d("manageNotif", "im inside");
        Log.d("NotificationType:::", new Gson().toJson(paramArray));
        // With fewer than two parts, or an empty second part, the screen only returns home through
        // applyDutyStatus.
        if (paramArray.length > 1 && !TextUtils.isEmpty(paramArray[1])) {
            String type = paramArray[0];
            String bookingId = paramArray[1];
            Log.d("NotiftypeAgent", type);
            Log.d("NotifbookingsIdAgent", bookingId);
            boolean invalidParams = TextUtils.isEmpty(bookingId);
            switch (type) {
                // These four types store the booking id and open the booking without the broadcast
                // flag.
                case "TNJA":
                case "TNJJ":
                case "TBSA":
                case "BTBSA":
                    if (!invalidParams) {
                        PreferenceStore.setString(activity, "BOOKING_ID", bookingId);
                        showBookingJob(true, bookingId, "", false);
                    }
                    break;
                // This type opens the booking with the broadcast flag, so a visible home fragment
                // may open it in place.
                case "TNBA":
                    if (!invalidParams) {
                        PreferenceStore.setString(activity, "BOOKING_ID", bookingId);
                        showBookingJob(true, bookingId, "", true);
                    }
                    break;
                // These types return home, and they clear the stored BOOKING_ID only when it
                // matches this booking, ignoring case.
                case "TNJC":
                case "TBCBC":
                case "TBCBA":
                    if (!invalidParams) {
                        applyDutyStatus();
                        if (bookingId.equalsIgnoreCase(
                                PreferenceStore.getString(activity, "BOOKING_ID", ""))) {
                            PreferenceStore.remove(activity, "BOOKING_ID");
                        }
                    }
                    break;
                // These three types open a chat with the CUSTOMER, ADMIN or AGENT role for the
                // booking.
                case "TNMC":
                    openChatWithRole(bookingId, "CUSTOMER");
                    break;
                case "TNMA":
                    openChatWithRole(bookingId, "ADMIN");
                    break;
                case "TNMDA":
                    openChatWithRole(bookingId, "AGENT");
                    break;
                // These types open the booking but, unlike the first group, do not store its id.
                case "TCR":
                case "TNMBC":
                    showBookingJob(true, bookingId, "", false);
                    break;
                // Any other type with a non-empty id shows the jobs list.
                default:
                    selectOrdersMenu();
                    break;
            }
        } else {
            applyDutyStatus();
        }
    }

    public void showBookingJob(boolean goToBooking, String jobId, String selectedGoods, boolean isBroadcast) {
        closeDrawerIfOpen();
        // A broadcast booking arriving while the home fragment is current and visible opens inside
        // that fragment without replacing it. Otherwise, when goToBooking is true, the home
        // fragment is rebuilt with the booking arguments. When goToBooking is false and the
        // in-place case does not hold, only the drawer is closed.
        if (isBroadcast && getCurrentFragment() instanceof DeliveryAgentHomeFragment && getCurrentFragment().isVisible()) {
            setEmergencyVisible(false);
            ((DeliveryAgentHomeFragment) getCurrentFragment()).openBooking(jobId, true);
        } else if (goToBooking) {
            bookingId = jobId;
            dutyCode = 312;
            Bundle bundle = new Bundle();
            bundle.putInt("DUTY_STATUS", dutyCode);
            bundle.putString("EXTRA_BOOKING_ID", bookingId);
            bundle.putBoolean("isBroadcastBooking", isBroadcast);
            bundle.putString("goods", selectedGoods);
            replaceFragment(DeliveryAgentHomeFragment.class, bundle);
            // The toolbar's emergency and duty controls are hidden while a booking is shown.
            txtEmergency.setVisibility(View.GONE);
            imgOnlineOffline.setVisibility(View.GONE);
        }
    }

    public final void setHeaderTitle(String title, boolean isLogo) {
        if (isLogo) {
            txtHeader.setVisibility(View.GONE);
            imgAppIcon.setVisibility(View.VISIBLE);
        } else {
            txtHeader.setVisibility(View.VISIBLE);
            txtHeader.setText(title);
            imgAppIcon.setVisibility(View.GONE);
            // The mark-all-as-read button appears only when the title equals the notifications
            // menu title, compared without case.
            if (title != null && title.equalsIgnoreCase(getString(R.string.menu_title_notifications))) {
                markAllAsRead.setVisibility(View.VISIBLE);
            } else {
                markAllAsRead.setVisibility(View.GONE);
            }
        }
    }

    public void setEmergencyVisible(boolean visible) {
        if (visible) {
            txtEmergency.setVisibility(View.VISIBLE);
        } else {
            txtEmergency.setVisibility(View.GONE);
        }
    }

    public void setOnlineIndicator(boolean isDelivered, boolean online) {
        // Not delivered hides the icon; delivered shows the online or offline image according to
        // online.
        if (isDelivered && online) {
            imgOnlineOffline.setVisibility(View.VISIBLE);
            imgOnlineOffline.setImageResource(R.drawable.online);
        } else if (isDelivered) {
            imgOnlineOffline.setVisibility(View.VISIBLE);
            imgOnlineOffline.setImageResource(R.drawable.offline);
        } else {
            imgOnlineOffline.setVisibility(View.GONE);
        }
    }

    public void setFilterVisible(boolean show) {
        if (show) {
            imgFilter.setVisibility(View.VISIBLE);
        } else {
            imgFilter.setVisibility(View.GONE);
        }
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void showTitle(String title) {
        setHeaderTitle(title, false);
    }

    public final void showFragment(Fragment fragment, String title) {
        // The only argument passed is the current dutyCode, so dutyCode must be set before this
        // call. replaceFragment receives the fragment's class together with the bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("DUTY_STATUS", dutyCode);
        fragment.setArguments(bundle);
        replaceFragment(fragment.getClass(), bundle);
        setHeaderTitle(title, false);
    }

    public final void registerBookingReceiver() {
        mNewBookingReceiver = new NewBookingReceiver();
        IntentFilter filter = new IntentFilter("com.saridelivery.customer.NewBookingBroadcast");
        // The not-exported flag limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, mNewBookingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void unregisterBookingReceiver() {
        if (mNewBookingReceiver != null && activity != null) {
            unregisterReceiver(mNewBookingReceiver);
            mNewBookingReceiver = null;
        }
    }

    public final void openChatWithRole(final String bookingId, final String role) {
        // Without a network the chat is not opened and a snackbar explains why.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity,
                    activity.getResources().getString(R.string.no_internet_connection),
                    MessageType.ERROR);
            return;
        }
        RetrofitApiProxy.getInstance().getChatUser(new ApiCallback<ChatUserResponseModel>() {
            @Override
            public void onSuccess(ChatUserResponseModel args) {
                if (args != null) {
                    Log.d("response:::", new Gson().toJson(args));
                    List<ChatUserModel> chatUserModels = args.getChatUserModelList();
                    ChatUserModel mChatUserModel = new ChatUserModel();
                    // Takes the first user whose role name contains the role, ignoring case, and
                    // does not contain "business". For example, role "ADMIN" matches "Super Admin"
                    // but skips "Business Admin".
                    for (ChatUserModel mInnerChatUserModel : chatUserModels) {
                        if (mInnerChatUserModel.getRoleName().toLowerCase().contains(role.toLowerCase())
                                && !mInnerChatUserModel.getRoleName().toLowerCase().contains("BUSINESS".toLowerCase())) {
                            mChatUserModel = mInnerChatUserModel;
                            break;
                        }
                    }
                    Log.d("ThechatUser::", new Gson().toJson(mChatUserModel));
                    if (mChatUserModel != null) {
                        Bundle bundle = buildChatBundle(mChatUserModel, bookingId);
                        activity.openActivity(activity, ChatActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponse) {
                // Errors are only logged, and the user sees nothing.
                if (errorResponse != null) {
                    Log.d("response:::", new Gson().toJson(errorResponse));
                }
            }
        }, bookingId);
    }

    public final void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        List<Fragment> fragments = getFragments();
        // Only home fragments receive forwarded activity results.
        for (Fragment fragment : fragments) {
            if (fragment instanceof DeliveryAgentHomeFragment) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    public final void handlePermissionResult(int requestCode) {
        // Permissions that can still be explained take priority over permanently denied ones, and
        // each kind gets its own prompt setup. With nothing denied, request 131 starts tracking
        // before the GPS check, and applyDutyStatus then either restarts or stops tracking
        // according to dutyStatus.
        if (!rationalePermissions.isEmpty()) {
            configureRationalePrompt(true, true);
            showPermissionPrompt(rationalePermissions);
        } else if (!deniedPermissions.isEmpty()) {
            configureSettingsPrompt(false, false);
            showPermissionPrompt(deniedPermissions);
        } else {
            if (requestCode == 131) {
                startLocationService();
            }
            ensureLocationEnabled();
        }
    }

    public final void recordPermissionDenials(int[] grantResults, String[] permissions) {
        // Both lists are cleared first, so they reflect only this result.
        rationalePermissions.clear();
        deniedPermissions.clear();
        for (int i = 0; i < grantResults.length; i++) {
            // Granted entries are skipped. Below Android 6.0 nothing is recorded, so
            // handlePermissionResult moves on to the GPS check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // For example, two denied permissions where only the first still allows a
                    // rationale put the first in rationalePermissions and the second in
                    // deniedPermissions.
                    if (!showRationale) {
                        deniedPermissions.add(permissions[i]);
                    } else {
                        rationalePermissions.add(permissions[i]);
                    }
                }
            }
        }
    }

    public final Bundle buildChatBundle(ChatUserModel userModel, String bookingId) {
        Bundle bundle = new Bundle();
        // ChatActivity receives these keys: the booking id plus the chosen user's name, id and
        // profile image.
        bundle.putString("EXTRA_BOOKING_ID", bookingId);
        bundle.putString("CHAT_USER_NAME", userModel.getUserName());
        bundle.putString("RECEIVER_ID", userModel.getUserId());
        bundle.putString("profile_image", userModel.getProfileImage());
        return bundle;
    }

    public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            // Returning true below keeps the tapped item shown as selected. The toolbar controls
            // are hidden before the switch, and only the home path brings the duty icon back
            // through applyDutyStatus.
            menuItem.setChecked(true);
            drawerLayout.closeDrawers();
            txtEmergency.setVisibility(View.GONE);
            imgFilter.setVisibility(View.GONE);
            imgOnlineOffline.setVisibility(View.INVISIBLE);
            switch (menuItem.getItemId()) {
                case R.id.menu_home:
                    applyDutyStatus();
                    break;
                case R.id.menu_jobs:
                    showJobs();
                    break;
                case R.id.menu_transactions:
                    openTransactionsFragment();
                    break;
                case R.id.menu_notifications:
                    openNotificationsFragment();
                    break;
                case R.id.menu_settings:
                    openSettingsFragment();
                    break;
                case R.id.menu_profile:
                    openProfileFragment();
                    break;
                case R.id.menu_help_legal:
                    openHelpFragment();
                    break;
                default:
                    break;
            }
            return true;
        }

        public final void openHelpFragment() {
            DeliveryAgentHelpAndLegalFragment fragment = new DeliveryAgentHelpAndLegalFragment();
            showFragment(fragment, activity.getResources().getString(R.string.menu_title_help_legal));
        }

        public final void openSettingsFragment() {
            DeliveryAgentSettingsFragment settingsFragment = new DeliveryAgentSettingsFragment();
            showFragment(settingsFragment, activity.getResources().getString(R.string.menu_title_settings));
        }

        public final void openNotificationsFragment() {
            NotificationsFragment fragment = new NotificationsFragment();
            showFragment(fragment, activity.getResources().getString(R.string.menu_title_notifications));
        }

        public final void openProfileFragment() {
            DeliveryAgentProfileFragment fragment = new DeliveryAgentProfileFragment();
            showFragment(fragment, activity.getResources().getString(R.string.menu_title_profile));
        }

        public final void openTransactionsFragment() {
            MyTransactionFragment fragment = new MyTransactionFragment();
            showFragment(fragment, activity.getResources().getString(R.string.menu_title_transactions));
        }
    }

    /**
     * Receives the range picked in DateRangeDialog and applies it to the first
     * MyTransactionFragment found; if none is shown, the range is dropped.
     */
    public class TransactionProgressListener implements LongPairCallback {

        @Override
        public void accept(long from, long to) {
            List<Fragment> fragments = getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof MyTransactionFragment) {
                    ((MyTransactionFragment) fragment).applyDateFilter(from, to);
                    break;
                }
            }
        }
    }

    /**
     * Stores the booking the same way handleIntent does, plays a ringtone and opens the booking;
     * the broadcast flag decides whether a visible home fragment opens it in place.
     */
    public class NewBookingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                imgFilter.setVisibility(View.GONE);
                bookingId = intent.getStringExtra("EXTRA_BOOKING_ID");
                PreferenceStore.setBoolean(activity, "isTimerOn", true);
                PreferenceStore.setString(activity, "BOOKING_ID", bookingId);
                PreferenceStore.setString(activity, "BROADCAST_BOOKING_ID", bookingId);
                NotificationHelper.playRingtone(activity);
                boolean isBroadcast = intent.getBooleanExtra("isBroadcastBooking", false);
                showBookingJob(true, bookingId, "", isBroadcast);
            }
        }
    }

    public class OpenDrawerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Cancelling the Play services dialog closes it, stops tracking and finishes the screen.
     */
    public class DialogCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            dismissLocationDialog();
            exitAndStopTracking();
        }
    }
}
