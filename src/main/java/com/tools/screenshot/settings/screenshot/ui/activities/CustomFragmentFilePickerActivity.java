/*
 * Gives the picker library a fragment subclass so that picked files come back in a single Uri
 * form.
 */
package com.tools.screenshot.settings.screenshot.ui.activities;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;
import com.nononsenseapps.filepicker.FilePickerFragment;

import java.io.File;

/**
 * The file picker with a fragment that returns the picked file as a file Uri, whose path is the file's path.
 */
public class CustomFragmentFilePickerActivity extends AbstractFilePickerActivity<File> {

    /**
     * The base activity calls this with the options it read, and every one reaches setArgs
     * unchanged, so the fragment acts as a normal FilePickerFragment apart from toUri.
     */
    @Override
    protected AbstractFilePickerFragment<File> getFragment(@Nullable String startPath, int mode, boolean allowMultiple,
            boolean allowCreateDir, boolean allowExistingFile, boolean singleClick) {
        FileUriFragment fragment = new FileUriFragment();
        fragment.setArgs(startPath, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick);
        return fragment;
    }

    public static class FileUriFragment extends FilePickerFragment {

        @NonNull
        @Override
        public Uri toUri(@NonNull File file) {
            // Uri.fromFile gives a file-scheme Uri, so callers can read the picked path with
            // getPath and need no content provider.
            return Uri.fromFile(file);
        }
    }
}
