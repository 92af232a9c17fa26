/*
 * Styles tab labels and maps status codes to colors. styleTabLayout walks the TabLayout's views,
 * giving the selected tab's TextViews the semibold look and the others the regular look.
 * getStatusColor picks one of StatusResources' colors from a status string.
 */
package app.common;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.obmelor.R;
import com.google.android.material.tabs.TabLayout;

public class UiStyles {
    /**
     * The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid scaling
     * it twice. Labels wrap to at most two lines and keep their case; applyRegularStyle differs
     * only in the font.
     */
    public static void applySemiBoldStyle(TextView tv, Context context) {
        tv.setTypeface(ResourcesCompat.getFont(context, R.font.poppins_semibold));
        tv.setMaxLines(2);
        tv.setAllCaps(false);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.tab_text_size));
    }

    public static void applyRegularStyle(TextView tv, Context context) {
        tv.setTypeface(ResourcesCompat.getFont(context, R.font.poppins));
        tv.setMaxLines(2);
        tv.setAllCaps(false);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.tab_text_size));
    }

    /**
     * Assumes the TabLayout's first child is a strip holding one ViewGroup per tab; any other
     * hierarchy makes the casts throw. Only direct TextView children of each tab are styled.
     * currentPage is compared with the tab index, so an index outside the range leaves every tab
     * regular.
     */
    public static void styleTabLayout(TabLayout tabs, Context context, int currentPage) {
        ViewGroup tabStrip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabStrip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View childView = tab.getChildAt(j);
                if (childView instanceof TextView) {
                    TextView tv = (TextView) childView;
                    if (i == currentPage) {
                        applySemiBoldStyle(tv, context);
                    } else {
                        applyRegularStyle(tv, context);
                    }
                }
            }
        }
    }

    /**
     * 1200 and 1600 both map to the cancelled color, and any unlisted status gets the default
     * color. A null status throws NullPointerException in the switch.
     */
    public static int getStatusColor(StatusResources statusResources, String status) {
        switch (status) {
            case "1000":
                return statusResources.getNewRequestColor();
            case "1200":
            case "1600":
                return statusResources.getCancelledColor();
            case "1100":
                return statusResources.getRegretColor();
            case "1300":
                return statusResources.getAssignedColor();
            case "1420":
                return statusResources.getAcceptedColor();
            case "2200":
                return statusResources.getCompletedColor();
            default:
                return statusResources.getDefaultColor();
        }
    }
}
