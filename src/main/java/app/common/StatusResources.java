/*
 * Resolves status colors, drawable ids and resource identifiers through one shared instance.
 * getInstance builds that instance with the Context from its first call, and once it exists the
 * Context passed by later callers is ignored. Colors are looked up again on each call rather than
 * cached.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import com.obmelor.R;

public class StatusResources {

    public static StatusResources instance;
    public final Context context;

    /**
     * Holds whatever Context it is given for the lifetime of the instance.
     */
    public StatusResources(Context context) {
        this.context = context;
    }

    public static synchronized StatusResources getInstance(Context context) {
        if (instance == null) {
            instance = new StatusResources(context);
        }
        return instance;
    }

    /**
     * Passing null as the theme resolves each color without any theme; every color getter below
     * works the same way.
     */
    public int getDefaultColor() {
        return  ResourcesCompat.getColor(context.getResources(),R.color.status_default_color,null);
    }

    public int getNewRequestColor() {
        return  ResourcesCompat.getColor(context.getResources(),R.color.status_new_request_color,null);
    }

    public int getAcceptedColor() {
        return  ResourcesCompat.getColor(context.getResources(),R.color.status_accepted_color,null);
    }

    public int getAssignedColor() {
        return  ResourcesCompat.getColor(context.getResources(),R.color.status_assigned_color,null);
    }

    public int getCancelledColor() {
        return  ResourcesCompat.getColor(context.getResources(),R.color.status_cancelled_color,null);
    }

    public int getCompletedColor() {
        return  ResourcesCompat.getColor(context.getResources(),R.color.status_completed_color,null);
    }

    public int getRegretColor() {
        return  ResourcesCompat.getColor(context.getResources(),R.color.status_regret_color,null);
    }

    /**
     * Returns 0 for a null or empty name. getIdentifier also returns 0 when no resource of that
     * name and type exists in the app package, so callers must treat 0 as not found.
     */
    public int getResourceId(String resName, String defType) {
        if (resName == null || resName.isEmpty()) {
            return 0;
        }
        Resources res = context.getResources();
        return res.getIdentifier(resName, defType, context.getPackageName());
    }


    /**
     * The placeholder and the fallback return the same drawable.
     */
    public int getPlaceholderIcon() {
        return R.drawable.s1;
    }

    public int getFallbackIcon() {
        return R.drawable.s1;
    }

}
