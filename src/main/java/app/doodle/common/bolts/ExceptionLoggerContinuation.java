/*
 * Used as a continuation, it swallows the task's error after logging it; because it returns
 * normally, the task made by continueWith completes successfully.
 */
package app.doodle.common.bolts;

import bolts.Continuation;
import bolts.Task;

import timber.log.Timber;

/**
 * Ends a task chain: logs the task's error, if any, and passes its result on.
 */
public class ExceptionLoggerContinuation<T> implements Continuation<T, T> {
    @Override
    public T then(Task<T> task) {
        if (task.isFaulted()) {
            Timber.e(task.getError(), "Task failed");
        }
        // A cancelled task is not logged; a faulted or cancelled task gives null here.
        return task.getResult();
    }
}
