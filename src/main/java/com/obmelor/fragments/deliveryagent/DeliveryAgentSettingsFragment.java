/*
 * Lets a delivery agent switch push notifications, dark mode and Arabic on or off, and reach the
 * change-password, about and logout rows. initCommonElements first sets each toggle from the
 * stored user, the current night mode and the stored language, and only then attaches the change
 * listeners. The push toggle saves its state on the server, the theme toggle stores and applies a
 * night mode, and the language toggle stores a locale and recreates the activity. Logout goes
 * through a confirmation sheet, then a server call, then the login screen.
 */
package com.obmelor.fragments.deliveryagent;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.activities.ChangePasswordActivity;
import com.obmelor.activities.LoginActivity;
import com.obmelor.activities.WebviewActivity;
import com.obmelor.models.CommonSuccessMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.GetContextModel;
import com.obmelor.models.NotificationStatusModel;
import com.obmelor.models.UserModel;

import app.callbacks.ThreeStringCallback;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.storage.PreferenceStore;
import app.ui.BaseFragment;

import java.util.Locale;

/**
 * The agent's settings page, the agent-side twin of SettingsFragment: push, theme and language,
 * change password, about page and logout.
 */
public class DeliveryAgentSettingsFragment extends BaseFragment {

    @BindView(R.id.toggle_push)
    public ToggleButton togglePush;
    @BindView(R.id.toggle_dark_mode)
    public ToggleButton toggleDarkMode;
    @BindView(R.id.toggle_language)
    public ToggleButton toggleLanguage;
    /**
     * Stays false when the night bits are undefined, since the switch below has no case for that.
     */
    public boolean darkMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_agent_settings, container, false);
        ButterKnife.bind(this, view);
        // initCommonElements uses the bound views, so it must run after ButterKnife.bind.
        initCommonElements(view);
        return view;
    }

    @Override
    public void initCommonElements(View view) {
        super.initCommonElements(view);

        // The toggles are set before any listener is attached below, so these first setChecked
        // calls start no push update and no theme or locale change.
        if (getUser() != null) {
            togglePush.setChecked(getUser().isActivated());
        }

        if (getActivity() != null) {
            // Masking uiMode keeps only the night bits, e.g. UI_MODE_NIGHT_YES, whatever the other
            // mode bits hold.
            switch (getActivity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    darkMode = false;
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    darkMode = true;
                    break;
            }
        }
        if (darkMode) {
            toggleDarkMode.setChecked(true);
        }

        String language = PreferenceStore.getString(GetContextModel.getContextModel().getApplicationContext(), "LANGUAGE", "");
        // Matches values such as "ar" that the language toggle writes; the empty default leaves
        // the toggle unchecked.
        if (language.contains("ar")) {
            toggleLanguage.setChecked(true);
        }

        togglePush.setOnCheckedChangeListener((compoundButton, push) -> {
            NotificationStatusModel statusModel = new NotificationStatusModel();
            statusModel.setActivated(push);
            // The toggle moves at once; the stored user is only updated when the server answers.
            updatePushStatus(statusModel);
        });

        toggleDarkMode.setOnCheckedChangeListener((compoundButton, enabled) -> {
            if (enabled) {
                PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "DARK_MODE");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "THEME_MODE", "LIGHT_MODE");
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        });

        // Checked selects Arabic, unchecked English; the menu is recreated in the new locale.
        toggleLanguage.setOnCheckedChangeListener((compoundButton, arabic) -> {
            Locale locale = arabic ? new Locale("ar") : new Locale("en");
            PreferenceStore.setString(GetContextModel.getContextModel().getApplicationContext(), "LANGUAGE", locale.toString());
            app.ui.LocaleManager.setLocale(locale);
            // Recreating the activity rebuilds its views and resources with the locale just set.
            activity.recreate();
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.constraint_change_password) {
            openActivity(getActivity(), ChangePasswordActivity.class, null);
        } else if (id == R.id.constraint_about) {
            Bundle bundle = new Bundle();
            // Type 11 is the agent's about page.
            bundle.putInt("WEB_VIEW_TYPE", 11);
            openActivity(getActivity(), WebviewActivity.class, bundle);
        } else if (id == R.id.constraint_logout) {
            confirmLogout();
        } else if (id == R.id.toggle_push) {
            // This click reaches the fragment through the view binding as well as through the
            // change listener above, so one push tap both stores the local flag and starts the
            // server update.
            PreferenceStore.setBoolean(getActivity(), "pushNotification", togglePush.isChecked());
        }
    }

    public final void updatePushStatus(NotificationStatusModel statusModel) {
        RetrofitApiProxy.getInstance().updateNotificationStatus2(new ApiCallback<NotificationStatusModel>() {
            @Override
            public void onSuccess(NotificationStatusModel model) {
                // getActivity is checked because the answer can arrive after the fragment has left
                // its activity.
                if (null != model && getActivity() != null) {
                    UiUtils.showSnackbar(getActivity(), getString(R.string.push_notification_status), MessageType.SUCCESS);
                    UserModel user = getUser();
                    // The state the server returns, not the one requested, is copied to the stored
                    // user.
                    user.setActivated(model.isActivated());
                    UserModel.putUser(user, getActivity());
                }
            }

            @Override
            public void onError(ErrorResponseModel errorModel) {
                if (errorModel != null && getActivity() != null) {
                    UiUtils.showSnackbar(getActivity(), errorModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, statusModel);
    }

    public final void confirmLogout() {
        // The arguments follow CommonActionBottomSheet's constructor order: button texts, the
        // title "logout", the message, then the results "positive" and "negative" that
        // LogoutListener checks.
        showActionSheet(getString(R.string.txt_yes), getString(R.string.txt_no), "logout",
                getString(R.string.sign_out_msg), "positive", "negative", new LogoutListener());
    }

    public class LogoutListener implements ThreeStringCallback {

        @Override
        public void accept(String first, String second, String result) {
            // Any other result, null included, only dismisses the sheet; the first two arguments
            // are not used.
            if (TextUtils.equals(result, "positive")) {
                logout();
            } else {
                dismissActionSheet();
            }
        }

        public final void logout() {
            // Without a network the method returns before the loading dialog is shown, so there is
            // nothing to dismiss.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                UiUtils.showSnackbar(getActivity(), getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }
            showLoadingDialog("");
            RetrofitApiProxy.getInstance().logout(new ApiCallback<CommonSuccessMessageModel>() {
                @Override
                public void onSuccess(CommonSuccessMessageModel model) {
                    // The userKey and Authorization entries are removed before the activities are
                    // finished, so the login screen starts without them.
                    PreferenceStore.remove(activity, "userKey");
                    PreferenceStore.remove(activity, "Authorization");
                    dismissLoadingDialog();
                    dismissActionSheet();
                    finishAllActivities();
                    replaceActivity(activity, LoginActivity.class, null);
                }

                @Override
                public void onError(ErrorResponseModel errorModel) {
                    // On failure both dialogs close and the agent stays signed in, with the stored
                    // entries left as they were.
                    dismissLoadingDialog();
                    dismissActionSheet();
                    if (errorModel != null) {
                        UiUtils.showSnackbar(getActivity(), errorModel.getErrorMessage(), MessageType.ERROR);
                    }
                }
            });
        }
    }
}
