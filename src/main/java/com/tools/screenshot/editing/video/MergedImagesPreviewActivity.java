package com.tools.screenshot.editing.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.tools.screenshot.R;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.navigation.ExtrasGetter;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows the images at the given paths merged into one (stacked top to bottom, or side by side);
 * saving returns the new image as the result.
 */
public class MergedImagesPreviewActivity extends AppCompatActivity {
    private static final String EXTRA_PATHS = "EXTRA_PATHS";
    private static final String EXTRA_HORIZONTALLY = "EXTRA_HORIZONTALLY";

    private Bitmap merged;

    public static Intent intentStart(Context context, String[] paths) {
        return new Intent(context, MergedImagesPreviewActivity.class).putExtra(EXTRA_PATHS, paths);
    }

    public static Intent intentStartHorizontally(Context context, String[] paths) {
        return intentStart(context, paths).putExtra(EXTRA_HORIZONTALLY, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merged_images_preview);
        merged = merge(getIntent().getStringArrayExtra(EXTRA_PATHS), getIntent().getBooleanExtra(EXTRA_HORIZONTALLY, false));
        if (merged == null) {
            Toast.makeText(this, R.string.failed_to_load_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image_view)).setImageBitmap(merged);
    }

    /**
     * Null when a file does not decode.
     */
    @Nullable
    private static Bitmap merge(String[] paths, boolean horizontally) {
        Bitmap[] bitmaps = new Bitmap[paths.length];
        int width = 0;
        int height = 0;
        for (int i = 0; i < paths.length; i++) {
            bitmaps[i] = BitmapFactory.decodeFile(paths[i]);
            if (bitmaps[i] == null) {
                return null;
            }
            width = horizontally ? width + bitmaps[i].getWidth() : Math.max(width, bitmaps[i].getWidth());
            height = horizontally ? Math.max(height, bitmaps[i].getHeight()) : height + bitmaps[i].getHeight();
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int offset = 0;
        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, horizontally ? offset : 0, horizontally ? 0 : offset, null);
            offset += horizontally ? bitmap.getWidth() : bitmap.getHeight();
        }
        return result;
    }

    public void onSaveClick(View view) {
        try {
            Parcelable image = AppComponentFactory.create(this).domainModel().save(merged);
            setResult(RESULT_OK, new Intent().putExtra(ExtrasGetter.EXTRA_MERGED_IMAGE, image));
            finish();
        } catch (IOException e) {
            Timber.e(e);
            Toast.makeText(this, R.string.failed_to_save_image, Toast.LENGTH_SHORT).show();
        }
    }
}
