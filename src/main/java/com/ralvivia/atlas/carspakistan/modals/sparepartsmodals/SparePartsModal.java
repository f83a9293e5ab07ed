/*
 * Gson model of one catalogue spare part: identity, description, price, weight, matching models,
 * category and stock. Every value except the weight arrives as a String. Only the first seven
 * fields have setters, so the other four change only through deserialization. It is Serializable,
 * and its fields are Strings and one float.
 */
package com.ralvivia.atlas.carspakistan.modals.sparepartsmodals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SparePartsModal implements Serializable {

    /**
     * The id is a String here, unlike the Integer id of CheckOutCitiesModal, so ids are compared
     * with equals.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sku")
    @Expose
    private String sku;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Price, default cart value and stock quantity are text; a JSON number or a string both load,
     * and callers parse them before any arithmetic or comparison.
     */
    @SerializedName("unit_price")
    @Expose
    private String unitPrice;
    @SerializedName("unit_default_cart_value")
    @Expose
    private String unitDefaultCartValue;
    /**
     * Primitive float: an absent or null "unit_weight" leaves 0.0f.
     */
    @SerializedName("unit_weight")
    @Expose
    private float unitWeight;
    @SerializedName("models_desc")
    @Expose
    private String modelsDesc;
    @SerializedName("other_name")
    @Expose
    private String otherName;
    /**
     * category_id is also a String, so matching it against a category's id needs equals, not ==.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("in_stock_quantity")
    @Expose
    private String inStockQuantity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitDefaultCartValue() {
        return unitDefaultCartValue;
    }

    public void setUnitDefaultCartValue(String unitDefaultCartValue) {
        this.unitDefaultCartValue = unitDefaultCartValue;
    }

    public float getUnitWeight() {
        return unitWeight;
    }

    public void setUnitWeight(float unitWeight) {
        this.unitWeight = unitWeight;
    }

    public String getModelsDesc() {
        return modelsDesc;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getInStockQuantity() {
        return inStockQuantity;
    }
}
