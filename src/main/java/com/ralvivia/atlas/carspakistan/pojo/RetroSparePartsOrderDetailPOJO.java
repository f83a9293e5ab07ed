/*
 * Reply for one spare-parts order. Its "response" object is read into OrderDetail, which holds the
 * billing and shipping details, the money amounts and a nested list of line Items. Every amount
 * and quantity is a String, so a caller that needs arithmetic parses them first.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

import java.util.List;

public class RetroSparePartsOrderDetailPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private OrderDetail response;

    public OrderDetail getResponse() {
        return response;
    }

    /**
     * It is named OrderDetail rather than Response, but it is filled from the same "response" key
     * used by the other reply classes.
     */
    public static class OrderDetail {

        @SerializedName("billing_first_name")
        @Expose
        private String billingFirstName;
        @SerializedName("billing_address")
        @Expose
        private String billingAddress;
        @SerializedName("shipping_city_name")
        @Expose
        private String shippingCityName;
        @SerializedName("shipping_method")
        @Expose
        private String shippingMethod;
        /**
         * shipment_charges, subtotal and total_price are independent texts, and no rule ties them
         * together here, such as subtotal plus charges equalling the total.
         */
        @SerializedName("shipment_charges")
        @Expose
        private String shipmentCharges;
        @SerializedName("subtotal")
        @Expose
        private String subtotal;
        @SerializedName("total_price")
        @Expose
        private String totalPrice;
        /**
         * items is null when the key is absent and empty for an empty JSON array.
         */
        @SerializedName("items")
        @Expose
        private List<Item> items;

        public String getBillingFirstName() {
            return billingFirstName;
        }

        public String getBillingAddress() {
            return billingAddress;
        }

        public String getShippingCityName() {
            return shippingCityName;
        }

        public String getShippingMethod() {
            return shippingMethod;
        }

        public String getShipmentCharges() {
            return shipmentCharges;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<Item> getItems() {
            return items;
        }

        public static class Item {

            @SerializedName("name")
            @Expose
            private String name;
            @SerializedName("sku")
            @Expose
            private String sku;
            /**
             * unit_quantity is text, and each item's total_price is the server's figure, not one
             * computed from the quantity here.
             */
            @SerializedName("unit_quantity")
            @Expose
            private String unitQuantity;
            @SerializedName("total_price")
            @Expose
            private String totalPrice;

            public String getName() {
                return name;
            }

            public String getSku() {
                return sku;
            }

            public String getUnitQuantity() {
                return unitQuantity;
            }

            public String getTotalPrice() {
                return totalPrice;
            }
        }
    }
}
