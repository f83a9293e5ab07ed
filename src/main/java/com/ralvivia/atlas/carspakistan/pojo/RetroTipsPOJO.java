package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.modals.TipsModal;

import java.util.List;

public class RetroTipsPOJO {

    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    @SerializedName("response")
    @Expose
    private List<TipsModal> response;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public String getException() {
        return exception;
    }

    public List<TipsModal> getResponse() {
        return response;
    }
}
