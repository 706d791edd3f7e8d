package com.tools.screenshot.editing.video;

import ab.utils.CollectionUtils;

final class StringArrayFactory implements CollectionUtils.ArrayFactory<String> {

    static final StringArrayFactory INSTANCE = new StringArrayFactory();

    private StringArrayFactory() {
    }

    @Override
    public String[] newArray(int length) {
        return MergeImagesActivityPresenter.newStringArray(length);
    }
}
