// Stand-in for the VintageChroma colour picker (com.pavelsikun.vintagechroma), written for this app.
package com.pavelsikun.vintagechroma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pavelsikun.vintagechroma.colormode.ColorMode;

/**
 * Picks an opaque colour with one seek bar per RGB channel, each showing its decimal value, over
 * a preview. OK hands the colour to the listener; Cancel hands nothing.
 */
public class ChromaDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    private static final String KEY_COLOR = "color";

    private OnColorSelectedListener listener;
    private final SeekBar[] bars = new SeekBar[3];
    private final TextView[] values = new TextView[3];
    private View preview;

    public static class Builder {
        private int initialColor = Color.GRAY;
        private OnColorSelectedListener listener;

        /** RGB is the only colour mode. */
        public Builder colorMode(ColorMode colorMode) {
            // The mode is ignored and RGB channels are always shown, unlike VintageChroma, where
            // the mode decides which channels the picker offers.
            return this;
        }

        /** DECIMAL is the only indicator mode. */
        public Builder indicatorMode(IndicatorMode indicatorMode) {
            // Ignored; values always show in decimal, whereas VintageChroma can also show them in
            // hex.
            return this;
        }

        public Builder initialColor(int initialColor) {
            this.initialColor = initialColor;
            return this;
        }

        public Builder onColorSelected(OnColorSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public ChromaDialog create() {
            ChromaDialog dialog = new ChromaDialog();
            Bundle args = new Bundle();
            args.putInt(KEY_COLOR, initialColor);
            dialog.setArguments(args);
            // Not kept across recreation: a recreated dialog's OK only closes it.
            dialog.listener = listener;
            return dialog;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        int color = state != null ? state.getInt(KEY_COLOR, Color.GRAY) : Color.GRAY;
        Context context = getActivity();
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        String[] names = {"R", "G", "B"};
        for (int i = 0; i < 3; i++) {
            LinearLayout row = new LinearLayout(context);
            TextView name = new TextView(context);
            name.setText(names[i]);
            values[i] = new TextView(context);
            values[i].setMinEms(3);
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(channels[i]);
            bars[i].setOnSeekBarChangeListener(this);
            row.addView(name);
            row.addView(bars[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(values[i]);
            layout.addView(row);
        }
        update();
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onColorSelected(getColor());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (preview != null) {
            outState.putInt(KEY_COLOR, getColor());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        update();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private int getColor() {
        return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
    }

    private void update() {
        for (int i = 0; i < 3; i++) {
            values[i].setText(String.valueOf(bars[i].getProgress()));
        }
        preview.setBackgroundColor(getColor());
    }
}
