/*
 * A bus line decoded from JSON. It keeps the raw schedule as a JsonObject next to a typed
 * ScheduleList, which is the only field with a setter.
 */
package com.gardarix.municipality.base.pojos;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class Bus {
    @SerializedName("resource_uri")
    String resourceUri;
    String route;
    JsonObject schedule;
    ScheduleList scheduleList;

    public String getResourceUri() {
        return resourceUri;
    }

    public String getRoute() {
        return route;
    }

    public JsonObject getSchedule() {
        return schedule;
    }

    public ScheduleList getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(ScheduleList scheduleList) {
        this.scheduleList = scheduleList;
    }

    /**
     * Both stop getters split route on "-". For "A-B" this gives "A" and "B". getLastStop needs at
     * least one dash, or index 1 does not exist.
     */
    public String getFirstStop() {
        return route.split("-")[0];
    }

    public String getLastStop() {
        return route.split("-")[1];
    }
}
