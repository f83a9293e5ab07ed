package com.ralvivia.atlas.carspakistan.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvivia.atlas.carspakistan.retrofit.GenericResponse;
import com.ralvivia.atlas.carspakistan.modals.sparepartsmodals.SparePartsChildModal;

import java.util.List;

public class RetroSparePartsParentPOJO extends GenericResponse {

    @SerializedName("response")
    @Expose
    private List<Parent> response;

    public List<Parent> getResponse() {
        return response;
    }

    public static class Parent {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("children")
        @Expose
        private List<SparePartsChildModal> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SparePartsChildModal> getChildren() {
            return children;
        }
    }
}
