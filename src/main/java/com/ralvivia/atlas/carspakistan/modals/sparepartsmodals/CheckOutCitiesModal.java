/*
 * Gson model of one checkout city: an id, a location name and two integer values read from
 * over_land and over_night.
 */
package com.ralvivia.atlas.carspakistan.modals.sparepartsmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutCitiesModal {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Primitive int: an absent or null key leaves 0, which cannot be told apart from a real 0,
     * whereas the boxed id becomes null.
     */
    @SerializedName("over_land")
    @Expose
    private int overLand;
    @SerializedName("over_night")
    @Expose
    private int overNight;

    public Integer getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public int getOverLand() {
        return overLand;
    }

    public int getOverNight() {
        return overNight;
    }
}
