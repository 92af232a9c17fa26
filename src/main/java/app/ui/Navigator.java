/*
 * Contract for starting or replacing activities with an optional Bundle and for hiding the
 * keyboard for an input view.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface Navigator {
    void openActivity(Activity activity, Class<? extends Activity> activityClass, Bundle bundle);
    void replaceActivity(Activity activity, Class<? extends Activity> activityClass, Bundle bundle);
    void hideKeyboard(View inputView);
}
