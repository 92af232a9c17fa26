package com.obmelor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.callbacks.BooleanCallback;
import app.common.AppLogger;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad: draws the path of the finger in black, tells its TouchListener when a signature
 * starts, and can be cleared. saveToFile writes any view (the pad's container) as a PNG.
 */
public class Signature extends View {

    public interface TouchListener {
        void onSignatureStarted();
    }

    /**
     * Given in dp; the constructor scales it by screen density. For example, 3 dp at density 2.0
     * gives a 6 px stroke.
     */
    public static final float STROKE_WIDTH_DP = 3f;

    public final Paint paint = new Paint();
    public final Path path = new Path();
    public final TouchListener touchListener;
    public boolean hasSignature;

    public Signature(Context context, AttributeSet attrs, TouchListener touchListener) {
        super(context, attrs);
        this.touchListener = touchListener;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch-down opens a new subpath, so separate strokes are not joined by a
                // line.
                path.moveTo(x, y);
                // A dot is drawn even if the finger does not move.
                path.lineTo(x + 0.1f, y + 0.1f);
                // The listener hears only the first stroke after creation or clear.
                if (!hasSignature) {
                    hasSignature = true;
                    if (touchListener != null) {
                        touchListener.onSignatureStarted();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // These are points batched since the last event. Without them, fast strokes turn
                // into straight chords.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                break;
            default:
                // Other actions, such as a cancel, are not consumed and trigger no redraw.
                return false;
        }
        invalidate();
        // Returning true on ACTION_DOWN is what delivers the following move and up events.
        return true;
    }

    public void clear() {
        path.reset();
        hasSignature = false;
        invalidate();
    }

    public boolean hasSignature() {
        return hasSignature;
    }

    /**
     * Draws the view into a bitmap of its size and writes it as a PNG to filePath, then reports
     * whether that worked. A view that has not been laid out (zero size) cannot be saved.
     */
    public static void saveToFile(View view, String filePath, BooleanCallback callback) {
        // The callback is always called once, with false on zero size or a write error.
        boolean saved = false;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(new File(filePath))) {
                // PNG is lossless, so Android ignores the quality value.
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                AppLogger.logError(e.getMessage());
            }
            bitmap.recycle();
        }
        callback.onResult(saved);
    }
}
