/*
 * Wraps a list adapter so that each row sits inside a SwipeMenuLayout for a SwipeMenuListView.
 * Data, count, id and view-type calls pass straight to the wrapped adapter. Only getView adds the
 * menu: it builds one once per new row through configureMenu and reuses it for recycled rows. The
 * adapter registers itself as the click listener of each menu it builds.
 */
package app.ui.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.obmelor.utils.customswipe.swipemenu.SwipeMenuLayout;
import com.obmelor.utils.customswipe.swipemenu.SwipeMenuListView;
import com.obmelor.utils.customswipe.swipemenu.SwipeMenuView;

public class SwipeAdapter implements WrapperListAdapter, SwipeMenuView.OnSwipeItemClickListener {
    public final ListAdapter wrapped;
    public final Context context;

    public SwipeAdapter(Context context, ListAdapter adapter) {
        this.wrapped = adapter;
        this.context = context;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return wrapped.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return wrapped.isEnabled(position);
    }

    /**
     * Every row returned is a SwipeMenuLayout. A new row gets its content from the wrapped
     * adapter, a menu from configureMenu, and the list view's open and close interpolators; parent
     * must be a SwipeMenuListView or the cast throws. A recycled row is closed first so it doesn't
     * show an open menu for another item, then it gets its new position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout layout;

        // The wrapped adapter is given null here and the old content view for recycled rows; a new
        // menu is built only for new rows.
        if (convertView == null) {
            convertView = wrapped.getView(position, convertView, parent);
            SwipeContext swipeContext = new SwipeContext(context);
            configureMenu(swipeContext);
            SwipeMenuView menuView = new SwipeMenuView(swipeContext);
            menuView.setOnSwipeItemClickListener(this);

            SwipeMenuListView listView = (SwipeMenuListView)parent;

            layout = new SwipeMenuLayout(
                    convertView,
                    menuView,
                    listView.getCloseInterpolator(),
                    listView.getOpenInterpolator());
            layout.setPosition(position);
        } else {
            layout = (SwipeMenuLayout)convertView;
            layout.closeMenu();
            layout.setPosition(position);
            // The return value is ignored, so the wrapped adapter must fill the view it is given
            // rather than return a different one.
            wrapped.getView(position, layout.contentView, parent);
        }

        return layout;
    }

    // Subclasses fill in the menu items.
    public void configureMenu(SwipeContext swipeContext) {
        throw null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrapped.unregisterDataSetObserver(observer);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrapped.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // Passing view types through means the list only hands a row a recycled layout whose
        // content view came from the same type.
        return wrapped.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return wrapped.isEmpty();
    }
}
