/*
 * Reply to a delivery-status query: the inherited success fields plus one nested object with an
 * order number, customer name, car details and delivery date, all Strings.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

public class RetroDeliveryStatusPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * getResponse is null when the reply has no "response" object, so callers check it before
     * using these getters. The delivery date stays raw text, and no date format is checked here.
     */
    public static class Response {

        @SerializedName("orderNumber")
        @Expose
        private String orderNumber;
        @SerializedName("customerName")
        @Expose
        private String customerName;
        @SerializedName("carDetails")
        @Expose
        private String carDetails;
        @SerializedName("deliveryDate")
        @Expose
        private String deliveryDate;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCarDetails() {
            return carDetails;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }
    }
}
