/*
 * Holds one list row and its menu side by side and slides them left together, by any distance from
 * 0 to the menu's width. layoutAt is where both children get their positions: touch moves passed
 * on by the list, open and close animations stepped in computeScroll, and ordinary layout passes
 * all call it. The open flag holds the target state. It is set when an animation starts, and
 * onLayout and computeScroll read it to choose which end to hold or which Scroller to follow.
 */
package com.obmelor.utils.customswipe.swipemenu;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * One list row: the adapter's view on top and its SwipeMenuView to the right of it. Swiping left
 * slides the row over to reveal the menu; released past half the menu's width it opens fully,
 * otherwise it slides back.
 */
public class SwipeMenuLayout extends FrameLayout {

    public static final int ANIMATION_MILLIS = 350;

    public final View contentView;
    public final SwipeMenuView menuView;
    public final Scroller openScroller;
    public final Scroller closeScroller;
    /**
     * The adapter position this row shows; here it is only stored and returned.
     */
    public int position;
    public boolean open;
    public float downX;
    /**
     * Slide distance at the moment closing started; computeScroll subtracts the close Scroller's
     * progress from it.
     */
    public int closeStartX;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
                           Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        openScroller = new Scroller(getContext(), openInterpolator);
        closeScroller = new Scroller(getContext(), closeInterpolator);
        // List layout params, because this view is the row that goes into an AbsListView.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuView.setLayout(this);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu is measured at its natural width and forced to the content's height, so its
        // buttons fill the row; that width is the open distance used everywhere else.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A layout pass while open keeps the row slid out instead of snapping it shut.
        int offset = open ? menuView.getMeasuredWidth() : 0;
        layoutAt(offset);
    }

    /**
     * Places the row moved left by distance pixels (0 = closed, menu width = open).
     */
    public final void layoutAt(int distance) {
        int menuWidth = menuView.getMeasuredWidth();
        // Clamped to 0..menu width, so dragging past either end stops at that end.
        int x = Math.max(0, Math.min(distance, menuWidth));
        int width = getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        contentView.layout(-x, 0, width - x, height);
        // The menu's left edge always sits at the content's right edge: at distance 40 with a 100
        // px menu in a 400 px row, content spans -40..360 and the menu 360..460.
        menuView.layout(width - x, 0, width - x + menuWidth, height);
    }

    /**
     * Follows one touch event of a horizontal swipe on this row, as handed on by the list.
     */
    public boolean onSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is how far the finger has moved left since the down, plus the menu
                // width if the row started open: dragging an open 100 px menu right by 30 px gives
                // -30 + 100 = 70.
                int distance = (int) (downX - event.getX()) + (open ? menuView.getMeasuredWidth() : 0);
                layoutAt(distance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // -contentView.getLeft() is the current slide distance. With a 100 px menu, more
                // than 50 opens; exactly 50 or less closes.
                if (-contentView.getLeft() > menuView.getMeasuredWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Only the Scroller matching the open flag is stepped. Each step lays out again and posts
        // another invalidate until computeScrollOffset returns false.
        if (open) {
            if (openScroller.computeScrollOffset()) {
                layoutAt(openScroller.getCurrX());
                postInvalidate();
            }
        } else if (closeScroller.computeScrollOffset()) {
            // The close Scroller counts up from 0 to closeStartX, so this distance falls from
            // closeStartX to 0.
            layoutAt(closeStartX - closeScroller.getCurrX());
            postInvalidate();
        }
    }

    public void smoothOpenMenu() {
        open = true;
        int current = -contentView.getLeft();
        // Scrolls from the current distance to the full width, so a half-open row covers only the
        // rest of the way in the 350 ms.
        openScroller.startScroll(current, 0, menuView.getMeasuredWidth() - current, 0, ANIMATION_MILLIS);
        postInvalidate();
    }

    public void smoothCloseMenu() {
        open = false;
        closeStartX = -contentView.getLeft();
        closeScroller.startScroll(0, 0, closeStartX, 0, ANIMATION_MILLIS);
        postInvalidate();
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void closeMenu() {
        // A close Scroller still running would otherwise keep moving the row on the next
        // computeScroll, undoing the layoutAt(0) below.
        if (!closeScroller.isFinished()) {
            closeScroller.abortAnimation();
        }
        if (!openScroller.isFinished()) {
            openScroller.abortAnimation();
        }
        open = false;
        layoutAt(0);
    }

    public boolean isOpen() {
        return open;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
