/*
 * Sign-up reply: the inherited success fields plus the new user's id and car id.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

public class RetroRegisterPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        /**
         * Both ids are boxed, so an absent key gives null, and unboxing null into an int throws.
         */
        @SerializedName("uid")
        @Expose
        private Integer uid;
        @SerializedName("carID")
        @Expose
        private Integer carID;

        public Integer getUid() {
            return uid;
        }

        public Integer getCarID() {
            return carID;
        }
    }
}
