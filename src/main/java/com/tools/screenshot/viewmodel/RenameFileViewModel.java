/*
 * ViewModel that moves one Image to another through DomainModel on a background thread. It
 * remembers the last source and destination asked for and signals completion through LiveData.
 */
package com.tools.screenshot.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import app.doodle.common.bolts.ExceptionLoggerContinuation;

import bolts.Task;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;

import javax.inject.Inject;

public class RenameFileViewModel extends ViewModel {
  private final MutableLiveData<Boolean> renameLiveData = new MutableLiveData<>();
  private final DomainModel domainModel;
  /**
   * Both fields stay null until the first rename call. After that they hold the latest pair, even
   * while the move is still running or after it has failed.
   */
  @Nullable
  private Image source;
  @Nullable
  private Image destination;

  @Inject
  RenameFileViewModel(DomainModel domainModel) {
    this.domainModel = domainModel;
  }

  public LiveData<Boolean> getRenameLiveData() {
    return renameLiveData;
  }

  @Nullable
  public Image getSource() {
    return source;
  }

  @Nullable
  public Image getDestination() {
    return destination;
  }

  public void rename(Image source, Image destination) {
    this.source = source;
    this.destination = destination;
    Task.callInBackground(new RenameFileCallable(this, source, destination))
            .continueWith(new ExceptionLoggerContinuation());
  }

  final Object renameFile(Image source, Image destination) throws Exception {
    domainModel.move(source, destination);
    // This line is reached only if move returns normally, so in this class observers receive true
    // only on success. A thrown exception leaves the LiveData untouched and passes to the task
    // instead.
    renameLiveData.postValue(true);
    return null;
  }
}
