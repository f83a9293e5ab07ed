/*
 * Reply carrying a list of title-and-detail text pairs under "response", with each item read into
 * the nested Response class.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

import java.util.List;

public class RetroOpulentPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<Response> response;

    public List<Response> getResponse() {
        return response;
    }

    /**
     * Response here is a single list element, not the whole reply body as it is in the other reply
     * classes.
     */
    public static class Response {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("detail")
        @Expose
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
