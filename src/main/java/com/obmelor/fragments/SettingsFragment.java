/*
 * Settings screen with three toggles, for push notifications, dark mode and Arabic/English, which
 * it keeps in sync with stored preferences and the server. It also opens the password,
 * favorite-location, about and store pages. initCommonElements first sets each toggle from the
 * cached user, the current night-mode configuration and the saved language, and only then attaches
 * listeners, so restoring state fires no server call or recreation. Logout goes through a
 * confirmation sheet. A "positive" answer leads to a server logout and a provider-specific
 * sign-out, then clears the stored user and authorization keys and moves to LoginActivity.
 */
package com.obmelor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelor.R;
import com.obmelor.activities.ChangePasswordActivity;
import com.obmelor.activities.FavLocationActivity;
import com.obmelor.activities.LoginActivity;
import com.obmelor.activities.WebviewActivity;
import com.obmelor.activities.customer.CustomerMenuActivity;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GetContextModel;
import com.obmelor.models.NotificationStatusModel;
import com.obmelor.models.UserModel;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.callbacks.ThreeStringCallback;
import app.ui.BaseFragment;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.MessageType;
import app.storage.PreferenceStore;

import java.util.Locale;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.toggle_push)
    public ToggleButton togglePush;
    @BindView(R.id.toggle_dark_mode)
    public ToggleButton toggleDarkMode;
    @BindView(R.id.toggle_language)
    public ToggleButton toggleLanguage;
    /**
     * Host activity saved in initCommonElements; the language listener casts it to
     * CustomerMenuActivity and recreates it.
     */
    public Activity activity3;
    /**
     * Taken from the current configuration's night flag and used only to set the dark-mode
     * toggle's starting state.
     */
    public boolean darkMode;
    /**
     * Dismissed by LogoutListener only when it exists and is visible.
     */
    public CommonActionBottomSheet bottomSheet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        initCommonElements(view);

        return view;
    }

    @Override
    public void initCommonElements(View swipeRefreshLayout) {
        super.initCommonElements(swipeRefreshLayout);
        activity3 = getActivity();

        // The push toggle reflects the cached user's flag; with no user it keeps its layout
        // default.
        if (getUser() != null) {
            togglePush.setChecked(getUser().isUserPushNotificationStatus());
        }

        if (getActivity() != null) {

            // Masks uiMode down to the night bits; an undefined value matches no case and leaves
            // darkMode unchanged.
            switch (getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    darkMode = false;
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    darkMode = true;
                    break;
            }
        }

        if (darkMode)
            toggleDarkMode.setChecked(true);

        // A saved value containing "ar", as the language listener writes it, starts the toggle
        // checked.
        String language = PreferenceStore.getString(GetContextModel.getContextModel().getApplicationContext(), "LANGUAGE", "");
        if (language.contains("ar")) {
            toggleLanguage.setChecked(true);
        }

        // Each change sends the new state to the server through updatePushStatus, which also
        // handles the failure case.
        togglePush.setOnCheckedChangeListener((compoundButton, push) -> {
            NotificationStatusModel statusModel = new NotificationStatusModel();
            statusModel.setActivated(push);
            updatePushStatus(statusModel);
        });

        // The choice is saved as THEME_MODE and applied app-wide at once through
        // AppCompatDelegate, which recreates started activities as needed.
        toggleDarkMode.setOnCheckedChangeListener((compoundButton, enabled) -> {
                    if (enabled) {
                        PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "DARK_MODE");
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "LIGHT_MODE");
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                }
        );

        toggleLanguage.setOnCheckedChangeListener((compoundButton, english) -> {
                    Locale locale;
                    // Checked selects Arabic and unchecked English; locale.toString() gives "ar"
                    // or "en", which is the value the startup check above searches.
                    if (english)
                        locale = new Locale("ar");
                    else
                        locale = new Locale("en");

                    PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "LANGUAGE", locale.toString());
                    app.ui.LocaleManager.setLocale(locale);
                    ((CustomerMenuActivity)activity3).refreshLanguage();
                    activity3.recreate();
                }
        );
    }

    /**
     * Stores the toggle's current state locally under pushNotification, apart from the server
     * update made by the toggle listener.
     */
    public final void savePushPreference() {
        boolean pushNotification = togglePush.isChecked();
        PreferenceStore.setBoolean(getActivity(), "pushNotification", pushNotification);
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.constraint_change_password) {      //Change Password
            openChangePassword();
        } else if (id == R.id.constraint_rate) {      //Rate Us on Play Store
            openPlayStore();
        } else if (id == R.id.constraint_about) {      // About
            openAboutPage();
        } else if (id == R.id.constraint_fav_location) {      // Favorite Location
            openFavLocation();
        } else if (id == R.id.constraint_logout) {      // Logout
            confirmLogout();
        } else if (id == R.id.toggle_push) {        //Update Status in the settings
            savePushPreference();
        }
    }

    public final void openPlayStore() {
        // Opens the store listing for a fixed package id through whichever app handles the view
        // intent.
        final String appName = "com.example.shopapp";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
    }

    public final void openChangePassword() {
        openActivity(getActivity(), ChangePasswordActivity.class, null);
    }

    public final void openAboutPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("WEB_VIEW_TYPE", 1);
        openActivity(getActivity(), WebviewActivity.class, bundle);
    }

    public final void openFavLocation() {
        openActivity(getActivity(), FavLocationActivity.class, null);
    }

    public final void confirmLogout() {

        // LogoutListener receives the sheet's answer.
        showActionSheet(getString(R.string.txt_yes), getString(R.string.txt_no), "logout", getString(R.string.sign_out_msg), "positive", "negative", new LogoutListener());
    }

    public final void updatePushStatus(NotificationStatusModel statusModel) {
        RetrofitApiProxy.getInstance().updateNotificationStatus2(new ApiCallback<NotificationStatusModel>() {
            @Override
            public void onSuccess(NotificationStatusModel model) {
                // On success the cached user takes the server's activated value and is saved back,
                // so the next screen setup reads it.
                if (null != model && getActivity() != null) {

                    UiUtils.showSnackbar(getActivity(), getString(R.string.push_notification_status), MessageType.SUCCESS);
                    UserModel user = getUser();
                    user.setUserPushNotificationStatus(model.isActivated());
                    UserModel.putUser(user, getActivity());
                }
            }

            @Override
            public void onError(ErrorResponseModel errorModel) {
                dismissLoadingDialog();
                if (errorModel != null)
                    UiUtils.showSnackbar(getActivity(), errorModel.getErrorMessage(), MessageType.ERROR);
                // Sets the toggle to the state held in statusModel, which is the value that was
                // requested.
                togglePush.setChecked(statusModel.isActivated());
            }
        }, statusModel);
    }

    public class LogoutListener implements ThreeStringCallback {
        public static final long serialVersionUID = -4646355584580199520L;

        /**
         * Does nothing unless the sheet exists and is visible.
         */
        public final void dismissLogoutDialog() {
            if (null != bottomSheet && bottomSheet.isVisible()) {
                bottomSheet.dismiss();
            }
        }

        @Override
        public void accept(String first, String second, String result) {
            // Only a "positive" result logs out; any other result just dismisses the loading
            // dialog.
            if (TextUtils.equals(result, "positive")) {
                logout();
            } else {
                dismissLoadingDialog();
            }
        }

        public final void logout() {

            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().logout(new ApiCallback<CommonSuccessMessageModel>() {
                @Override
                public void onSuccess(CommonSuccessMessageModel model) {
                    // Nothing further runs if the response or the stored user is null.
                    if (null != model) {
                        UserModel user = UserModel.fetchUser(getActivity());
                        if (user != null) {
                            // Facebook users are signed out of the Facebook SDK before the
                            // redirect; Google users are redirected only after the asynchronous
                            // sign-out finishes.
                            if (user.getFacebookId() != null) {
                                com.facebook.login.LoginManager.getInstance().logOut();
                                logoutAndRedirect();
                            } else if (user.getGoogleId() != null) {
                                signOutGoogle();
                            } else {
                                logoutAndRedirect();
                            }
                        }
                    }
                }

                @Override
                public void onError(ErrorResponseModel errorModel) {
                    dismissLoadingDialog();
                    dismissLogoutDialog();
                    if (errorModel != null)
                        UiUtils.showSnackbar(getActivity(), errorModel.getErrorMessage(), MessageType.ERROR);

                }
            });
        }

        public void signOutGoogle() {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestEmail();
            builder.requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com");
            builder.requestServerAuthCode("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com");
            GoogleSignInOptions googleSignInOptions = builder.build();

            // The completion listener runs on success or failure, so the redirect happens either
            // way; tying it to the activity drops the callback if that activity stops first.
            GoogleSignIn.getClient(getActivity(), googleSignInOptions).signOut().addOnCompleteListener(getActivity(), task -> logoutAndRedirect());

        }

        /**
         * Removes the stored userKey and Authorization values and closes both dialogs, then calls
         * finishAllActivities before replaceActivity lands on LoginActivity.
         */
        public void logoutAndRedirect() {
            PreferenceStore.remove(getActivity(), "userKey");
            PreferenceStore.remove(getActivity(), "Authorization");
            dismissLoadingDialog();
            dismissLogoutDialog();
            finishAllActivities();
            replaceActivity(getActivity(), LoginActivity.class, null);
        }
    }

}
