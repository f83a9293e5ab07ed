/*
 * The reply's "response" key holds a JSON array that is read into a list of
 * BrandCatergoryNamesModal; the list is null when the key is absent.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.BrandCatergoryNamesModal;

import java.util.List;

public class RetroBrandCategoryNamePOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<BrandCatergoryNamesModal> response;

    public List<BrandCatergoryNamesModal> getResponse() {
        return response;
    }
}
