package com.cyvelor.transtraining.api;

import com.cyvelor.transtraining.BuildConfig;
import com.cyvelor.transtraining.retroft.BaseApi;
import com.cyvelor.transtraining.retroft.LoggingInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's server. The server address is one setting: the system
 * property {@link #SERVER_PROPERTY}, {@link URLConfig#BASE_URL} when it is not set.
 */
public class Api implements BaseApi {
    public static final String SERVER_PROPERTY = "transtraining.server";

    private static RetrofitService retrofitService;
    private static String serviceUrl;

    private final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

    public static String getServerUrl() {
        return System.getProperty(SERVER_PROPERTY, URLConfig.BASE_URL);
    }

    /**
     * The service is built again when the server setting has changed since the last call.
     */
    public static synchronized RetrofitService getInstance() {
        String url = getServerUrl();
        if (retrofitService == null || !url.equals(serviceUrl)) {
            Api api = new Api();
            api.setInterceptor(new LoggingInterceptor(BuildConfig.LOG_DEBUG));
            api.setConverterFactory(GsonConverterFactory.create());
            retrofitService = api.getRetrofit().create(RetrofitService.class);
            serviceUrl = url;
        }
        return retrofitService;
    }

    @Override
    public OkHttpClient.Builder setInterceptor(Interceptor interceptor) {
        return clientBuilder.addInterceptor(interceptor);
    }

    @Override
    public Retrofit.Builder setConverterFactory(Converter.Factory factory) {
        return retrofitBuilder.addConverterFactory(factory);
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofitBuilder.baseUrl(getServerUrl())
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
