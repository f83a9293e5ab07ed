/*
 * Gson wrapper whose "response" array becomes a list of SparePartsModal, with an Integer success
 * flag and an exception text.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsModal;

import java.util.ArrayList;

public class RetroSparePartsPOJO {

    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    /**
     * Shared by the browse, other-model, model, category and generic parts calls in RestApis; null
     * when the key is missing.
     */
    @SerializedName("response")
    @Expose
    private ArrayList<SparePartsModal> response;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public ArrayList<SparePartsModal> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<SparePartsModal> response) {
        this.response = response;
    }

}
