package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsMyOrderModal;

import java.util.List;

public class RetroSparePartsMyOrderPOJO {

    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    @SerializedName("response")
    @Expose
    private List<SparePartsMyOrderModal> response;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public String getException() {
        return exception;
    }

    public List<SparePartsMyOrderModal> getResponse() {
        return response;
    }
}
