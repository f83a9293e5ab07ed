/*
 * Builds one Retrofit instance with a Gson converter and a main-thread callback executor, and
 * exposes the generated RestApis proxy. Each new RestClient builds its own pair, and no state is
 * shared between instances.
 */
package com.ralvivia.atlas.carspakistan.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.ralvivia.atlas.carspakistan.helpers.Constants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    private final Retrofit retrofit;
    private final RestApis apiServices;

    public RestClient() {
        // Retrofit requires BASE_URL to end with a slash. The default Gson from create() ignores
        // @Expose, so every field of the reply classes is read.
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    // answers reach the screens on the main thread, as on a phone
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // post queues the callback instead of running it inline, so it runs after
                        // the main thread's current work, even when the call was enqueued from the
                        // main thread.
                        handler.post(command);
                    }
                })
                .build();
        apiServices = retrofit.create(RestApis.class);
    }

    public RestApis getApiServices() {
        return apiServices;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
