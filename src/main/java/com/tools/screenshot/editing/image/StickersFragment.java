/*
 * Lets the user place text stickers on a StickerView laid over an ImageView that shows the view
 * model's bitmap. StickerEditor tracks stickers in the order they were added, applies bold and
 * color changes to the newest one still present, and marks the view model dirty on each change.
 * ColorPicker stores the chosen color in preferences and forwards it to a StickerColorListener
 * built with this fragment; new stickers take the stored color and the bold toggle's state.
 * getBitmap renders the sticker view and crops a centered region the size of the shown image.
 * Setup runs in order: the picker in onCreate, the views bound in onViewCreated, and the editor
 * built in onActivityCreated once the sticker view is bound.
 */
package com.tools.screenshot.editing.image;

import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pavelsikun.vintagechroma.ChromaDialog;
import com.pavelsikun.vintagechroma.IndicatorMode;
import com.pavelsikun.vintagechroma.OnColorSelectedListener;
import com.pavelsikun.vintagechroma.colormode.ColorMode;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.TypefaceUtils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import timber.log.Timber;

/**
 * Adds text stickers over the image. getBitmap flattens them, cropped to the image's size.
 */
public class StickersFragment extends AbstractAutoScaleEditImageFragment {
    /**
     * Null until onActivityCreated; setStickerColor, text entry and the bold toggle all use it.
     */
    private StickerEditor stickerEditor;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.bitmap)
    ImageView imageView;
    @BindView(R.id.bold_text)
    CompoundButton bold;
    @BindView(R.id.color)
    ImageView color;
    private ColorPicker colorPicker;
    private Analytics analytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsFactory.create(getActivity());
        // The picker reads and writes the sticker color through the inherited preferences field.
        colorPicker = new ColorPicker(preferences);
        colorPicker.externalListener = new StickerColorListener(this);
    }

    final void setStickerColor(int selectedColor) {
        // Recolors only the newest text sticker; stickers added later take their color from
        // preferences.
        stickerEditor.applyTextColor(selectedColor);
        color.setColorFilter(selectedColor);
        analytics.logSettingChanged("sticker_color", String.valueOf(selectedColor));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stickers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        stickerEditor = new StickerEditor(stickerView, viewModel);
        // The button shows the stored color, which is black if none was saved.
        color.setColorFilter(colorPicker.getStoredColor());
    }

    @Override
    public void consume(@NonNull Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Nullable
    @Override
    Bitmap getBitmap() {
        Bitmap stickerBitmap;
        try {
            // Any failure while rendering is logged and yields null, which the activity's
            // setBitmap then ignores.
            stickerBitmap = stickerView.createBitmap();
        } catch (Throwable e) {
            Timber.e(e);
            return null;
        }
        int stickerBitmapWidth = stickerBitmap.getWidth();
        int stickerBitmapHeight = stickerBitmap.getHeight();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            Bitmap canvasBitmap = null;
            int imageDrawableWidth = drawable.getIntrinsicWidth();
            int imageDrawableHeight = drawable.getIntrinsicHeight();
            // Example: a 1080x1920 sticker bitmap over a 1080x540 image gives startX 0 and startY
            // (1920-540)/2 = 690, so the crop covers rows 690 to 1229.
            int startX = stickerBitmapWidth > imageDrawableWidth ?
                    (stickerBitmapWidth - imageDrawableWidth) / 2 : 0;
            int startY = stickerBitmapHeight > imageDrawableHeight ?
                    (stickerBitmapHeight - imageDrawableHeight) / 2 : 0;
            // If the image is larger than the sticker bitmap in either direction, that start stays
            // 0 and the region overruns, so createBitmap throws and the uncropped bitmap is
            // returned instead.
            try {
                canvasBitmap = Bitmap.createBitmap(stickerBitmap, startX, startY,
                        imageDrawableWidth, imageDrawableHeight);
            } catch (Exception e) {
                Timber.e(e);
            }
            if (canvasBitmap != null) {
                // createBitmap may return the source itself, which must not be recycled because it
                // is the result.
                if (stickerBitmap != canvasBitmap) {
                    stickerBitmap.recycle();
                }
                return canvasBitmap;
            }
        }
        // With no drawable in the image view, the full sticker bitmap is returned uncropped.
        return stickerBitmap;
    }

    @NonNull
    @Override
    View getScaledView() {
        return stickerView;
    }

    @OnClick(R.id.add)
    void enterText() {
        View dialogView = View.inflate(getActivity(), R.layout.dialog_edit_text, null);
        EditText editText = dialogView.findViewById(R.id.edit_text);
        editText.setHint(R.string.text_to_draw);
        // The listener holds both the text field and this fragment; the dialog's OK button goes
        // through it.
        StickerTextInputListener listener = new StickerTextInputListener(this, editText);
        new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, listener)
                .create()
                .show();
        analytics.logEvent("enter_sticker_text");
    }

    final void onTextEntered(EditText editText, DialogInterface dialogInterface, int which) {
        String text = editText.getText().toString();
        // Empty input adds no sticker and shakes the field instead.
        if (StringUtils.isEmpty(text)) {
            editText.startAnimation(AnimationUtils.loadAnimation(editText.getContext(), R.anim.shake));
        } else {
            // A new sticker uses the stored color and the current state of the bold toggle.
            stickerEditor.addText(text, colorPicker.getStoredColor(), bold.isChecked());
            analytics.logEvent("sticker.added");
        }
    }

    @OnClick(R.id.color)
    void chooseColor() {
        // The dialog opens at the stored color; a pick is saved to preferences before the
        // fragment's listener sees it.
        colorPicker.showColorDialog(getActivity()
                .getSupportFragmentManager());
        analytics.logEvent("choose_color", "sticker");
    }

    @OnCheckedChanged(R.id.bold_text)
    void onBoldText(CompoundButton view, boolean bold) {
        // The toggle restyles only the newest text sticker, and its state is also read when the
        // next sticker is added.
        stickerEditor.setBold(getActivity(), bold);
        analytics.logSettingChanged("sticker.boldness", String.valueOf(bold));
    }

    /**
     * Stores the sticker color under one preference key and relays each pick to an optional
     * outside listener.
     */
    private static class ColorPicker {
        private final ISharedPreferences preferences;
        @Nullable
        private OnColorSelectedListener externalListener;
        private final OnColorSelectedListener listener = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(@ColorInt int color) {
                // The color is saved first, so getStoredColor already returns it when the outside
                // listener runs.
                preferences.setInteger("PREF_KEY_STICKER_COLOR", color);
                if (externalListener != null) {
                    externalListener.onColorSelected(color);
                }
            }
        };

        private ColorPicker(ISharedPreferences preferences) {
            this.preferences = preferences;
        }

        private void showColorDialog(FragmentManager manager) {
            new ChromaDialog.Builder()
                    .initialColor(getStoredColor())
                    .colorMode(ColorMode.RGB)
                    .indicatorMode(IndicatorMode.DECIMAL)
                    .onColorSelected(listener)
                    .create().show(manager, null);
        }

        private int getStoredColor() {
            return preferences.getInteger("PREF_KEY_STICKER_COLOR", Color.BLACK);
        }
    }

    /**
     * Mirrors the stickers added to the view so the newest one can be restyled. It holds the view
     * weakly, so once the view is gone each edit is skipped.
     */
    private static class StickerEditor implements StickerView.OnStickerOperationListener {
        private final LinkedList<Sticker> stickers = new LinkedList<>();
        private final WeakReference<StickerView> viewRef;
        private final EditViewModel viewModel;

        StickerEditor(StickerView stickerView, EditViewModel viewModel) {
            viewRef = new WeakReference<>(stickerView);
            // Registers itself so that deletions made in the view reach the list.
            stickerView.setOnStickerOperationListener(this);
            this.viewModel = viewModel;
        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {
        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {
            // Dropping deleted stickers keeps getLast pointing at the newest sticker still shown.
            stickers.remove(sticker);
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {
        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {
        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {
        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        }

        private void setBold(Context context, boolean bold) {
            // Does nothing when no sticker is tracked or the newest one is not a text sticker.
            if (!stickers.isEmpty()) {
                Sticker sticker = stickers.getLast();
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    if (bold) {
                        textSticker.setTypeface(TypefaceUtils.getRobotoBold(context));
                    } else {
                        textSticker.setTypeface(TypefaceUtils.getRobotoRegular(context));
                    }
                    // Marks dirty even if the view has been collected; only the redraw needs the
                    // view.
                    viewModel.markDirty();
                    StickerView view = viewRef.get();
                    if (view != null) {
                        view.invalidate();
                    }
                }
            }
        }

        private void addText(String text, int color, boolean bold) {
            StickerView view = viewRef.get();
            if (view != null) {
                TextSticker sticker = new TextSticker(view.getContext());
                sticker.setText(text);
                sticker.setTextColor(color);
                if (bold) {
                    sticker.setTypeface(TypefaceUtils.getRobotoBold(view.getContext()));
                } else {
                    sticker.setTypeface(TypefaceUtils.getRobotoRegular(view.getContext()));
                }
                // Resized after the text and typeface are set, so the sticker's size fits its
                // content.
                sticker.resizeText();
                addSticker(sticker);
            }
        }

        private void applyTextColor(int color) {
            if (!stickers.isEmpty()) {
                Sticker sticker = stickers.getLast();
                if (sticker instanceof TextSticker) {
                    ((TextSticker) sticker).setTextColor(color);
                    StickerView view = viewRef.get();
                    if (view != null) {
                        view.invalidate();
                    }
                    viewModel.markDirty();
                }
            }
        }

        private void addSticker(Sticker sticker) {
            // A null sticker or a missing view adds nothing, so the list holds only stickers the
            // view actually received.
            if (sticker != null) {
                StickerView view = viewRef.get();
                if (view != null) {
                    view.addSticker(sticker);
                    stickers.add(sticker);
                    viewModel.markDirty();
                }
            }
        }
    }
}
