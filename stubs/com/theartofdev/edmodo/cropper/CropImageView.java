// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper), written for this app.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted and centred, with a crop window that starts 10% inside each edge. Dragging
 * near an edge or corner moves that edge; dragging inside moves the whole window.
 */
public class CropImageView extends View {

    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF crop = new RectF(); // in bitmap pixels
    private final float touchRadius;
    private Bitmap bitmap;
    private boolean left, top, right, bottom;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            crop.set(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
        }
        invalidate();
    }

    /** Rotates the held bitmap clockwise by the given degrees; the crop window starts anew. */
    public void rotateImage(int degrees) {
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    /** A new bitmap of the part of the image inside the crop window, or null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int x = Math.round(crop.left);
        int y = Math.round(crop.top);
        int w = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - y));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /** The image as shown (rotations included, without the crop window), so it can be saved. */
    @Override
    public Bitmap getDrawingCache() {
        // Returns the held bitmap itself, not a rendering of the view as View.getDrawingCache
        // would.
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = toView();
        canvas.drawBitmap(bitmap, matrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(crop);
        matrix.mapRect(image);
        matrix.mapRect(window);
        canvas.drawRect(image.left, image.top, image.right, window.top, shade);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, shade);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, shade);
        canvas.drawRect(window, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF window = new RectF(crop);
                toView().mapRect(window);
                boolean near = y > window.top - touchRadius && y < window.bottom + touchRadius
                        && x > window.left - touchRadius && x < window.right + touchRadius;
                left = near && Math.abs(x - window.left) < touchRadius;
                right = near && !left && Math.abs(x - window.right) < touchRadius;
                top = near && Math.abs(y - window.top) < touchRadius;
                bottom = near && !top && Math.abs(y - window.bottom) < touchRadius;
                if (!left && !right && !top && !bottom) {
                    if (!window.contains(x, y)) {
                        return false;
                    }
                    left = right = top = bottom = true; // moves the whole window
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float scale = scale();
                drag((x - lastX) / scale, (y - lastY) / scale);
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void drag(float dx, float dy) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        if (left && right) {
            dx = Math.max(-crop.left, Math.min(dx, w - crop.right));
        }
        if (top && bottom) {
            dy = Math.max(-crop.top, Math.min(dy, h - crop.bottom));
        }
        // The window keeps at least a tenth of the image's size.
        float minW = w / 10;
        float minH = h / 10;
        if (left) {
            crop.left = Math.max(0, Math.min(crop.left + dx, left && right ? w : crop.right - minW));
        }
        if (right) {
            crop.right = Math.min(w, Math.max(crop.right + dx, left && right ? 0 : crop.left + minW));
        }
        if (top) {
            crop.top = Math.max(0, Math.min(crop.top + dy, top && bottom ? h : crop.bottom - minH));
        }
        if (bottom) {
            crop.bottom = Math.min(h, Math.max(crop.bottom + dy, top && bottom ? 0 : crop.top + minH));
        }
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    /** Bitmap pixels to view coordinates: fitted and centred. */
    private Matrix toView() {
        float scale = scale();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
                (getHeight() - bitmap.getHeight() * scale) / 2);
        return matrix;
    }
}
