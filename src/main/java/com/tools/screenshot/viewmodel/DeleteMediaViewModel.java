/*
 * ViewModel that deletes an Image through DomainModel off the main thread and reports the boolean
 * outcome through a LiveData that observers can watch.
 */
package com.tools.screenshot.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.doodle.common.bolts.ExceptionLoggerContinuation;

import bolts.Task;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import javax.inject.Inject;

public class DeleteMediaViewModel extends ViewModel {
  private final MutableLiveData<Boolean> deleteImageLiveData = new MutableLiveData<>();
  private final DomainModel domainModel;

  @Inject
  DeleteMediaViewModel(DomainModel domainModel) {
    this.domainModel = domainModel;
  }

  public LiveData<Boolean> getDeleteImageLiveData() {
    return deleteImageLiveData;
  }

  /**
   * Returns at once while Bolts runs the callable in the background; a failure of that task is
   * passed on to ExceptionLoggerContinuation.
   */
  public void delete(Image image) {
    Task.callInBackground(new DeleteImageCallable(this, image))
            .continueWith(new ExceptionLoggerContinuation());
  }


  final Boolean deleteImage(Image image) throws Exception {
    boolean result = domainModel.delete(image);
    // postValue may be called from any thread and delivers the value to observers on the main
    // thread; if delete throws, nothing is posted.
    deleteImageLiveData.postValue(result);
    return result;
  }
}
