/*
 * Starts a Retrofit call as soon as it is constructed and routes the outcome to an
 * iResponseHandler. Each outcome is tagged with the caller's request code, so one handler can tell
 * its requests apart. A 2xx reply goes to onSuccess; a non-2xx reply has its error body decoded
 * into a GenericResponse for onFailure; and a network or decoding exception goes to onApiCrash.
 */
package com.ralvivia.atlas.carspakistan.retrofit;

import application.MainApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RestCaller {

    private int REQ_CODE = 0;
    iResponseHandler handler;
    Call call;

    /**
     * Request codes must be positive; zero or less throws NumberFormatException before anything is
     * sent. A Call can be enqueued only once, so pass an unused or cloned one.
     */
    public RestCaller(iResponseHandler iResponseHandle, Call call, final int reqCode) throws NumberFormatException {

        if (reqCode <= 0)
            throw new NumberFormatException();

        REQ_CODE = reqCode;

        this.handler = iResponseHandle;
        this.call = call;
        this.call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    handler.onSuccess(call, response, REQ_CODE);
                } else {
                    // Parse the error body into a GenericResponse; null if it can't be read
                    GenericResponse genericResponse = null;

                    Retrofit retrofit = MainApplication.getRestClient().getRetrofit();
                    Converter<ResponseBody, GenericResponse> converter = retrofit.responseBodyConverter(GenericResponse.class, new Annotation[0]);
                    try {
                        genericResponse = converter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    handler.onFailure(call, genericResponse, REQ_CODE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                handler.onApiCrash(call, t, REQ_CODE);
            }
        });

    }
}
