/*
 * Draws a circular countdown: a grey full ring, an arc over it whose sweep is progress divided by
 * max, and the progress number centred inside. Each setter stores its value and calls invalidate,
 * so onDraw works everything out again from the fields on the next frame. The Paint and RectF
 * objects are reused between draws.
 */
package com.obmelor.utils.customeviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular countdown: a ring whose coloured arc covers progress/max of the circle, with the
 * progress (the seconds left) written in the middle.
 */
public class CustomProgressBar extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public int max = 100;
    public int progress;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.BLACK);
    }

    /**
     * Colour of the arc.
     */
    public void setColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    /**
     * Colour of the number in the middle.
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on every side because a stroke is centred on the oval's
        // outline; without it the outer half of the ring would be cut off at the view's edge.
        float inset = arcPaint.getStrokeWidth() / 2;
        // The ring fits a square of the shorter side, centred in the view: for a 200×120 px view,
        // size is 120, left is 40 plus the inset and top is 0 plus the inset.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        arcBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(arcBounds, trackPaint);
        // Progress is clamped to 0..max before dividing, and a max of 0 or less gives an empty arc
        // rather than a division by zero; progress 30 of max 60 gives 0.5, a 180-degree sweep, and
        // 75 of 60 gives a full circle.
        float fraction = max > 0 ? Math.max(0, Math.min(progress, max)) / (float) max : 0;
        // The arc starts at the top and runs clockwise.
        canvas.drawArc(arcBounds, -90, 360 * fraction, false, arcPaint);
        // Ascent is negative and descent positive, so subtracting their mean from the vertical
        // centre puts the middle of the glyphs, not the baseline, at the centre.
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The number drawn is the unclamped progress, so it can differ from what the arc shows
        // when progress is outside 0..max.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, textY, textPaint);
    }
}
