/*
 * Turns a past date into words: it picks the largest unit, from seconds up to years, that the
 * elapsed time reaches, counts whole units of it and wraps that count in the prefix and suffix
 * strings.
 */
package com.gardarix.municipality.base.utils;

import android.content.Context;
import android.content.res.Resources;

import com.gardarix.municipality.base.R;

import java.util.Date;

/**
 * Words a past date as the time since then, from the time_ago_* strings.
 */
public class TimeAgo {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * Months are taken as 30 days and years as 365, so an age of 360 days reads as 12 months.
     */
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    private final Resources mResources;

    public TimeAgo(Context context) {
        mResources = context.getResources();
    }

    /**
     * An unparsed (null) date gives an empty string.
     */
    public String timeAgo(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future clamps to zero and reads as seconds.
        long distance = Math.max(0, System.currentTimeMillis() - date.getTime());
        String words;
        if (distance < MINUTE) {
            words = mResources.getString(R.string.time_ago_seconds);
        } else if (distance < HOUR) {
            words = amount(distance / MINUTE, R.string.time_ago_minute, R.string.time_ago_minutes);
        } else if (distance < DAY) {
            // Example: 90 minutes is 5,400,000 ms, which divides to 1 hour and picks the singular
            // string.
            words = amount(distance / HOUR, R.string.time_ago_hour, R.string.time_ago_hours);
        } else if (distance < MONTH) {
            words = amount(distance / DAY, R.string.time_ago_day, R.string.time_ago_days);
        } else if (distance < YEAR) {
            words = amount(distance / MONTH, R.string.time_ago_month, R.string.time_ago_months);
        } else {
            words = amount(distance / YEAR, R.string.time_ago_year, R.string.time_ago_years);
        }
        // trim removes the space a blank prefix or suffix would leave at either end.
        return (mResources.getString(R.string.time_ago_prefix) + words
                + mResources.getString(R.string.time_ago_suffix)).trim();
    }

    private String amount(long count, int singular, int plural) {
        // The plural string gets the count as its format argument.
        return count == 1 ? mResources.getString(singular) : mResources.getString(plural, count);
    }
}
