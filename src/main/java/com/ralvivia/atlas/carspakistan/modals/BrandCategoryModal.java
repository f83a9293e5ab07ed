/*
 * Gson model with an integer id and a name, filled from the "id" and "name" keys; it has getters
 * only.
 */
package com.ralvivia.atlas.carspakistan.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandCategoryModal {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
