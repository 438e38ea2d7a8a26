/*
 * A photo gallery decoded from JSON with a name, a thumbnail, photo strings and a resource URI.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Gallery {
    /**
     * count is taken as sent and never computed from photos.size(), so the code does not tie the
     * two together.
     */
    int count;
    String name;
    ArrayList<String> photos;

    @SerializedName("resource_uri")
    String resourceUri;
    String thumbnail;

    public int getCount() {
        return count;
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

    public String getThumbnail() {
        return thumbnail;
    }
}
