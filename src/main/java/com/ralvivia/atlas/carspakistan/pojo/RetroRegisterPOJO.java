package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetroRegisterPOJO {

    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    @SerializedName("response")
    @Expose
    private Response response;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public String getException() {
        return exception;
    }

    public Response getResponse() {
        return response;
    }

    public static class Response {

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
