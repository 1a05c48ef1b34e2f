package com.cyvelor.transtraining.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvelor.transtraining.R;

import com.cyvelor.transtraining.utils.WindowManagerUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.RxActivity;

import io.reactivex.ObservableTransformer;

/**
 * Base of the app's screens: requests bound to the screen's lifecycle, the immersive title bar
 * and plain screen starts.
 */
public class MyBaseActivity extends RxActivity {

    public void setImmerseLayout(View statusBar) {
        WindowManagerUtils.setImmerseLayout(this, statusBar);
    }

    /**
     * The title bar of the screens that look their views up: the title, and back closes the screen.
     */
    public void setTitleBar(String title) {
        ((TextView) findViewById(R.id.tvTitile)).setText(title);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void startCommonActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Ends the request's stream when the screen ends, so no answer reaches a destroyed screen.
     */
    public <T> ObservableTransformer<T, T> getTransformer(LifecycleTransformer<T> transformer) {
        return transformer;
    }
}
