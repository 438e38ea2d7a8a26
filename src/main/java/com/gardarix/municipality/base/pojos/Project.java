/*
 * A municipal project decoded from JSON, with location parts (district, locality, street), a main
 * image plus photos, and four separate date strings. Expected start and end dates are kept apart
 * from the actual ones, so a project can have planned dates while its real ones are still absent.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Project {
    String code;
    String description;
    String district;

    /**
     * All four dates stay raw strings. A caller converting them with DateUtils.parseDate gets a
     * result only when the string matches yyyy-MM-dd'T'HH:mm:ss, and an empty string otherwise.
     */
    @SerializedName("end_date")
    String endDate;

    @SerializedName("expected_end_date")
    String expectedEndDate;

    @SerializedName("expected_start_date")
    String expectedStartDate;
    String image;
    String locality;
    String name;
    ArrayList<String> photos;

    @SerializedName("resource_uri")
    String resourceUri;

    @SerializedName("start_date")
    String startDate;
    String street;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDistrict() {
        return district;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getExpectedEndDate() {
        return expectedEndDate;
    }

    public String getExpectedStartDate() {
        return expectedStartDate;
    }

    public String getImage() {
        return image;
    }

    public String getLocality() {
        return locality;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStreet() {
        return street;
    }
}
