package com.cyvelor.transtraining.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * One shared ticker: a new interval replaces the running one, and cancel stops it.
 */
public class RxTimerUtil {
    private static Disposable disposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Calls next.doNext on the main thread every milliseconds ms.
     */
    public static void interval(long milliseconds, final IRxNext next) {
        cancel();
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        next.doNext(number);
                    }
                });
    }

    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
