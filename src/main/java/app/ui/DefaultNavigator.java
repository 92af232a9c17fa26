/*
 * Default Navigator. It hands activity starts to UiUtils and keyboard hiding to KeyboardUtils,
 * keeping the constructor's context for the keyboard call.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.common.KeyboardUtils;
import app.common.UiUtils;

public class DefaultNavigator implements Navigator {

    public final Context context;

    public DefaultNavigator(Context context) {
        this.context = context;
    }

    @Override
    public void openActivity(Activity activity,
                             Class<? extends Activity> activityClass,
                             Bundle bundle) {
        UiUtils.startActivity(activity, activityClass, bundle);
    }

    @Override
    public void replaceActivity(Activity activity,
                                Class<? extends Activity> activityClass,
                                Bundle bundle) {
        UiUtils.startActivityAndFinish(activity, activityClass, bundle);
    }

    @Override
    public void hideKeyboard(View inputView) {
        // Uses the context stored at construction rather than the view's own context.
        KeyboardUtils.hideKeyboard(context, inputView);
    }
}
