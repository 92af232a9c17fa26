/*
 * Carries the Context and a mutable list of SwipeMenu items that menu setup code fills in.
 * getItems returns the live list, not a copy.
 */
package app.ui.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeContext {
    public final Context context;
    public final List<SwipeMenu> items = new ArrayList<>();
    public SwipeContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
    public List<SwipeMenu> getItems() {
        return items;
    }

}
