package com.gardarix.municipality.base.pojos;

/**
 * Gson-populated event; groupId is not from JSON but set by the list adapter from the date.
 */
public class Event {
    String title;
    String date;
    String place;
    int groupId;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getPlace() {
        return place;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
