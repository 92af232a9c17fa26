/*
 * Draws a step indicator: maxState equal-width cells across the view, each holding a numbered
 * filled circle at its centre, with a line between neighbouring circles. Both setters take a
 * StateNumber, store its value and invalidate. onDraw gives the accent colour to circles up to and
 * including currentState and to the lines leading into them, and the hint colour to the rest.
 */
package com.obmelor.utils.customeviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obmelor.R;

/**
 * Step indicator: numbered circles 1..max joined by a line. Steps up to the current one are drawn
 * in the accent colour, later ones in grey.
 */
public class StateProgressBar extends View {

    public enum StateNumber {
        /**
         * The setters accept only these values, so through them both counts stay 1 or 2.
         */
        ONE(1), TWO(2);

        public final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * circlePaint keeps the default FILL style, so the circles are solid and the white numbers sit
     * on top of them.
     */
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int doneColor;
    public final int pendingColor;
    public int currentState = 1;
    public int maxState = 2;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        doneColor = ContextCompat.getColor(context, R.color.accent_color);
        pendingColor = ContextCompat.getColor(context, R.color.hint_color);
        linePaint.setStrokeWidth(2 * density);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(12 * density);
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        currentState = stateNumber.getValue();
        invalidate();
    }

    public void setMaxStateNumber(StateNumber stateNumber) {
        maxState = stateNumber.getValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is the tighter of half the height and half a cell: a 300×40 view with 2 steps
        // has 150 px cells, so the radius is min(20, 75) = 20.
        float radius = Math.min(getHeight() / 2f, getWidth() / (2f * maxState));
        float cellWidth = getWidth() / (float) maxState;
        float centerY = getHeight() / 2f;
        for (int state = 1; state < maxState; state++) {
            // The line after step state is done only when the next step is reached too; with
            // currentState 2, the line from 1 to 2 is coloured.
            linePaint.setColor(state < currentState ? doneColor : pendingColor);
            // Each line runs from the right edge of one circle to the left edge of the next; with
            // the numbers above, that is from 75+20=95 to 225-20=205.
            canvas.drawLine(cellWidth * (state - 0.5f) + radius, centerY,
                    cellWidth * (state + 0.5f) - radius, centerY, linePaint);
        }
        // Subtracting the mean of ascent (negative) and descent centres the digits on centerY. It
        // depends only on the paint, so it is worked out once, outside the loop.
        float textOffset = (numberPaint.descent() + numberPaint.ascent()) / 2;
        for (int state = 1; state <= maxState; state++) {
            float centerX = cellWidth * (state - 0.5f);
            circlePaint.setColor(state <= currentState ? doneColor : pendingColor);
            canvas.drawCircle(centerX, centerY, radius, circlePaint);
            canvas.drawText(String.valueOf(state), centerX, centerY - textOffset, numberPaint);
        }
    }
}
