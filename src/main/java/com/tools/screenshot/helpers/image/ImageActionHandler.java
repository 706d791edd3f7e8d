package com.tools.screenshot.helpers.image;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import java.util.Collection;

import javax.inject.Inject;

import timber.log.Timber;

public class ImageActionHandler {
    private final DomainModel domainModel;

    @Inject
    public ImageActionHandler(DomainModel domainModel) {
        this.domainModel = domainModel;
    }

    public void delete(Image image) {
        if (!domainModel.delete(image)) {
            Timber.e("Failed to delete %s", image);
        }
    }

    public void delete(Collection<Image> images) {
        for (Image image : images) {
            delete(image);
        }
    }
}
