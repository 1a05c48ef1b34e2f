/*
 * Shows a page fetched from the server. The "url" and "postUrl" extras are POSTed as a form on an
 * io thread, and the returned HTML is loaded into the WebView on the main thread, under the title
 * from the "title" extra. A failed request is only logged, and the page stays empty.
 */
package com.cyvelor.transtraining.ui;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.cyvelor.transtraining.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A page from the server: POSTs the "postUrl" form to "url" and shows the HTML it answers, under
 * the "title" extra.
 */
public class WebSimpleActivity extends MyBaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_simple);
        setImmerseLayout(findViewById(R.id.vStatusBar));
        setTitleBar(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.webView);
        // The form body comes from the "postUrl" extra, not from a URL; both strings are read
        // once, when the screen is created.
        load(getIntent().getStringExtra("url"), getIntent().getStringExtra("postUrl"));
    }

    private void load(final String url, final String form) {
        // fromCallable runs the blocking call when the stream is subscribed, on the io scheduler;
        // bindToLifecycle drops the result once the screen is destroyed.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The form string is sent as the body unchanged, so it must already be URL-encoded
                // key=value pairs.
                Request request = new Request.Builder().url(url)
                        .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form))
                        .build();
                // try-with-resources closes the response after its body has been read into a
                // string; a new OkHttpClient is built for each load.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    return response.body().string();
                }
            }
        }).compose(getTransformer(this.<String>bindToLifecycle()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String html) {
                        // Passing url as the base lets relative links and resources in the HTML
                        // resolve against the page's own address.
                        webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Log.e("WebSimple", "onError: ", e);
                    }
                });
    }
}
