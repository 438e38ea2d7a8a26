/*
 * Reformats and classifies date strings in the forms yyyy-MM-dd'T'HH:mm:ss and HH:mm. The two
 * parseDate overloads reformat a timestamp for display and return an empty string on any failure.
 * The two compare methods measure a value against the current clock and return one of the int
 * codes below. Each call builds its own SimpleDateFormat and Calendar instances, so the methods
 * share no formatter state.
 */
package com.gardarix.municipality.base.utils;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * These are the result codes of the compare methods. TODAY is only returned by compareToToday,
     * and UNKNOWN marks input that could not be parsed.
     */
    public static int FUTURE = 0;
    public static int TODAY = 1;
    public static int PAST = 2;
    public static int UNKNOWN = -1;

    /**
     * Parses the full timestamp, then formats it as the day, the full month name and the year
     * separated by spaces, with the month name in the default locale. A malformed or null input is
     * caught, either by the ParseException handler or the general one, and yields an empty string.
     */
    public static String parseDate(String date) {

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String parsed = "";

        Date dateObject;

        try {
            dateObject = input.parse(date);
            parsed = (String) DateFormat.format("dd' 'MMMM' 'yyyy", dateObject);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        return parsed;
    }

    /**
     * Works like the single-argument form, except the output pattern comes from the caller in
     * android.text.format.DateFormat syntax. Any exception while parsing or formatting returns an
     * empty string.
     */
    public static String parseDate(String date, String outputFormat) {

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String parsed = "";

        Date dateObject;

        try {
            dateObject = input.parse(date);
            parsed = (String) DateFormat.format(outputFormat, dateObject);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        return parsed;
    }

    /**
     * Compares only the hour and minute of an HH:mm string with the current clock, ignoring the
     * date. Example: "09:15" against a clock reading 09:20 gives PAST, and "10:00" against 09:59
     * gives FUTURE. An unparsable or null string gives UNKNOWN.
     */
    public static int compareToTime(String timeToCompareString){
        SimpleDateFormat input = new SimpleDateFormat("HH:mm");
        Date timeToCompare;
        Date currentDate;

        try {
            timeToCompare = input.parse(timeToCompareString);
            currentDate = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
            return UNKNOWN;
        } catch (Exception e) {
            return UNKNOWN;
        }

        // The parsed HH:mm value sits on the epoch day, so only the HOUR_OF_DAY and MINUTE fields
        // are read. Both calendars use the default time zone.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(timeToCompare);
        calendar2.setTime(currentDate);

        int time1Hour = calendar1.get(Calendar.HOUR_OF_DAY);
        int time1Minute = calendar1.get(Calendar.MINUTE);

        int time2Hour = calendar2.get(Calendar.HOUR_OF_DAY);
        int time2Minute = calendar2.get(Calendar.MINUTE);

        if (time1Hour > time2Hour) {
            return FUTURE;
        } else if (time1Hour < time2Hour) {
            return PAST;
        } else if (time1Hour == time2Hour){
            // The current minute counts as FUTURE, so a time equal to now is not yet treated as
            // past.
            if (time1Minute > time2Minute) {
                return FUTURE;
            } else if (time1Minute == time2Minute) {
                return FUTURE;
            } else if (time1Minute < time2Minute) {
                return PAST;
            }
        }

        // This line is not reached for parsed input, because the hour and minute branches above
        // cover every ordering.
        return UNKNOWN;
    }

    /**
     * Decides which calendar day the timestamp falls on relative to today, ignoring the time of
     * day, so any hour on the current day returns TODAY. Unparsable or null input returns UNKNOWN.
     */
    public static int compareToToday(String dateToCompareString) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date dateToCompare;
        Date currentDate;

        try {
            dateToCompare = input.parse(dateToCompareString);
            currentDate = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
            return UNKNOWN;
        } catch (Exception e) {
            return UNKNOWN;
        }

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(dateToCompare);
        calendar2.setTime(currentDate);

        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar1.get(Calendar.YEAR);

        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        int year2 = calendar2.get(Calendar.YEAR);

        // The year is compared first, so day 1 of next year is FUTURE even though its DAY_OF_YEAR
        // is smaller than today's. Within the same year, day 40 against a current day of 41 gives
        // PAST, and equal days give TODAY.
        if (year1 > year2) {
            return FUTURE;
        } else if (year1 < year2) {
            return PAST;
        } else if (year1 == year2){
            if (day1 > day2) {
                return FUTURE;
            } else if (day1 == day2) {
                return TODAY;
            } else if (day1 < day2) {
                return PAST;
            }
        }

        return UNKNOWN;
    }
}
