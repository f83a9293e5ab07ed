package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.TipsModal;

import java.util.List;

public class RetroTipsPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<TipsModal> response;

    public List<TipsModal> getResponse() {
        return response;
    }
}
