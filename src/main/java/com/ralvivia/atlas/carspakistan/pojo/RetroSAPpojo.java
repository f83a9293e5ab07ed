/*
 * Reply read by Gson with a nested record of a name, a cell number and a CNIC, all Strings;
 * getResponse is null when the reply has no "response" object.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

public class RetroSAPpojo extends GenericResponse {

    @SerializedName("response")
    @Expose
    private Response response;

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
        /**
         * Kept as a String, so a dashed CNIC keeps its dashes and leading zeros are not lost.
         */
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
