/*
 * Gives the fragment-based screens the same helpers as MyBaseActivity. These are a status bar view
 * sized through WindowManagerUtils, starting another screen with a plain intent, and passing a
 * lifecycle transformer through so that requests end with the screen.
 */
package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.view.View;

import com.cyvelor.transtraining.utils.WindowManagerUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import io.reactivex.ObservableTransformer;

/**
 * Base of the screens that page through question fragments; the same helpers as MyBaseActivity.
 */
public class MyBaseFragmentActivity extends RxFragmentActivity {

    public void setImmerseLayout(View statusBar) {
        WindowManagerUtils.setImmerseLayout(this, statusBar);
    }

    public void startCommonActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Returns its argument unchanged, because an RxLifecycle LifecycleTransformer already is an
     * ObservableTransformer; the method only fixes the type for compose.
     */
    public <T> ObservableTransformer<T, T> getTransformer(LifecycleTransformer<T> transformer) {
        return transformer;
    }
}
