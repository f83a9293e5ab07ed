/*
 * Gson model of a dealer whose "lat" and "lng" keys land in latitude and longitude as text.
 * distance is not filled from JSON: calculateDistance computes kilometres from a Location,
 * setDistance stores them, and compareTo orders by that value. Sorting after setting distances
 * therefore puts the nearest dealer first. Serializable lets a dealer travel as an Intent extra,
 * as MapsActivity does.
 */
package com.ralvivia.atlas.carspakistan.modals;

import android.location.Location;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DealersModal implements Serializable, Comparable<DealersModal> {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dlrType")
    @Expose
    private String dlrType;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("fax")
    @Expose
    private String fax;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("lat")
    @Expose
    private String latitude;
    @SerializedName("lng")
    @Expose
    private String longitude;
    @SerializedName("cityID")
    @Expose
    private Integer cityID;
    /**
     * Stays 0 until setDistance is called, so unset dealers sort ahead of every positive distance.
     */
    private float distance;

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

    public String getDlrType() {
        return dlrType;
    }

    public void setDlrType(String dlrType) {
        this.dlrType = dlrType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getCityID() {
        return cityID;
    }

    public void setCityID(Integer cityID) {
        this.cityID = cityID;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    public int compareTo(DealersModal other) {
        // Ascending order, so a dealer at 2.5 km compares below one at 10.0 km.
        return Float.compare(distance, other.distance);
    }

    // Distance in kilometres from the given location to this dealer (0 if the dealer has no valid position)
    public float calculateDistance(Location location) {
        // Any RuntimeException, from a null coordinate, text that is not a number or a null
        // location, yields 0, which sorts with the nearest.
        try {
            // One slot is enough because only the distance is read.
            float[] results = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    Double.parseDouble(latitude.trim()), Double.parseDouble(longitude.trim()), results);
            // distanceBetween writes metres into results[0], so 12500 m becomes 12.5 km.
            return results[0] / 1000f;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
