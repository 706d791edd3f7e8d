package com.tools.screenshot.editing.video;

import ab.utils.CollectionUtils;

final class ImageItemPredicate implements CollectionUtils.Predicate<MergeableItem> {

    static final ImageItemPredicate INSTANCE = new ImageItemPredicate();

    private ImageItemPredicate() {
    }

    @Override
    public boolean apply(MergeableItem item) {
        return MergeImagesActivityPresenter.isImageItem(item);
    }
}
