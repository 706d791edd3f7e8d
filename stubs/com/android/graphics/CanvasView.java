// Stand-in for the CanvasView drawing library (com.android.graphics), written for this app.
package com.android.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws strokes over a background bitmap. Strokes are kept in view coordinates and scaled to the
 * bitmap's size by getBitmap.
 */
public class CanvasView extends View {

    public enum Drawer { PEN, LINE, RECTANGLE, CIRCLE, ELLIPSE, QUBIC_BEZIER }

    private final List<Stroke> history = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private Bitmap background;
    private CanvasListener listener;
    private Drawer drawer = Drawer.PEN;
    private int strokeColor = Color.BLACK;
    private int fillColor = Color.TRANSPARENT;
    private float strokeWidth = 3f;
    private int opacity = 255;

    public CanvasView(Context context) {
        super(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CanvasListener listener) {
        this.listener = listener;
    }

    /** Sets the background image; the stroke history is kept. */
    public void drawBitmap(Bitmap bitmap) {
        background = bitmap;
        invalidate();
    }

    /** A new bitmap of the background (or of the view when there is none) with every stroke. */
    public Bitmap getBitmap() {
        int width = background != null ? background.getWidth() : getWidth();
        int height = background != null ? background.getHeight() : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            canvas.drawBitmap(background, 0, 0, null);
        }
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.scale((float) width / getWidth(), (float) height / getHeight());
        }
        for (Stroke stroke : history) {
            stroke.draw(canvas);
        }
        return bitmap;
    }

    public boolean undo() {
        return move(history, undone);
    }

    public boolean redo() {
        return move(undone, history);
    }

    /** Removes the background and every stroke. */
    public void clear() {
        boolean changed = !history.isEmpty();
        history.clear();
        undone.clear();
        current = null;
        background = null;
        invalidate();
        if (changed) {
            notifyChanged();
        }
    }

    public Drawer getDrawer() {
        return drawer;
    }

    public void setDrawer(Drawer drawer) {
        this.drawer = drawer;
    }

    public void setPaintStrokeColor(int color) {
        strokeColor = color;
    }

    public int getPaintFillColor() {
        return fillColor;
    }

    /** Closed shapes (rectangle, circle, ellipse) are filled with this colour. */
    public void setPaintFillColor(int color) {
        fillColor = color;
    }

    public float getPaintStrokeWidth() {
        return strokeWidth;
    }

    public void setPaintStrokeWidth(float width) {
        strokeWidth = width;
    }

    public int getOpacity() {
        return opacity;
    }

    /** Alpha of later strokes, 0 to 255. */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (Stroke stroke : history) {
            stroke.draw(canvas);
        }
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(drawer, paint(strokeColor, Paint.Style.STROKE), paint(fillColor, Paint.Style.FILL));
                current.points.add(new PointF(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (current == null) {
                    return false;
                }
                current.points.add(new PointF(event.getX(), event.getY()));
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap without movement leaves no stroke.
                    if (current.hasMoved()) {
                        history.add(current);
                        undone.clear();
                        notifyChanged();
                    }
                    current = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private Paint paint(int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * opacity / 255);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    private boolean move(List<Stroke> from, List<Stroke> to) {
        if (from.isEmpty()) {
            return false;
        }
        to.add(from.remove(from.size() - 1));
        invalidate();
        notifyChanged();
        return true;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onCanvasViewChanged(!history.isEmpty());
        }
    }

    private static final class Stroke {
        final Drawer drawer;
        final Paint stroke;
        final Paint fill;
        final List<PointF> points = new ArrayList<>();

        Stroke(Drawer drawer, Paint stroke, Paint fill) {
            this.drawer = drawer;
            this.stroke = stroke;
            this.fill = fill;
        }

        boolean hasMoved() {
            PointF start = points.get(0);
            for (PointF p : points) {
                if (p.x != start.x || p.y != start.y) {
                    return true;
                }
            }
            return false;
        }

        void draw(Canvas canvas) {
            PointF s = points.get(0);
            PointF e = points.get(points.size() - 1);
            RectF box = new RectF(Math.min(s.x, e.x), Math.min(s.y, e.y), Math.max(s.x, e.x), Math.max(s.y, e.y));
            Path path = new Path();
            switch (drawer) {
                case PEN:
                    path.moveTo(s.x, s.y);
                    for (PointF p : points) {
                        path.lineTo(p.x, p.y);
                    }
                    canvas.drawPath(path, stroke);
                    return;
                case LINE:
                    canvas.drawLine(s.x, s.y, e.x, e.y, stroke);
                    return;
                case QUBIC_BEZIER:
                    // A quadratic curve from start to end through the touch point farthest from
                    // the chord (reached at t = 0.5).
                    PointF peak = s;
                    float best = -1f;
                    for (PointF p : points) {
                        float d = Math.abs((e.x - s.x) * (s.y - p.y) - (s.x - p.x) * (e.y - s.y));
                        if (d > best) {
                            best = d;
                            peak = p;
                        }
                    }
                    path.moveTo(s.x, s.y);
                    path.quadTo(2 * peak.x - (s.x + e.x) / 2, 2 * peak.y - (s.y + e.y) / 2, e.x, e.y);
                    canvas.drawPath(path, stroke);
                    return;
                case RECTANGLE:
                    path.addRect(box, Path.Direction.CW);
                    break;
                case CIRCLE:
                    path.addCircle(s.x, s.y, (float) Math.hypot(e.x - s.x, e.y - s.y), Path.Direction.CW);
                    break;
                case ELLIPSE:
                    path.addOval(box, Path.Direction.CW);
                    break;
            }
            canvas.drawPath(path, fill);
            canvas.drawPath(path, stroke);
        }
    }
}
