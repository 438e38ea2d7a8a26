/*
 * A news item decoded from JSON with text, a main image, extra photo strings, a place and
 * snake_case date and URI keys. Notification and Slide reuse this type for their embedded objects.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class News {
    String content;
    String image;
    /**
     * The photos list is separate from the single image string, so callers read both to get every
     * picture.
     */
    ArrayList<String> photos;

    @SerializedName("pub_date")
    String publicationDate;

    @SerializedName("resource_uri")
    String resourceUri;
    String title;
    String place;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getTitle() {
        return title;
    }

    public String getPlace() {
        return place;
    }
}
