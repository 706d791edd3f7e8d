/*
 * Base for edit screens that size a target view to the edited bitmap and then ask for a bitmap
 * scaled to that view's laid-out size. Dependencies are injected in onCreate. In onActivityCreated
 * the fragment takes the activity-scoped EditViewModel and registers one ScaleObserver on both its
 * ready and bitmap-changed streams. listenForLayout attaches a one-shot global layout listener,
 * and onGlobalLayout reads the view's measured size and observes the scaled LiveData for that
 * size. Subclasses supply the view to scale and decide how to consume a bitmap.
 */
package com.tools.screenshot.editing.image;

import ab.preferences.ISharedPreferences;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.doodle.common.utils.ViewUtils;

import com.tools.screenshot.di.AppComponentFactory;

import javax.inject.Inject;

public abstract class AbstractAutoScaleEditImageFragment extends BaseEditFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    @Inject ISharedPreferences preferences;

    @Inject ViewModelProvider.Factory viewModelFactory;

    EditViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onActivityCreated, which reads viewModelFactory to build
        // the view model.
        AppComponentFactory.create(getActivity()).inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so every fragment of the edit screen that asks this way gets the
        // same EditViewModel and its bitmap.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(EditViewModel.class);

        ScaleObserver scaleObserver = new ScaleObserver(this);
        viewModel.getReadyLiveData().observe(this, scaleObserver);
        viewModel.getBitmapChangedLiveData().observe(this, scaleObserver);
    }

    final void listenForLayout(Boolean visible) {
        // Null and false both skip registration; only an explicit true attaches the listener.
        if ((visible != null) && visible) {
            getScaledView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        View view = getScaledView();
        // Removed first so the listener fires once per listenForLayout call rather than on every
        // later layout pass.
        ViewUtils.removeGlobalLayoutListener(view, this);

        // The width and height are read only after layout, so they are the real on-screen size
        // (for example after setViewSize has taken effect), not zero from an unmeasured view.
        viewModel.getScaledLiveData(view.getWidth(), view.getHeight()).observe(this, new ScaledBitmapObserver(this));
    }

    final void onBitmapReady(Boolean ready) {
        Bitmap bitmap = viewModel.getBitmap();
        if(bitmap != null) {
            // the view size is updated based on the bitmap
            setViewSize(bitmap.getWidth(), bitmap.getHeight());
            consume(bitmap);
        }
    }

    private void setViewSize(int width, int height) {
        View view = getScaledView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @NonNull
    abstract View getScaledView();

    abstract void consume(Bitmap bitmap);

}
