/*
 * An ordered, growable holder of Schedule objects that starts with an empty list. add appends in
 * call order, and getScheduleArray returns the live list, so edits to it show here.
 */
package com.gardarix.municipality.base.pojos;

import java.util.ArrayList;

public class ScheduleList {
    private ArrayList<Schedule> scheduleList = new ArrayList<>();

    public ArrayList<Schedule> getScheduleArray() {
        return scheduleList;
    }

    public void add(Schedule schedule) {
        scheduleList.add(schedule);
    }

}
