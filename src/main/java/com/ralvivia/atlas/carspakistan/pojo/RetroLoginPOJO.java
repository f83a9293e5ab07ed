/*
 * Login reply parsed by Gson: the inherited success fields plus a Response that bundles the user's
 * profile, three activity counters and the list of registered cars. Response is the outer class's
 * only field, and User and Car appear only inside it. Ids are boxed Integers while the counters
 * are primitive ints, so an absent id reads as null but an absent counter reads as 0.
 */
package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;

import java.util.List;

public class RetroLoginPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class User {

        /**
         * cid is boxed, so an absent id reads as null, and unboxing it into an int throws.
         */
        @SerializedName("cid")
        @Expose
        private Integer cid;
        @SerializedName("cfname")
        @Expose
        private String cfname;
        @SerializedName("cemail")
        @Expose
        private String cemail;
        @SerializedName("contact")
        @Expose
        private String contact;

        public Integer getCid() {
            return cid;
        }

        public String getCfname() {
            return cfname;
        }

        public String getCemail() {
            return cemail;
        }

        public String getContact() {
            return contact;
        }
    }

    public static class Car {

        @SerializedName("carID")
        @Expose
        private Integer carID;
        @SerializedName("owner")
        @Expose
        private String owner;
        /**
         * model is read as an Integer, so a non-numeric JSON string here makes Gson fail the whole
         * parse.
         */
        @SerializedName("model")
        @Expose
        private Integer model;
        @SerializedName("regNb")
        @Expose
        private String regNb;
        /**
         * makeYear, meterReading and purchaseDate are Strings, so any number or date in them is
         * parsed by the caller, if at all.
         */
        @SerializedName("makeYear")
        @Expose
        private String makeYear;
        @SerializedName("frameNb")
        @Expose
        private String frameNb;
        @SerializedName("meterReading")
        @Expose
        private String meterReading;
        @SerializedName("purchaseDate")
        @Expose
        private String purchaseDate;

        public Integer getCarID() {
            return carID;
        }

        public String getOwner() {
            return owner;
        }

        public Integer getModel() {
            return model;
        }

        public String getRegNb() {
            return regNb;
        }

        public String getMakeYear() {
            return makeYear;
        }

        public String getFrameNb() {
            return frameNb;
        }

        public String getMeterReading() {
            return meterReading;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }
    }

    public static class Response {

        @SerializedName("user")
        @Expose
        private User user;
        /**
         * The three counters are primitive ints, so an absent key or a JSON null leaves 0.
         */
        @SerializedName("appointments")
        @Expose
        private int appointments;
        @SerializedName("complains")
        @Expose
        private int complains;
        @SerializedName("testDrivers")
        @Expose
        private int testDrivers;
        /**
         * cars is null, not empty, when the key is absent; an empty JSON array gives an empty
         * list.
         */
        @SerializedName("cars")
        @Expose
        private List<Car> cars;

        public User getUser() {
            return user;
        }

        public int getAppointments() {
            return appointments;
        }

        public int getComplains() {
            return complains;
        }

        public int getTestDrivers() {
            return testDrivers;
        }

        public List<Car> getCars() {
            return cars;
        }
    }
}
