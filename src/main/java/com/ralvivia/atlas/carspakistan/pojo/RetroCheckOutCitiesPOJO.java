package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.CheckOutCitiesModal;

import java.util.List;

public class RetroCheckOutCitiesPOJO {

    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    @SerializedName("response")
    @Expose
    private List<CheckOutCitiesModal> response;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public String getException() {
        return exception;
    }

    public List<CheckOutCitiesModal> getResponse() {
        return response;
    }
}
