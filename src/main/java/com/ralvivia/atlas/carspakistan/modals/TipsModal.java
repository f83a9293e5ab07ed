/*
 * Gson model that keeps only a tip's title from the JSON key "title" and ignores any other keys.
 */
package com.ralvivia.atlas.carspakistan.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipsModal {

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
