package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetroSAPpojo {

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

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("cell")
        @Expose
        private String cell;
        @SerializedName("cnic")
        @Expose
        private String cnic;

        public String getName() {
            return name;
        }

        public String getCell() {
            return cell;
        }

        public String getCnic() {
            return cnic;
        }
    }
}
