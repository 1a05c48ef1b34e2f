/*
 * OkHttp interceptor that times each call and, when enabled through the constructor, logs the
 * response URL, body, elapsed time and headers; the no-argument constructor leaves logging off.
 */
package com.cyvelor.transtraining.retroft;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    private boolean isOpenLog = false;

    public LoggingInterceptor() {
    }

    public LoggingInterceptor(boolean isOpenLog) {
        this.isOpenLog = isOpenLog;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        if (isOpenLog) {
            // peekBody copies at most 1 MiB, leaving the real body unread for the caller; a longer
            // body is logged cut short.
            ResponseBody body = response.peekBody(1024 * 1024);
            // Elapsed nanoseconds are divided by 1e6 for milliseconds, so 2,500,000 ns is shown as
            // 2.5ms.
            Log.i("Network Info", String.format("接收响应: [%s] %n返回json:【%s】%n耗时:%.1fms%n%s",
                    response.request().url(),
                    body.string(),
                    (t2 - t1) / 1e6d,
                    response.headers()));
        }
        return response;
    }
}
