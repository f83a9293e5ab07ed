package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetroDeliveryStatusPOJO {

    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    @SerializedName("response")
    @Expose
    private Response response;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public String getException() {
        return exception;
    }

    public Response getResponse() {
        return response;
    }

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
