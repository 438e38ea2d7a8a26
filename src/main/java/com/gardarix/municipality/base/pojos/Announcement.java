/*
 * Holds one announcement decoded by Gson from JSON. The publication date and resource URI come
 * from snake_case keys through SerializedName, the other fields match their keys by name, and the
 * getters only read.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

public class Announcement {
    String content;

    @SerializedName("pub_date")
    String publicationDate;

    @SerializedName("resource_uri")
    String resourceUri;

    String title;

    public String getContent() {
        return content;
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
}
