/*
 * An image that is itself a File, so it can be handed straight to file APIs and to the DAOs that
 * take File collections. It can also be put in a Parcel: writeToParcel stores only the path
 * string, and CREATOR rebuilds an Image from it.
 */
package com.tools.screenshot.domainmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.File;

/**
 * An image file; it travels in intents and bundles by its path.
 */
public class Image extends File implements Parcelable {

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            // Reads back the single string written by writeToParcel, so the two must keep the same
            // fields in the same order.
            return new Image(source.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public Image(@NonNull String path) {
        super(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // getPath keeps the path exactly as the Image was constructed with.
        dest.writeString(getPath());
    }
}
