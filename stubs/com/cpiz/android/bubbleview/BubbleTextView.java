// Stand-in for the cpiz BubbleTextView (not served by any reachable registry), written from the app's use: a TextView drawn
// on a rounded bubble (the theme's accent colour) whose arrow points down from the middle of its bottom edge.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float radius;
    private final float arrowHeight;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        arrowHeight = 6 * density;
        // The fill comes only from the theme accent. This stub ignores the library's XML bubble
        // attributes.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, 0xFF444444));
        a.recycle();
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bodyBottom = getHeight() - arrowHeight;
        float middle = getWidth() / 2f;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), bodyBottom), radius, radius, Path.Direction.CW);
        path.moveTo(middle - arrowHeight, bodyBottom);
        path.lineTo(middle, getHeight());
        path.lineTo(middle + arrowHeight, bodyBottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
