/*
 * Base fragment that holds the host activity and a set of shared dialogs, and sends navigation and
 * keyboard calls to a DefaultNavigator. Helpers show and dismiss a loading dialog, a bottom action
 * sheet and an OTP invoice dialog, each checking for null or already-hidden state. activity,
 * navigator, loadingDialog and actionSheet are assigned in onCreate and are null before it, so the
 * helpers depend on that call having run. initUi, setCommonActionListeners and initCommonElements
 * only log; subclasses can override them.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obmelor.fragments.CommonActionBottomSheet;
import com.obmelor.fragments.CommonMessageBottomSheet;
import com.obmelor.models.EstimationInvoiceDetailsItem;
import com.obmelor.models.MetaDataModel;
import com.obmelor.models.TenantConfigModel;
import com.obmelor.models.TimeSettingsModel;
import com.obmelor.models.UserModel;

import app.callbacks.OtpSubmitCallback;
import app.callbacks.ThreeStringCallback;
import app.common.AppLogger;
import app.dialogs.OtpVerificationDialog;
import app.permission.PermissionManager;
import app.ui.progress.LoadingDialog;

import java.util.ArrayList;

public class BaseFragment extends Fragment implements NavigableView{

    public Activity activity;
    public OtpVerificationDialog invoiceDialog;
    public LoadingDialog loadingDialog;
    public CommonActionBottomSheet actionSheet;

    public PermissionManager sessionManager;
    /**
     * Navigation and keyboard calls go through this field, so calling them before onCreate throws
     * a NullPointerException.
     */
    public Navigator navigator;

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

    public void finishAllActivities() {
        // finishAffinity closes this activity and the activities below it in the same task that
        // share its affinity.
        activity.finishAffinity();
    }

    public final void dismissActionSheet() {
        // Only a sheet that is currently visible is dismissed; a sheet that was created but never
        // shown is left alone.
        if (actionSheet != null &&
                actionSheet.isVisible()) {
            actionSheet.dismiss();
        }
    }

    public void dismissInvoiceDialog() {
        if (invoiceDialog != null &&
                invoiceDialog.isShowing()) {
            invoiceDialog.dismiss();
        }
    }

    /**
     * dismiss loading dialog while the activity is still alive
     */
    public void dismissLoadingDialog() {
        // Once the host activity is finishing, dismissal is skipped entirely.
        if (activity != null && !activity.isFinishing()) {
            if (loadingDialog != null &&
                    loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public TenantConfigModel getTenantConfig() {
        return MetaDataModel.fetchTenantConfig(activity);
    }

    public TimeSettingsModel getTimeSettings() {
        return MetaDataModel.fetchTimeSetting(activity);
    }

    @Override
    public void hideKeyboard(View view) {
        navigator.hideKeyboard(view);
    }

    public UserModel getUser() {
        return UserModel.fetchUserModel(activity);
    }

    public void initUi() {
        AppLogger.logInfo("initUI");
    }

    public void setCommonActionListeners() {
        AppLogger.logInfo("Set common action listeners");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Created once per onCreate and reused by every showLoadingDialog call.
        loadingDialog = new LoadingDialog(activity);
        // A default sheet so actionSheet is not null before showActionSheet first replaces it.
        actionSheet = new CommonActionBottomSheet();
        CommonMessageBottomSheet messageSheet = new CommonMessageBottomSheet();
        sessionManager = PermissionManager.getInstance();
        navigator = new DefaultNavigator(getActivity());

        sessionManager = PermissionManager.getInstance();
        int uiMode = activity.getResources().getConfiguration().uiMode;

        activity.getTheme();
    }

    public void initCommonElements(View parentView) {
        AppLogger.logInfo("Initialisation of common elements if any");
    }

    public void showActionSheet(String cancelText,
                                String doneText,
                                String title,
                                String leftOptionText,
                                String middleText,
                                String rightOptionText,
                                ThreeStringCallback callback) {
        // The visible earlier sheet is dismissed before the reference is overwritten; otherwise it
        // would stay on screen with no handle left to close it.
        dismissActionSheet();
        actionSheet = new CommonActionBottomSheet(cancelText, doneText,
                title, leftOptionText, middleText, rightOptionText,
                callback);
        // Back presses and outside taps cannot close the sheet; it closes through its own buttons
        // or dismissActionSheet.
        actionSheet.setCancelable(false);
        // The child fragment manager ties the sheet's lifecycle to this fragment.
        actionSheet.show(getChildFragmentManager(), actionSheet.getTag());
    }

    public void showLoadingDialog(String message) {
        // Null only when onCreate has not run yet, in which case the call is ignored.
        if (loadingDialog == null) {
            return;
        }
        // A dialog that is already showing is dismissed and shown again with the new message.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void showInvoiceDialog(
            double totalAmount,
            ArrayList<EstimationInvoiceDetailsItem> invoiceList,
            OtpSubmitCallback otpSubmitCallback,
            View.OnClickListener cancelAction,
            String otpNumber) {
        // Each call builds a new dialog and replaces the reference; call dismissInvoiceDialog
        // first to close a previous one.
        invoiceDialog = new OtpVerificationDialog(activity,
                totalAmount, invoiceList, otpSubmitCallback,
                cancelAction,otpNumber);
        if (!invoiceDialog.isShowing()) {
            invoiceDialog.show();
        }
    }

}
