/*
 * The "response" array becomes a list of DealersModal; an absent key leaves it null.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.DealersModal;

import java.util.List;

public class RetroDealersPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<DealersModal> response;

    public List<DealersModal> getResponse() {
        return response;
    }
}
