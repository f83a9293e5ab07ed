/*
 * Supplies a fixed list of twelve cities, each with a numeric amount kept as text, by parsing an
 * embedded JSON array with Gson. getCitiesList decodes the array afresh on each call into City
 * objects. Their getters expose the id, name and value, and getID_PRICE joins id and value into
 * one key.
 */
package com.ralvivia.atlas.carspakistan.helpers;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PriceCalculatorHelper {

    /**
     * Entry 0 is a placeholder with an empty value; ids run from 0 to 11 in array order, so a
     * city's index in the list equals its id.
     */
    private static String json = "[" +
            "  {" +
            "    \"id\": 0," +
            "    \"name\": \"Select City\"," +
            "    \"value\": \"\"" +
            "  }," +
            "  {" +
            "    \"id\": 1," +
            "    \"name\": \"Lahore\"," +
            "    \"value\": \"4000\"" +
            "  }," +
            "  {" +
            "    \"id\": 2," +
            "    \"name\": \"Faisalabad\"," +
            "    \"value\": \"7000\"" +
            "  }," +
            "  {" +
            "    \"id\": 3," +
            "    \"name\": \"Gujranwala\"," +
            "    \"value\": \"6500\"" +
            "  }," +
            "  {" +
            "    \"id\": 4," +
            "    \"name\": \"Sialkot\"," +
            "    \"value\": \"6500\"" +
            "  }," +
            "  {" +
            "    \"id\": 5," +
            "    \"name\": \"Sargodha\"," +
            "    \"value\": \"6500\"" +
            "  }," +
            "  {" +
            "    \"id\": 6," +
            "    \"name\": \"Multan\"," +
            "    \"value\": \"11000\"" +
            "  }," +
            "  {" +
            "    \"id\": 7," +
            "    \"name\": \"Rawalpindi\"," +
            "    \"value\": \"12000\"" +
            "  }," +
            "  {" +
            "    \"id\": 8," +
            "    \"name\": \"Peshawar\"," +
            "    \"value\": \"12000\"" +
            "  }," +
            "  {" +
            "    \"id\": 9," +
            "    \"name\": \"Hyderabad\"," +
            "    \"value\": \"12000\"" +
            "  }," +
            "  {" +
            "    \"id\": 10," +
            "    \"name\": \"Karachi\"," +
            "    \"value\": \"12000\"" +
            "  }," +
            "  {" +
            "    \"id\": 11," +
            "    \"name\": \"MirPur(AJK)\"," +
            "    \"value\": \"12000\"" +
            "  }" +
            "]";

    public class City  {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("value")
        @Expose
        private String value;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Example: Lahore gives 1_4000, and the placeholder gives 0_ because its value is empty.
         */
        public String getID_PRICE(){
            return id+"_"+getValue();
        }

        @Override
        public boolean equals(Object obj) {
            return  this.getId() == ((City)obj).getId();
        }
    }
    public static ArrayList<City> getCitiesList(){
        Gson gson = new Gson();
        // TypeToken keeps City as the element type, which a plain List.class would lose to
        // erasure.
        Type type = new TypeToken<List<City>>() {}.getType();
        List<City> cities = gson.fromJson(json, type);
        // For a List target, Gson builds an ArrayList by default, which is what lets this cast
        // succeed.
        return (ArrayList<City>) cities;
    }
}
