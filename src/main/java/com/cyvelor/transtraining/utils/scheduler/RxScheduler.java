/*
 * Runs a caller's task once on RxJava's io scheduler and returns at once, without waiting. The
 * outcome reaches no caller: completion does nothing, and an exception thrown by the task is only
 * logged through LogTool.e.
 */
package com.cyvelor.transtraining.utils.scheduler;

import com.cyvelor.transtraining.utils.LogTool;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs small jobs off the main thread.
 */
public class RxScheduler {

    public interface IOTask<T> {
        void doOnIOThread();
    }

    public static <T> void doOnIOThread(final IOTask<T> task) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                task.doOnIOThread();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public void run() {
            }
        }, new Consumer<Throwable>() {
            // An error handler is given so that a failing task is logged here instead of going to
            // RxJava's global error handler.
            @Override
            public void accept(Throwable e) {
                LogTool.e("RxScheduler", "doOnIOThread", e);
            }
        });
    }
}
