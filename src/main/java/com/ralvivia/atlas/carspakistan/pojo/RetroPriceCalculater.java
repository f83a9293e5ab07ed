/*
 * Gson model for a price calculation reply: a success flag, an exception text and a nested
 * Response. Response lists the chosen car, destination, tax-filer item and optional features, each
 * as a label/price pair, plus transmission and total price strings. LalbePrice holds the pair, and
 * its four empty subclasses give each JSON object its own type. Every class here implements
 * Serializable, so a whole reply can go through Java serialization; each inner instance carries
 * its enclosing object, which is Serializable as well.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RetroPriceCalculater implements Serializable {

    /**
     * This is an Integer, so a missing "is_success" key gives null rather than 0.
     */
    @SerializedName("is_success")
    @Expose
    private Integer isSuccess;
    @SerializedName("exception")
    @Expose
    private String exception;
    @SerializedName("response")
    @Expose
    private RetroPriceCalculater.Response response;

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public RetroPriceCalculater.Response getResponse() {
        return response;
    }

    public void setResponse(RetroPriceCalculater.Response response) {
        this.response = response;
    }

    // Shared label/price pair; getters return "" instead of null
    public class LalbePrice implements Serializable {

        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("label")
        @Expose
        private String label;

        public String getLabel() {
            if(label == null)
                return "";
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPrice() {
            if(price == null)
                return "";
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

    /**
     * The subclasses add no members and each decodes only "label" and "price", so LalbePrice's
     * null-to-empty getters apply to all of them.
     */
    public class Car extends LalbePrice {
    }

    public class Destination extends LalbePrice {
    }

    public class OptionalFeature extends LalbePrice {
    }

    public class TaxFiler extends LalbePrice {
    }

    /**
     * Only the transmission and totalPrice getters turn null into "". The car, destination and
     * taxFiler getters and the feature list come back null when their keys are missing.
     */
    public class Response implements Serializable{

        @SerializedName("car")
        @Expose
        private RetroPriceCalculater.Car car;
        @SerializedName("destination")
        @Expose
        private RetroPriceCalculater.Destination destination;
        /**
         * The keys "OptionalFeatures" and "TaxFiler" are capitalised and are matched
         * case-sensitively.
         */
        @SerializedName("OptionalFeatures")
        @Expose
        private List<RetroPriceCalculater.OptionalFeature> optionalFeature = null;


        @SerializedName("TaxFiler")
        @Expose
        private RetroPriceCalculater.TaxFiler taxFiler;

        @SerializedName("transmission")
        @Expose
        private String transmission;
        /**
         * Kept as the server's string. Nothing here sums the item prices, so this value is the
         * server's own total.
         */
        @SerializedName("totalPrice")
        @Expose
        private String totalPrice;

        public RetroPriceCalculater.Car getCar() {
            return car;
        }

        public void setCar(RetroPriceCalculater.Car car) {
            this.car = car;
        }

        public RetroPriceCalculater.Destination getDestination() {
            return destination;
        }

        public void setDestination(RetroPriceCalculater.Destination destination) {
            this.destination = destination;
        }

        public List<RetroPriceCalculater.OptionalFeature> getOptionalFeature() {
            return optionalFeature;
        }

        public void setOptionalFeature(List<RetroPriceCalculater.OptionalFeature> optionalFeature) {
            this.optionalFeature = optionalFeature;
        }

        public String getTransmission() {
            if(transmission == null)
                return "";
            return transmission;
        }

        public void setTransmission(String transmission) {
            this.transmission = transmission;
        }

        public String getTotalPrice() {
            if(totalPrice == null)
                return "";
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public RetroPriceCalculater.TaxFiler getTaxFiler() {
            return taxFiler;
        }

        public void setTaxFiler(RetroPriceCalculater.TaxFiler taxFiler) {
            this.taxFiler = taxFiler;
        }
    }

}
