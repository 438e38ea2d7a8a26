package com.gardarix.municipality.base.pojos;

/**
 * One visited place; coordinates decode to 0 when the JSON omits them.
 */
public class Location {
    String name;
    String address;
    String shout;
    double latitude;
    double longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getShout() {
        return shout;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
