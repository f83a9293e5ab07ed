/*
 * Gson model of one tracked position with its odometer reading, Serializable since every field is
 * a Float or a String.
 */
package com.ralvivia.atlas.carspakistan.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackerModal implements Serializable {

    /**
     * Boxed Float, so an absent "lat" or "lng" key leaves null, and unboxing that into a float
     * throws.
     */
    @SerializedName("lat")
    @Expose
    private Float latitude;
    @SerializedName("lng")
    @Expose
    private Float longitude;
    @SerializedName("odometer")
    @Expose
    private String odoMeter;

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public String getOdoMeter() {
        return odoMeter;
    }
}
