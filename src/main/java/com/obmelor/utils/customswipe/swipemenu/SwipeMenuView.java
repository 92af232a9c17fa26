/*
 * Builds a horizontal strip of buttons from the SwipeContext's items. Each button is a vertical
 * LinearLayout holding an optional icon above an optional title. A button's id is its index in the
 * item list, and this view listens to every button's clicks, so onClick reads the tapped item from
 * the id and reports it with the SwipeContext. SwipeMenuLayout registers itself through setLayout,
 * and clicks are reported only while that row is open.
 */
package com.obmelor.utils.customswipe.swipemenu;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.swipe.SwipeContext;
import app.ui.swipe.SwipeMenu;

import java.util.List;

/**
 * The row of menu items revealed behind a swiped list row, one button per SwipeMenu of the
 * SwipeContext (its width, background, icon above title). The item's index is its view id.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    /**
     * Told which item of an open menu was tapped; does nothing unless overridden.
     */
    public interface OnSwipeItemClickListener {
        /**
         * index is the tapped button's view id, equal to the item's position in
         * SwipeContext.getItems().
         */
        default void onItemClick(SwipeMenuView view, SwipeContext menu, int index) {
        }
    }

    public final SwipeContext swipeContext;
    public SwipeMenuLayout layout;
    public OnSwipeItemClickListener onSwipeItemClickListener;

    public SwipeMenuView(SwipeContext swipeContext) {
        super(swipeContext.getContext());
        this.swipeContext = swipeContext;
        setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenu> items = swipeContext.getItems();
        // Items are added in list order, so the indices and ids are 0, 1, 2 and so on.
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    public final void addItem(SwipeMenu item, int index) {
        LinearLayout button = new LinearLayout(getContext());
        // The id is read back only in onClick, so it must stay equal to the index passed here.
        button.setId(index);
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER);
        button.setBackground(item.getBackground());
        button.setOnClickListener(this);
        // The item's width is taken as pixels; the height matches this strip, which
        // SwipeMenuLayout forces to the row's height.
        addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            button.addView(icon);
        }
        if (item.getTitle() != null) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            button.addView(title);
        }
    }

    @Override
    public void onClick(View v) {
        // A click is reported only while the row's open flag is set and a listener is present, so
        // a tap on a menu that is partly revealed by a drag or is closing does nothing.
        if (onSwipeItemClickListener != null && layout != null && layout.isOpen()) {
            onSwipeItemClickListener.onItemClick(this, swipeContext, v.getId());
        }
    }

    public void setLayout(SwipeMenuLayout layout) {
        this.layout = layout;
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener onSwipeItemClickListener) {
        this.onSwipeItemClickListener = onSwipeItemClickListener;
    }
}
