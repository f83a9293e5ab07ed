/*
 * Gson model of one row in a spare-parts order list: the order id, total price, tracking number
 * and status, all as Strings.
 */
package com.ralvivia.atlas.carspakistan.modals.sparepartsmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SparePartsMyOrderModal {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("tracking_number")
    @Expose
    private String trackingNumber;
    /**
     * The status is free text from the server, and no set of allowed values is enforced here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getStatus() {
        return status;
    }
}
