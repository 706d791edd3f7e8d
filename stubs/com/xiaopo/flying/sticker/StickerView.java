// Stand-in for the flying sticker library (com.xiaopo.flying.sticker), written for this app.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its child views with the stickers drawn over them. A sticker is dragged by touch, tapped
 * (twice for a double tap), and deleted by dropping it outside the view.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        /**
         * This stub never calls onStickerZoomFinished or onStickerFlipped, because it has no zoom
         * or flip handling; the library fires them after its zoom and flip gestures.
         */
        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private OnStickerOperationListener listener;
    private Sticker touched;
    private Sticker lastClicked;
    private long lastClickTime;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** Adds the sticker centred in the view. */
    public void addSticker(Sticker sticker) {
        sticker.x = (getWidth() - sticker.getWidth()) / 2;
        sticker.y = (getHeight() - sticker.getHeight()) / 2;
        stickers.add(sticker);
        invalidate();
    }

    /** A bitmap of the view's size: its children with the stickers over them. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.drawAtPosition(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && find(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = find(x, y);
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return touched != null;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) {
                    return false;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                dragging |= Math.hypot(x - downX, y - downY) > slop;
                if (dragging) {
                    touched.x += x - lastX;
                    touched.y += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touched != null) {
                    release(touched, event.getEventTime());
                }
                touched = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                return true;
            default:
                return touched != null;
        }
    }

    private void release(Sticker sticker, long time) {
        float cx = sticker.x + sticker.getWidth() / 2;
        float cy = sticker.y + sticker.getHeight() / 2;
        if (!dragging) {
            boolean doubleTap = sticker == lastClicked
                    && time - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
            lastClicked = doubleTap ? null : sticker;
            lastClickTime = time;
            if (listener != null) {
                if (doubleTap) {
                    listener.onStickerDoubleTapped(sticker);
                } else {
                    listener.onStickerClicked(sticker);
                }
            }
        } else if (cx < 0 || cy < 0 || cx > getWidth() || cy > getHeight()) {
            // The library removes a sticker through its delete icon, while this stub removes one
            // when a drag ends with its centre outside the view.
            stickers.remove(sticker);
            invalidate();
            if (listener != null) {
                listener.onStickerDeleted(sticker);
            }
        } else if (listener != null) {
            listener.onStickerDragFinished(sticker);
        }
    }

    private Sticker find(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
