package com.ralvivia.atlas.carspakistan.modals.sparepartsmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SparePartCartModal {

    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("quantity")
    @Expose
    private String quantity;

    public String getItemId() {
        return itemId;
    }

    public String getQuantity() {
        return quantity;
    }
}
