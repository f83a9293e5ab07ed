/*
 * Gson model of three text fields from the "address", "city" and "discount" keys. discount stays a
 * String, so any arithmetic needs parsing first.
 */
package com.ralvivia.atlas.carspakistan.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandPartnerDetailsModal {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("discount")
    @Expose
    private String discount;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDiscount() {
        return discount;
    }
}
