/*
 * Gson model of one spare part as a flat record of vehicle, model, name, code, price and category,
 * all held as text. It is Serializable, and since every field is a String the whole object
 * serializes.
 */
package com.ralvivia.atlas.carspakistan.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SparePartsModel implements Serializable {

    @SerializedName("vehicle")
    @Expose
    private String vehicle;
    @SerializedName("vmodel")
    @Expose
    private String vmodel;
    @SerializedName("pname")
    @Expose
    private String pname;
    @SerializedName("pcode")
    @Expose
    private String pcode;
    /**
     * The price is a String, so a JSON number and a quoted value both load as text, and callers
     * parse it before any arithmetic.
     */
    @SerializedName("pprice")
    @Expose
    private String pprice;
    @SerializedName("pcat")
    @Expose
    private String pcat;

    public String getVehicle() {
        return vehicle;
    }

    public String getVmodel() {
        return vmodel;
    }

    public String getPname() {
        return pname;
    }

    public String getPcode() {
        return pcode;
    }

    public String getPprice() {
        return pprice;
    }

    public String getPcat() {
        return pcat;
    }
}
