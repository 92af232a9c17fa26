/*
 * Activity navigation, snackbar display, dp conversion, phone formatting and booking weight text
 * for the app's screens. showSnackbar targets the first child of the content view, hides the
 * keyboard on AbstractActivity screens and colors the text by message type. dpToPx here scales by
 * the screen's horizontal dpi, not by the density that ListDividerDecoration uses, so the two can
 * differ on the same device.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelor.R;
import com.obmelor.models.BookingDetailsOutputModel;
import com.obmelor.models.GoodsTypeModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.android.material.snackbar.Snackbar;

public class UiUtils {

  /**
   * Extras are copied only when a bundle is given; null starts the Activity with no extras.
   */
  public static void startActivity(Activity mView,
      Class<? extends Activity> mAppCompatActivityClass, Bundle bundle) {
    Intent intent = new Intent(mView, mAppCompatActivityClass);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    mView.startActivity(intent);
  }

  /**
   * The new Activity is started before this one finishes, so the back stack no longer holds this
   * one.
   */
  public static void startActivityAndFinish(Activity mView,
      Class<? extends Activity> mAppCompatActivityClass, Bundle bundle) {
    Intent intent = new Intent(mView, mAppCompatActivityClass);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    mView.startActivity(intent);
    mView.finish();
  }

  /**
   * A null Activity shows nothing. The snackbar attaches to the first child of
   * android.R.id.content. If that lookup throws, the message is logged and the decor root view is
   * kept.
   */
  public static void showSnackbar(Activity mView, String message, MessageType type) {
    if (mView != null) {
      View rootView = mView.getWindow()
          .getDecorView().getRootView();
      if (rootView == null) {
        return;
      }
      Snackbar snackbar = null;
      try {
        rootView = ((ViewGroup) mView.findViewById(android.R.id.content)).getChildAt(0);
      } catch (Exception e) {
        AppLogger.logInfo(e.getMessage());
      }
      // Hide the keyboard before showing the snackbar
      if (mView instanceof AbstractActivity) {
        AbstractActivity view = (AbstractActivity) mView;
        view.hideKeyboard(rootView);
      }
      // LENGTH_SHORT gives the short system duration.
      snackbar =
          Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT);
      TextView textView =
          snackbar.getView().findViewById(R.id.snackbar_text);
      textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
      textView
          .setTextAppearance(mView, R.style.MediumBoldPrimaryColorTextViewStyle);
      // ERROR is red, WARNING orange and SUCCESS green; any other type falls to grey.
      switch (type) {
        case ERROR:
          textView.setBackgroundColor(mView.getResources().getColor(R.color.red_color));
          break;
        case WARNING:
          textView.setBackgroundColor(mView.getResources().getColor(R.color.orange_color));
          break;
        case SUCCESS:
          textView.setBackgroundColor(mView.getResources().getColor(R.color.green_color));
          break;
        default:
          textView.setBackgroundColor(mView.getResources().getColor(R.color.grey_color));
          break;
      }
      // Zero padding lets the text view's colored background fill the whole snackbar.
      snackbar.getView().setPadding(0, 0, 0, 0);
      snackbar.show();
    }
  }

  /**
   * dp is scaled by xdpi/160 and rounded, so 10 dp at xdpi 320 gives 20 px; this uses the physical
   * dpi, not the density bucket.
   */
  public static int dpToPx(Context context, int dp) {
    DisplayMetrics displayMetrics =
        context.getApplicationContext().getResources().getDisplayMetrics();
    int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    return px;
  }

  /**
   * If "+" appears anywhere, the first character is dropped, so "+123" becomes "123", then "+123"
   * again with withSign. Null or empty input returns "".
   */
  public static String formatPhone(String mobile, boolean withSign) {
    String sdMobile = "";
    if (!TextUtils.isEmpty(mobile)) {
      if (mobile.contains("+")) {
        mobile = mobile.substring(1);
      }

      if (withSign) {
        sdMobile = "+" + mobile;
      } else {
        sdMobile = mobile;
      }
    }

    return sdMobile;
  }

  /**
   * Counts the goods types by unit. "kg" is used only when there are Weight items and no Volume
   * items, and "cc" only for the reverse. Mixed, unknown or empty lists add no unit.
   */
  public static void setWeightText(Context mView, BookingDetailsOutputModel bookingDetails,
      TextView weight) {
    String weightUnit = "";
    if (bookingDetails.getBookingGoodTypeList() != null &&
        !bookingDetails.getBookingGoodTypeList()
            .isEmpty()) {
      int weightCount = 0;
      int volumeCount = 0;
      for (GoodsTypeModel goodsTypeModel : bookingDetails
          .getBookingGoodTypeList()) {
        if (TextUtils.equals(goodsTypeModel.getUnitType(), "Weight")) {
          weightCount++;
        } else if (TextUtils.equals(goodsTypeModel.getUnitType(), "Volume")) {
          volumeCount++;
        }
      }

      if (weightCount > 0 && volumeCount == 0) {
        weightUnit = mView.getString(R.string.kg);
      } else if (volumeCount > 0 && weightCount == 0) {
        weightUnit = mView.getString(R.string.cc);
      }
    }
    // The weight is joined to the unit with no space, so a weight of 5 with kg shows as 5 plus the
    // kg string.
    weight.setText(bookingDetails.getBookingInfoModel().getWeight() + weightUnit);
  }
}
