/*
 * Same shape as RetroCitiesPOJO: the "response" array is read into CityModel items, and it is null
 * when absent.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.CityModel;

import java.util.List;

public class RetroDestinationsPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<CityModel> response;

    public List<CityModel> getResponse() {
        return response;
    }
}
