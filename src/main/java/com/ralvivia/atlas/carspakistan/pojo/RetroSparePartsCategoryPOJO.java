/*
 * Gson wrapper for a spare parts category reply, holding a success flag, an exception text and a
 * list of SparePartsCategoriesModal read from "response".
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsCategoriesModal;

import java.util.ArrayList;

public class RetroSparePartsCategoryPOJO {

    /**
     * This flag is a Boolean, unlike the Integer flag in the sibling wrappers, so this endpoint's
     * "is_success" is read as true/false. It is null if absent.
     */
    @SerializedName("is_success")
    @Expose
    private Boolean isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    @SerializedName("response")
    @Expose
    private ArrayList<SparePartsCategoriesModal> response;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public ArrayList<SparePartsCategoriesModal> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<SparePartsCategoriesModal> response) {
        this.response = response;
    }

}
