// Stand-in for the theartofdev Android-Image-Cropper view (not served by any reachable registry), written from the app's
// use: shows the image under a crop window (rectangle or oval, aspect ratio optionally fixed) that is dragged to move it
// and resized from its bottom-right corner; getCroppedImage cuts that window out of the image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private final float handleSize;
    private Bitmap bitmap;
    private CropShape cropShape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixAspectRatio;
    private boolean touching;
    private boolean resizing;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleSize = 24 * getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * Only stores the ratio, which takes effect only while setFixedAspectRatio(true) is on; in the
     * library this call also turns the fixed aspect ratio on.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetWindow();
    }

    /** Fits the image into the view and puts a window of 90% of the image (or the largest of the fixed ratio) in its middle. */
    private void resetWindow() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float ww = w * 0.9f;
        float wh = h * 0.9f;
        if (fixAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (ww / wh > ratio) ww = wh * ratio; else wh = ww / ratio;
        }
        window.set(imageRect.centerX() - ww / 2, imageRect.centerY() - wh / 2, imageRect.centerX() + ww / 2, imageRect.centerY() + wh / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) outside.addOval(window, Path.Direction.CW); else outside.addRect(window, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (cropShape == CropShape.OVAL) canvas.drawOval(window, paint); else canvas.drawRect(window, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, paint);
                canvas.drawLine(window.left, y, window.right, y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(window.right - handleSize / 2, window.bottom - handleSize / 2, window.right, window.bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Only a touch within handleSize of the bottom-right corner resizes the window,
                // and any other touch moves it; the library's view can also be resized by dragging
                // its other corners and its edges.
                resizing = Math.abs(event.getX() - window.right) < handleSize && Math.abs(event.getY() - window.bottom) < handleSize;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (resizing) resizeBy(dx, dy); else moveBy(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, dx));
        dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, dy));
        window.offset(dx, dy);
    }

    private void resizeBy(float dx, float dy) {
        float width = Math.max(handleSize * 2, Math.min(imageRect.right - window.left, window.width() + dx));
        float height = Math.max(handleSize * 2, Math.min(imageRect.bottom - window.top, window.height() + dy));
        if (fixAspectRatio) {
            float ratio = (float) aspectX / aspectY;
            if (width / height > ratio) width = height * ratio; else height = width / ratio;
        }
        window.right = window.left + width;
        window.bottom = window.top + height;
    }

    /** The part of the image under the crop window; for the oval shape the corners outside the oval are transparent. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty()) return null;
        float scale = bitmap.getWidth() / imageRect.width();
        Rect source = new Rect(
                Math.max(0, Math.round((window.left - imageRect.left) * scale)),
                Math.max(0, Math.round((window.top - imageRect.top) * scale)),
                Math.min(bitmap.getWidth(), Math.round((window.right - imageRect.left) * scale)),
                Math.min(bitmap.getHeight(), Math.round((window.bottom - imageRect.top) * scale)));
        Bitmap cropped = Bitmap.createBitmap(Math.max(1, source.width()), Math.max(1, source.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        Paint cropPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF target = new RectF(0, 0, cropped.getWidth(), cropped.getHeight());
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(target, cropPaint);
            cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(bitmap, source, target, cropPaint);
        return cropped;
    }
}
