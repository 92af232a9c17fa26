/*
 * Hides the soft keyboard for the window that holds the given view; nothing happens if the input
 * method service is missing.
 */
package app.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

  public static void hideKeyboard(Context context, View view) {
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // The flags are 0, so the keyboard is hidden whether it was opened implicitly or explicitly.
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

}
