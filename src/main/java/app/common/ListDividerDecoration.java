/*
 * Draws theme list dividers between RecyclerView items, with the line shortened at both ends by an
 * inset in dp. The names are crossed: a VERTICAL list uses drawHorizontal, one line under each
 * child, and a HORIZONTAL list uses drawVertical, one line to each child's right. getItemOffsets
 * reserves the gap, and onDrawOver paints the divider over the children.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is the theme attribute for the divider; the drawable is read from it once, in the
     * constructor.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public final Context context;
    public final int inset;
    public final Drawable divider;
    public int orientation;

    public ListDividerDecoration(Context context, int orientation, int inset) {
        this.context = context;
        this.inset = inset;
        // The TypedArray is recycled right after the read because it is a pooled object.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        setOrientation(orientation);
    }

    /**
     * Each line starts at the child's right edge plus its right margin and spans the list's inner
     * height, less the inset at top and bottom.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top + dpToPx(inset), right, bottom - dpToPx(inset));
            divider.draw(c);
        }
    }

    /**
     * Only LinearLayoutManager.HORIZONTAL or VERTICAL is accepted; any other int throws before the
     * field is set.
     */
    public final void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * A vertical list gets a gap under each item equal to the divider height; a horizontal list
     * gets a gap to its right equal to the divider width.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == OrientationHelper.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * Drawing happens over the children, so the divider is not hidden by item backgrounds.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == OrientationHelper.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * Each line starts just below the child's bottom margin and spans the list's inner width, less
     * the inset on each side.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left + dpToPx(inset), top, right - dpToPx(inset), bottom);
            divider.draw(c);
        }
    }

    /**
     * The value is scaled by display density and rounded, so 8 dp at density 2.0 gives 16 px.
     */
    public final int dpToPx(int dp) {
        Resources r = context.getResources();
        return Math.round(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()
                )
        );
    }
}
