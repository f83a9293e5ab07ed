/*
 * Gson target for a tracking reply, whose TrackerModal points sit under the key "result" rather
 * than "response" as in the reply classes of the pojo package.
 */
package com.ralvivia.atlas.carspakistan.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

import java.util.List;

public class RetroTracksPOJO extends GenericResponse {

    @SerializedName("result")
    @Expose
    private List<TrackerModal> result;

    public List<TrackerModal> getResult() {
        return result;
    }
}
