/*
 * Drawing screen that paints over the edited bitmap on a CanvasView. It extends the auto-scale
 * base with canvasContainer as the scaled view, and consume sizes the canvas to the bitmap and
 * draws the bitmap into it. Brush settings (drawer shape, color, stroke width, opacity) live in
 * default shared preferences through BrushSettings. Each toolbar choice saves through it and then
 * re-applies the stored value to the canvas, so the preferences stay the single source of truth.
 * Size and opacity are picked in a seek-bar dialog whose OK button feeds an IntValueCallback, and
 * canvas changes mark the view model dirty.
 */
package com.tools.screenshot.editing.image;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.graphics.CanvasView;
import com.pavelsikun.vintagechroma.ChromaDialog;
import com.pavelsikun.vintagechroma.IndicatorMode;
import com.pavelsikun.vintagechroma.OnColorSelectedListener;
import com.pavelsikun.vintagechroma.colormode.ColorMode;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;

import timber.log.Timber;

public class DrawOverEditImageFragment extends AbstractAutoScaleEditImageFragment implements OnColorSelectedListener {

    @BindView(R.id.root) ViewGroup root;
    /**
     * Returned by getScaledView, so the base class resizes this view and measures its laid-out
     * size.
     */
    @BindView(R.id.canvas_container) View canvasContainer;
    @BindView(R.id.canvas_view) CanvasView canvasView;
    @BindView(R.id.drawer) ImageView drawer;
    @BindView(R.id.color) AppCompatImageView color;

    /**
     * Created in onCreate, so it exists before onViewCreated applies the stored brush values.
     */
    private BrushSettings settings;
    private Analytics analytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsFactory.create(getActivity());
        // Default shared preferences, separate from the ISharedPreferences injected into the base
        // class.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        settings = new BrushSettings(preferences, AnalyticsFactory.create(getContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draw_over_bitmap, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        canvasView.clear();
        canvasView.setListener(new DrawCanvasListener(this));

        // Pushes the stored drawer, color, width and opacity onto the canvas each time a view is
        // created, since a new view starts without them.
        updateDrawerIcon();
        applyColor();
        applyStrokeWidth();
        applyOpacity();
    }

    /**
     * Marks the shared view model dirty; canUndo does not change what happens.
     */
    final void refreshCanvas(boolean canUndo) {
        viewModel.markDirty();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This local shadows the inherited field but is the same instance, because it comes from
        // the same activity's ViewModelProvider for the same class.
        EditViewModel viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(EditViewModel.class);
        DrawResultObserver observer = new DrawResultObserver(this, viewModel);
        // A second ready observer, alongside the ScaleObserver registered by the base
        // class.
        viewModel.getReadyLiveData().observe(this, observer);
    }

    final void onBitmapReady(EditViewModel viewModel, Boolean ready) {
        // Unlike the base onBitmapReady, this path requires ready to be true and does not resize
        // the scaled container; it only hands the bitmap to consume.
        if( (ready != null) && ready) {
            Bitmap bitmap = viewModel.getBitmap();
            if ( (bitmap != null)) {
                consume(bitmap);
            }
        }
    }

    @Nullable
    @Override
    Bitmap getBitmap() {
        Bitmap bitmap = null;
        try {
            // Any throwable while reading the canvas bitmap is logged, and null is returned.
            bitmap = canvasView.getBitmap();
        } catch (Throwable t) {
            Timber.e(t);
        }
        return bitmap;
    }

    @Override
    void consume(Bitmap bitmap) {
        if(bitmap != null) {
            // The canvas is sized to the bitmap's pixel size before drawing; for example, a
            // 1080x1920 bitmap makes the canvas 1080 by 1920 pixels.
            ViewGroup.LayoutParams layoutParams = canvasView.getLayoutParams();
            layoutParams.width = bitmap.getWidth();
            layoutParams.height = bitmap.getHeight();
            canvasView.setLayoutParams(layoutParams);
            canvasView.drawBitmap(bitmap);
        }
    }

    @Override
    public void onColorSelected(int colorInt) {
        // Saves first, then applyColor reloads from preferences, so the canvas shows exactly what
        // was stored.
        settings.saveColor(colorInt);
        applyColor();
    }

    @NonNull
    @Override
    View getScaledView() {
        return canvasContainer;
    }

    @OnClick(R.id.color)
    void chooseColor() {
        // The dialog starts from the canvas fill color, which applyColor keeps equal to the stroke
        // color.
        new ChromaDialog.Builder()
                .colorMode(ColorMode.RGB)
                .indicatorMode(IndicatorMode.DECIMAL)
                .initialColor(canvasView.getPaintFillColor())
                .onColorSelected(this)
                .create()
                .show(getFragmentManager(), null);
        analytics.logEvent("choose_color", "draw_brush");
    }

    @OnClick(R.id.undo)
    void undo() {
        canvasView.undo();
        analytics.logEvent("undo", "last_draw");
    }

    @OnClick(R.id.redo)
    void redo() {
        canvasView.redo();
        analytics.logEvent("redo", "last_draw");
    }

    @OnClick(R.id.size)
    void chooseSize() {
        // The canvas stroke width is a float and is rounded for the seek bar; for example, 20.4
        // becomes 20.
        showSeekBarDialog(getString(R.string.size), Math.round(canvasView.getPaintStrokeWidth()), new StrokeWidthSelectionListener(this));
        analytics.logEvent("choose_size", "draw_brush");
    }

    final void onSizeSelected(int size) {
        settings.saveSize(size);
        applyStrokeWidth();
    }

    @OnClick(R.id.opacity)
    void chooseOpacity() {
        // Canvas opacity is on a 0 to 255 scale and the dialog works in percent; for example, 128
        // / 255 * 100 = 50.2, which rounds to 50.
        int percent = Math.round((canvasView.getOpacity() / 255f) * 100f);
        showSeekBarDialog(getString(R.string.opacity), percent, new OpacitySelectionListener(this));
        analytics.logEvent("choose_opacity", "draw_brush");
    }

    final void onOpacitySelected(int percentage) {
        // Converts percent back to 0 to 255: 50 gives 255 * 50 / 100 = 127.5, which rounds to 128.
        // A round trip can therefore move by one step, as when 127 becomes 50 percent and then
        // 128.
        int opacity = Math.round(255f * percentage / 100f);
        settings.saveOpacity(opacity);
        applyOpacity();
    }

    @OnClick(R.id.drawer)
    void chooseDrawer(View v){
        PopupMenu popup = new PopupMenu(v.getContext(), v);
        popup.inflate(R.menu.drawers);

        // Checks the menu item that matches the current drawer so the popup shows the active tool;
        // the ids map to drawers as in onDrawerMenuItemSelected.
        CanvasView.Drawer currentDrawer = canvasView.getDrawer();
        switch(currentDrawer) {
            case PEN: { popup.getMenu().findItem(R.id.pen).setChecked(true);
                break;
            }
            case LINE: { popup.getMenu().findItem(R.id.line).setChecked(true);
                break;
            }
            case RECTANGLE: { popup.getMenu().findItem(R.id.rectangle).setChecked(true);
                break;
            }
            case CIRCLE: { popup.getMenu().findItem(R.id.circle).setChecked(true);
                break;
            }
            case ELLIPSE: { popup.getMenu().findItem(R.id.ellipse).setChecked(true);
                break;
            }
            case QUBIC_BEZIER: { popup.getMenu().findItem(R.id.arc).setChecked(true);
                break;
            }
        }

        popup.setOnMenuItemClickListener(new DrawMenuItemClickListener(this));
        popup.show();

        analytics.logEvent("choose_drawer");
    }

    /**
     * An unknown item id saves nothing but still refreshes the icon and returns true, which
     * consumes the click.
     */
    final boolean onDrawerMenuItemSelected(MenuItem item) {
        item.setChecked(true);
        int itemId = item.getItemId();
        if(itemId == R.id.pen) { settings.saveDrawer(CanvasView.Drawer.PEN); }
        else if(itemId == R.id.line) { settings.saveDrawer(CanvasView.Drawer.LINE); }
        else if(itemId == R.id.rectangle) { settings.saveDrawer(CanvasView.Drawer.RECTANGLE); }
        else if(itemId == R.id.circle) { settings.saveDrawer(CanvasView.Drawer.CIRCLE); }
        else if(itemId == R.id.ellipse) { settings.saveDrawer(CanvasView.Drawer.ELLIPSE); }
        else if(itemId == R.id.arc) { settings.saveDrawer(CanvasView.Drawer.QUBIC_BEZIER); }
        // Reloads from preferences rather than using the tapped item, so the canvas and icon match
        // the stored setting.
        updateDrawerIcon();
        return true;
    }

    private void updateDrawerIcon() {
        // Sets the canvas drawer and the toolbar icon together from the stored value.
        CanvasView.Drawer mode = settings.loadDrawer();
        canvasView.setDrawer(mode);
        switch (mode) {
            case PEN: {
                drawer.setImageResource(R.drawable.ic_pen_white_24dp);
                break;
            }
            case LINE: {
                drawer.setImageResource(R.drawable.ic_line_white_24dp);
                break;
            }
            case RECTANGLE: {
                drawer.setImageResource(R.drawable.ic_rectangle_white_24dp);
                break;
            }
            case CIRCLE: {
                drawer.setImageResource(R.drawable.ic_circle_white_24dp);
                break;
            }
            case ELLIPSE: {
                drawer.setImageResource(R.drawable.ic_ellipse_white_24dp);
                break;
            }
            case QUBIC_BEZIER: {
                drawer.setImageResource(R.drawable.ic_arc_white_24dp);
                break;
            }
        }
    }

    private void applyColor() {
        int colorInt = settings.loadColor();
        // Stroke and fill get the same color, and the color button is tinted with it.
        canvasView.setPaintStrokeColor(colorInt);
        canvasView.setPaintFillColor(colorInt);
        color.setColorFilter(colorInt);
    }

    private void showSeekBarDialog(String title, int value, IntValueCallback callback) {
        View view = null;
        // If the dialog layout cannot be inflated, the error is logged and no dialog appears.
        try {
            view = View.inflate(getActivity(), R.layout.dialog_seek_bar, null);
        } catch (Throwable t) {
            Timber.e(t);
        }
        if(view != null) {
            SeekBar seekBar = view.findViewById(R.id.seekbar);
            seekBar.setProgress(value);

            // Only OK reports a value, through SeekBarDialogClickListener; Cancel has a null
            // listener and just dismisses.
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, new SeekBarDialogClickListener(callback, seekBar))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
                    .show();
        }
    }

    static final void onSeekBarConfirmed(IntValueCallback callback,
                                         SeekBar seekBar,
                                         DialogInterface dialog,
                                         int which) {
        // The value is read when OK is pressed, so the last position of the bar is what gets
        // delivered.
        int value = seekBar.getProgress();
        callback.onValueSelected(value);
    }

    private void applyStrokeWidth() {
        int strokeWidth = settings.loadSize();
        canvasView.setPaintStrokeWidth(strokeWidth);
    }

    private void applyOpacity() {
        int opacity = settings.loadOpacity();
        canvasView.setOpacity(opacity);
    }

    /**
     * Receives the seek bar value confirmed in showSeekBarDialog; the size and opacity listeners
     * are passed where this type is expected.
     */
    interface IntValueCallback {
        void onValueSelected(int value);
    }

    /**
     * Keeps the four brush settings in shared preferences, each as an int, and logs every save as
     * a setting change.
     */
    private static class BrushSettings {

        private static final String KEY_DRAWER = "draw_over_bitmap_drawer";
        private static final String KEY_COLOR = "draw_over_bitmap_color";
        private static final String KEY_SIZE = "draw_over_bitmap_size";
        private static final String KEY_OPACITY = "draw_over_bitmap_opacity";

        /**
         * The drawer is stored by enum ordinal, so reordering CanvasView.Drawer would change what
         * saved values mean.
         */
        private static final int DEFAULT_DRAWER = CanvasView.Drawer.PEN.ordinal();
        private static final int DEFAULT_COLOR = Color.BLACK;
        private static final int DEFAULT_STROKE_WIDTH = 20;
        /**
         * 255 is full opacity on the 0 to 255 scale that onOpacitySelected produces.
         */
        private static final int DEFAULT_OPACITY = 255;

        private final SharedPreferences preferences;
        private final Analytics analytics;

        private BrushSettings(SharedPreferences preferences, Analytics analytics) {
            this.preferences = preferences;
            this.analytics = analytics;
        }

        private CanvasView.Drawer loadDrawer() {
            int ordinal = preferences.getInt(KEY_DRAWER, DEFAULT_DRAWER);

            // Searches by ordinal; a stored ordinal with no matching constant falls back to PEN.
            for(CanvasView.Drawer drawer : CanvasView.Drawer.values()) {
                if(drawer.ordinal() == ordinal) {
                    return drawer;
                }
            }

            return CanvasView.Drawer.PEN;
        }

        private int loadColor() {
            return preferences.getInt(KEY_COLOR, DEFAULT_COLOR);
        }

        private int loadSize() {
            return preferences.getInt(KEY_SIZE, DEFAULT_STROKE_WIDTH);
        }

        private int loadOpacity() {
            return preferences.getInt(KEY_OPACITY, DEFAULT_OPACITY);
        }

        private void saveDrawer(CanvasView.Drawer drawer) {
            // apply writes to disk later but updates the in-memory value at once, so the caller's
            // immediate reload sees the new value.
            preferences.edit().putInt(KEY_DRAWER, drawer.ordinal()).apply();
            analytics.logSettingChanged("drawer", drawer.toString());
        }

        private void saveSize(int size) {
            preferences.edit().putInt(KEY_SIZE, size).apply();
            analytics.logSettingChanged("brush_size", String.valueOf(size));
        }

        private void saveOpacity(int opacity) {
            preferences.edit().putInt(KEY_OPACITY, opacity).apply();
            analytics.logSettingChanged("brush_opacity", String.valueOf(opacity));
        }

        private void saveColor(int color) {
            preferences.edit().putInt(KEY_COLOR, color).apply();
            // The color is logged as its signed int; opaque colors such as Color.BLACK are
            // negative.
            analytics.logSettingChanged("brush_color", String.valueOf(color));
        }

    }

}
