/*
 * The "response" array becomes a list of BrandPartnerDetailsModal; callers null-check it, since an
 * absent key leaves the field null.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.BrandPartnerDetailsModal;

import java.util.List;

public class RetroBrandPartnerDetailsPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<BrandPartnerDetailsModal> response;

    public List<BrandPartnerDetailsModal> getResponse() {
        return response;
    }
}
