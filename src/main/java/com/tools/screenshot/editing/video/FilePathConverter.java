package com.tools.screenshot.editing.video;

import ab.utils.CollectionUtils;

final class FilePathConverter implements CollectionUtils.Function<MergeableItem, String> {

    static final FilePathConverter INSTANCE = new FilePathConverter();

    private FilePathConverter() {
    }

    @Override
    public String apply(MergeableItem item) {
        return MergeImagesActivityPresenter.getFilePath(item);
    }
}
