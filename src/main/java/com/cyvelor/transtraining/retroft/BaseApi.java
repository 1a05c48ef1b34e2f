/*
 * Contract for building Retrofit: callers supply an OkHttp interceptor and a converter factory
 * through builders, then obtain the built Retrofit.
 */
package com.cyvelor.transtraining.retroft;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public interface BaseApi {

    OkHttpClient.Builder setInterceptor(Interceptor interceptor);

    Retrofit.Builder setConverterFactory(Converter.Factory factory);

    Retrofit getRetrofit();
}
