package app.network2;

import app.common.HttpLogger;

import java.util.concurrent.TimeUnit;

import l.z;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit built on first use; not synchronized, so concurrent first calls may each
 * build a client.
 */
public class RetrofitClient {

    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Logs full request and response bodies through HttpLogger.
            l.i0.a interceptor = new l.i0.a(new HttpLogger());
            interceptor.a(l.i0.a.a_2.BODY);

            z.a okHttpBuilder = new z.a();
            // Both timeouts set on the builder are 120 seconds.
            okHttpBuilder.b(120L, TimeUnit.SECONDS);
            okHttpBuilder.a(120L, TimeUnit.SECONDS);
            okHttpBuilder.a(interceptor);

            z okHttpClient = okHttpBuilder.a();


            retrofit = new Retrofit.Builder().baseUrl("https://api.backend.example/api/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        }
        return retrofit;
    }

}
