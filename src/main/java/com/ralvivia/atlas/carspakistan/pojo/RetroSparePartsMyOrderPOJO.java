/*
 * Reply listing spare-parts orders: the "response" array becomes SparePartsMyOrderModal items, or
 * null when the key is absent.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsMyOrderModal;

import java.util.List;

public class RetroSparePartsMyOrderPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<SparePartsMyOrderModal> response;

    public List<SparePartsMyOrderModal> getResponse() {
        return response;
    }
}
