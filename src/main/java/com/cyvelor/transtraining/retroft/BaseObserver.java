/*
 * Default RxJava observer for network calls: subclasses override only what they need, and the
 * shared progress bar is dismissed whether the stream fails or completes.
 */
package com.cyvelor.transtraining.retroft;

import android.util.Log;

import com.cyvelor.transtraining.widgets.MyProgressBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        MyProgressBar.dismiss();
        Log.e(TAG, "onError:" + e.toString());
    }

    @Override
    public void onComplete() {
        MyProgressBar.dismiss();
    }
}
