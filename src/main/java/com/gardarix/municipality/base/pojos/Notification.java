/*
 * A notification decoded from JSON. Its "actor" object is decoded as a News item, alongside plain
 * date, description, verb and resource URI strings.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.annotations.SerializedName;

public class Notification {
    /**
     * The JSON key "actor" is stored here under a different Java name, so the JSON and the code
     * name this field differently.
     */
    @SerializedName("actor")
    News notificationContent;
    String date;
    String description;

    @SerializedName("resource_uri")
    String resourceUri;
    String verb;

    public News getNotificationContent() {
        return notificationContent;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getVerb() {
        return verb;
    }
}
