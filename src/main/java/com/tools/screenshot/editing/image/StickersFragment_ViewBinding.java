/*
 * Connects StickersFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and wires the bold toggle to onBoldText and the color and
 * add buttons to chooseColor and enterText. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.tools.screenshot.editing.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.screenshot.R;
import com.xiaopo.flying.sticker.StickerView;

public class StickersFragment_ViewBinding implements Unbinder {
    private StickersFragment target;

    private View boldView;
    private View colorView;
    private View addView;

    @UiThread
    public StickersFragment_ViewBinding(final StickersFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field.
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.bitmap, "field 'imageView'", ImageView.class);
        View boldSource = Utils.findRequiredView(source, R.id.bold_text, "field 'bold' and method 'onBoldText'");
        target.bold = Utils.castView(boldSource, R.id.bold_text, "field 'bold'", CompoundButton.class);
        boldView = boldSource;
        ((CompoundButton) boldSource).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onBoldText(p0, p1);
            }
        });
        View colorSource = Utils.findRequiredView(source, R.id.color, "field 'color' and method 'chooseColor'");
        target.color = Utils.castView(colorSource, R.id.color, "field 'color'", ImageView.class);
        colorView = colorSource;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap opens one dialog.
        colorSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseColor();
            }
        });
        addView = Utils.findRequiredView(source, R.id.add, "method 'enterText'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterText();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StickersFragment target = this.target;
        // target is cleared just below, so a second unbind reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.stickerView = null;
        target.imageView = null;
        target.bold = null;
        target.color = null;

        ((CompoundButton) boldView).setOnCheckedChangeListener(null);
        boldView = null;
        colorView.setOnClickListener(null);
        colorView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
