// Stand-in for the daimajia SwipeLayout (not served by any reachable registry), written from the app's use: the last child
// is the surface, the first child the action behind it on the right; dragging the surface left reveals the action.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * This stub supports only a left drag toward the right-hand action. The library's other edges,
 * show modes and swipe listeners are absent.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getRevealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The views behind the surface sit against the right edge, where the drag uncovers them.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int childRight = getWidth() - getPaddingRight();
            child.layout(childRight - child.getMeasuredWidth(), child.getTop(), childRight, child.getBottom());
        }
    }

    /** Closes the row: the surface slides (or, with smooth false, jumps) back over the action. */
    public void close(boolean smooth) {
        settleTo(0, smooth);
    }

    private void settleTo(float offset, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        surface.animate().cancel();
        if (smooth) {
            // A fixed 150 ms animation is used here instead of the library's drag-helper settling.
            surface.animate().translationX(offset).setDuration(150).start();
        } else {
            surface.setTranslationX(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleDrag(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleDrag(ev);
        return true;
    }

    /** Tracks a horizontal drag of the surface; returns true while one is in progress. */
    private boolean handleDrag(MotionEvent ev) {
        View surface = getSurfaceView();
        if (surface == null || getRevealWidth() == 0) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = surface.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    surface.animate().cancel();
                    surface.setTranslationX(Math.max(-getRevealWidth(), Math.min(0, startOffset + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half of the action's width the row stays open, otherwise it closes again.
                    settleTo(surface.getTranslationX() < -getRevealWidth() / 2f ? -getRevealWidth() : 0, true);
                    dragging = false;
                    return true;
                }
                break;
        }
        return dragging;
    }
}
