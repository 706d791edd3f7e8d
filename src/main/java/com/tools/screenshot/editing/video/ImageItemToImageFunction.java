package com.tools.screenshot.editing.video;

import ab.utils.CollectionUtils;

import com.tools.screenshot.domainmodel.Image;

final class ImageItemToImageFunction implements CollectionUtils.Function<MergeableItem, Image> {

    static final ImageItemToImageFunction INSTANCE = new ImageItemToImageFunction();

    private ImageItemToImageFunction() {
    }

    @Override
    public Image apply(MergeableItem item) {
        return MergeImagesActivityPresenter.toImage(item);
    }
}
