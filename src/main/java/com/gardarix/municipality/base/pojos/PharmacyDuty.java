/*
 * A pharmacy on duty, decoded from JSON, with address and contact strings and map coordinates.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

public class PharmacyDuty {
    String address;
    String city;
    String day;

    /**
     * lat and lng decode into floats, which hold about seven significant digits. A missing key
     * leaves the coordinate at 0.
     */
    @SerializedName("lat")
    float latitude;
    String location;

    @SerializedName("lng")
    float longitude;
    String name;

    @SerializedName("resource_uri")
    String resourceUri;
    String telephone;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDay() {
        return day;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getTelephone() {
        return telephone;
    }
}
