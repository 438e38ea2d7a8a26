/*
 * A slide with an image and title that may also carry an Event and a News object, decoded from
 * JSON along with its resource URI.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

public class Slide {
    Event event;
    String image;
    News news;

    @SerializedName("resource_uri")
    String resourceUri;
    String title;

    public Event getEvent() {
        return event;
    }

    public String getImage() {
        return image;
    }

    public News getNews() {
        return news;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getTitle() {
        return title;
    }
}
