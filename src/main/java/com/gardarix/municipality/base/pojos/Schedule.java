/*
 * One labelled day of departures, where each entry of departures is itself a list of strings.
 * Setters let code build instances directly instead of through JSON.
 */
package com.gardarix.municipality.base.pojos;

import java.util.ArrayList;

public class Schedule {

    private String day;
    private ArrayList<ArrayList<String>> departures;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public ArrayList<ArrayList<String>> getDepartures() {
        return departures;
    }

    public void setDepartures(ArrayList<ArrayList<String>> departures) {
        this.departures = departures;
    }
}
