package com.ralvivia.atlas.carspakistan.retrofit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This Served As a Interface, It Handles All The Success, Failures And Crashes. It is used when ever Retrofit try to create
 * an API callback
 */


public interface iResponseHandler
{

    /**
     * onSuccess
     * Handles Success Case When an API Call Is Successfully Invoked.
     *
     * @param requestCode Inform Which Request Call Is Synced.
     * @param call        The Original Call Which Was Sent To Server, Along With Data
     * @param response    The Response Received By Success Case.
     */
    void onSuccess(final Call call, final Response response, int requestCode);



    /**
     * onFailure
     * Handles Failure Case Once API Invoked But The Request Did Not Succeed.
     *
     * @param requestCode Inform Which Request Call Is Synced
     * @param call        The Original Call Which Was Sent To Server, Along With Data
     * @param response    The Response Received By The Failure Case
     */
    void onFailure(final Call call, GenericResponse response, int requestCode);

    /**
     * onApiCrash
     * onApiCrash Handles All The Type Of API Crashes.
     *
     * @param requestCode Inform Which Request Call Is Synced
     * @param call        The Original Call Which Was Sent To Server, Along With Data
     * @param throwable   A Throwable Class of Exception
     */
    void onApiCrash(Call call, Throwable throwable, int requestCode);


}
