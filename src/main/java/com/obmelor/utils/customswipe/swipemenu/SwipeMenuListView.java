/*
 * Splits each touch gesture between scrolling the list and swiping a row. On every down,
 * startTouch records the start point, finds the SwipeMenuLayout under the finger, closes a
 * different row that is open, and passes the down to the row so it records its own start. Once a
 * move goes further sideways than down and beyond the touch slop, the list intercepts the gesture,
 * and onTouchEvent forwards the remaining moves and the release to that row. Other gestures go to
 * the ListView as usual.
 */
package com.obmelor.utils.customswipe.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ListView;

/**
 * ListView whose rows (SwipeMenuLayout, from a SwipeAdapter) can be swiped left to reveal their
 * menu. A horizontal move goes to the touched row; a vertical one scrolls the list. Touching
 * another row closes the open one.
 */
public class SwipeMenuListView extends ListView {

    public final Interpolator openInterpolator = new DecelerateInterpolator();
    public final Interpolator closeInterpolator = new DecelerateInterpolator();
    /**
     * System minimum distance, in pixels, before a movement counts as a drag.
     */
    public final int touchSlop;
    public SwipeMenuLayout touchedRow;
    public boolean isSwiping;
    public float downX;
    public float downY;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
            // Let the list see the whole gesture, so a swipe can be taken from the row's children.
            super.onInterceptTouchEvent(ev);
            // The down is never intercepted, so the row's children still get taps. When no child
            // takes it, onTouchEvent receives the same down and startTouch runs a second time; it
            // finds the same row and only records the same coordinates again.
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // isSwiping latches: once a gesture counts as horizontal, every later move goes to
                // the row even if it turns vertical, and returning true keeps the ListView from
                // scrolling.
                if (isSwiping || isHorizontalSwipe(ev)) {
                    isSwiping = true;
                    if (touchedRow != null) {
                        touchedRow.onSwipe(ev);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release of a swipe goes to the row, which then decides whether to open or
                // close; without it the row would be left partly slid.
                if (isSwiping) {
                    isSwiping = false;
                    if (touchedRow != null) {
                        touchedRow.onSwipe(ev);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public final void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        isSwiping = false;
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        // pointToPosition returns -1 when no row is under the point; getChildAt then gets an
        // out-of-range index and returns null, so the check below finds no row.
        View child = getChildAt(position - getFirstVisiblePosition());
        SwipeMenuLayout row = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (touchedRow != null && touchedRow != row && touchedRow.isOpen()) {
            touchedRow.smoothCloseMenu();
        }
        touchedRow = row;
        if (touchedRow != null) {
            touchedRow.onSwipe(ev);
        }
    }

    public final boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Both must hold: a move of 20 px sideways and 25 px down stays with the list even when 20
        // is above the slop.
        return dx > touchSlop && dx > dy;
    }
}
