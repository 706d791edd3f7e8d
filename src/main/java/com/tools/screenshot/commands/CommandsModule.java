/*
 * Dagger module that exposes app operations as Command objects, so callers hold only the generic
 * contract instead of DomainModel, the retriever factory or FileProvider. Each provider method
 * returns a new anonymous command that captures its dependency. The loading and moving commands
 * simply forward to DomainModel.
 */
package com.tools.screenshot.commands;

import ab.commands.Command;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import java.io.File;
import java.util.List;

import dagger.Provides;

@dagger.Module
public class CommandsModule {

    /**
     * A video's frame; null when the video cannot be read.
     */
    @Provides
    Command<Uri, Void, Bitmap> getBitmap(final SafeMediaMetadataRetriever.Factory factory) {
        return new Command<Uri, Void, Bitmap>() {
            @Override
            public Bitmap execute(Uri input) {
                // Each execution gets its own retriever from the factory; null handling lives in
                // SafeMediaMetadataRetriever.
                return factory.create().getFrame(input);
            }
        };
    }

    /**
     * A content: Uri other apps may read, served by the app's file provider.
     */
    @Provides
    Command<File, Void, Uri> getImageUri(final Context context) {
        return new Command<File, Void, Uri>() {
            @Override
            public Uri execute(File input) {
                // The authority is the package name plus .fileprovider and must match the provider
                // declared in the manifest; FileProvider throws IllegalArgumentException for a
                // file outside its configured paths.
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", input);
            }
        };
    }

    @Provides
    Command<String, Void, List<Image>> loadDirectory(final DomainModel domainModel) {
        return new Command<String, Void, List<Image>>() {
            @Override
            public List<Image> execute(String input) {
                return domainModel.getImages(input);
            }
        };
    }

    @Provides
    Command<Uri, Void, Image> loadUri(final DomainModel domainModel) {
        return new Command<Uri, Void, Image>() {
            @Override
            public Image execute(Uri input) {
                return domainModel.getImage(input);
            }
        };
    }

    @Provides
    Command<MoveImageInput, Void, Boolean> moveImage(final DomainModel domainModel) {
        return new Command<MoveImageInput, Void, Boolean>() {
            @Override
            public Boolean execute(MoveImageInput input) throws Exception {
                // A failed move throws out of execute, so the result is true whenever execute
                // returns.
                domainModel.move(input.source, input.destination);
                return true;
            }
        };
    }
}
