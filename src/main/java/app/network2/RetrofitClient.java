/*
 * Builds and caches one Retrofit instance on first use. It is backed by an OkHttp client with
 * 120-second connect and read timeouts and full request and response logging through HttpLogger.
 * Bodies are converted with Gson, and services may return either Calls or RxJava 2 types.
 */
package app.network2;

import android.os.Handler;
import android.os.Looper;

import app.common.HttpLogger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        // Later calls return the cached instance and ignore any change to the base URL property.
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.readTimeout(120L, TimeUnit.SECONDS);
            okHttpBuilder.connectTimeout(120L, TimeUnit.SECONDS);
            okHttpBuilder.addInterceptor(interceptor);

            OkHttpClient okHttpClient = okHttpBuilder.build();


            // The base URL comes from the api.base.url system property, with a built-in default;
            // Retrofit requires it to end in a slash.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("api.base.url", "https://api.backend.example/api/"))
                    .client(okHttpClient)
                    // Answers reach the callbacks on the main thread, as Retrofit does on a device, whatever the host.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return retrofit;
    }

}
