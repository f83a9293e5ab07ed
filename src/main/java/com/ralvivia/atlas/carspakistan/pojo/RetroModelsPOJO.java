/*
 * Reply that nests the CarModels list one level down, under response.models rather than directly
 * under response.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.CarModels;

import java.util.List;

public class RetroModelsPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * Callers null-check both getResponse() and getModels(), since either level can be absent in
     * the JSON.
     */
    public static class Response {

        @SerializedName("models")
        @Expose
        private List<CarModels> models;

        public List<CarModels> getModels() {
            return models;
        }
    }
}
