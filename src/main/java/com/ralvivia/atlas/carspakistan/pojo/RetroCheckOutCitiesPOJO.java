/*
 * The "response" array becomes a list of CheckOutCitiesModal entries; the list is null when the
 * reply has no such key.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.CheckOutCitiesModal;

import java.util.List;

public class RetroCheckOutCitiesPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<CheckOutCitiesModal> response;

    public List<CheckOutCitiesModal> getResponse() {
        return response;
    }
}
