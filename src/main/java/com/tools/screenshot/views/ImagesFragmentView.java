/*
 * The calls ImagesFragmentPresenter can make back to the fragment it drives.
 */
package com.tools.screenshot.views;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.domainmodel.Image;

import java.util.Collection;

public interface ImagesFragmentView {
    void showLoading();

    void hideLoading();

    void openImage(Image image);

    void addNewItem(IItem item);

    void remove(Collection<Image> images);
}
