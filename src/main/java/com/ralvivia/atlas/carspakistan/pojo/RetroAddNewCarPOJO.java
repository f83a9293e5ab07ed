/*
 * Reply to adding a car: the inherited success flag and error text, plus a nested object that
 * holds the new car's id.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

public class RetroAddNewCarPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        /**
         * carID is a String here, while RetroLoginPOJO.Car and RetroRegisterPOJO.Response hold it
         * as an Integer.
         */
        @SerializedName("carID")
        @Expose
        private String carID;

        public String getCarID() {
            return carID;
        }
    }
}
