/*
 * Crop-and-rotate edit screen built on a CropImageView. It inflates its layout, binds the image
 * view and wires the crop and rotate buttons to listener objects that are given this fragment.
 * Once the activity exists, it fetches the shared EditViewModel and observes its ready stream with
 * a CropResultObserver. showBitmap loads the view model's bitmap into the cropper, and a
 * successful crop replaces both the shown image and the view model's bitmap.
 */
package com.tools.screenshot.editing.image;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.analytics.AnalyticsFactory;
import com.tools.screenshot.di.AppComponentFactory;
import com.tools.screenshot.utils.ToastUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class CropFragment extends BaseEditFragment {

    @Inject ViewModelProvider.Factory viewModelFactory;

    private EditViewModel viewModel;
    private Analytics analytics;

    @BindView(R.id.image_view) CropImageView cropImageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsFactory.create(getActivity());
        AppComponentFactory.create(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        view.findViewById(R.id.crop).setOnClickListener(new CropClickListener(this));
        view.findViewById(R.id.rotate).setOnClickListener(new RotateClickListener(this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on viewModelFactory, which injection in onCreate has already set.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(EditViewModel.class);

        CropResultObserver observer = new CropResultObserver(this);
        viewModel.getReadyLiveData().observe(this, observer);
    }

    final void showBitmap(Boolean show) {
        // Null and false both leave the cropper's image as it is.
        if ((show != null) && show) {
            cropImageView.setImageBitmap(viewModel.getBitmap());
        }
    }

    @Nullable
    @Override
    Bitmap getBitmap() {
        Bitmap bitmap = null;
        try {
            // Any throwable while reading the drawing cache is logged, and the method returns null
            // instead.
            bitmap = cropImageView.getDrawingCache();
        } catch (Throwable t) {
            Timber.e(t);
        }
        return bitmap;
    }

    private void cropImage(View v) {
        Bitmap result = null;
        try {
            result = cropImageView.getCroppedImage();
        } catch (Exception e) {
            // On failure the user sees a short toast, result stays null, and neither the view nor
            // the view model changes.
            ToastUtils.showShortToast(getActivity(), R.string.get_crop_failed_msg);
            Timber.e(e);
        }
        if (result != null) {
            cropImageView.setImageBitmap(result);
            viewModel.updateBitmap(result);
        }
        // Logged whether or not the crop succeeded.
        analytics.logEvent("crop", "image");
    }

    private void rotateImage(View v) {
        // Each press turns the cropper's image by 90 degrees, so four presses bring it back. Only
        // a crop pushes the result to the view model.
        cropImageView.rotateImage(90);
        analytics.logEvent("rotate", "image");
    }

    final void onCropClick(View view) {
        cropImage(view);
    }

    final void onRotateClick(View view) {
        rotateImage(view);
    }
}
