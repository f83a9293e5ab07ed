/*
 * The "response" array is read into a list of BrandCategoryModal; an absent key leaves null, and
 * an empty array gives an empty list.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.BrandCategoryModal;

import java.util.List;

public class RetroBrandCategoryPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<BrandCategoryModal> response;

    public List<BrandCategoryModal> getResponse() {
        return response;
    }
}
