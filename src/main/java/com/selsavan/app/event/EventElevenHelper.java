/*
 * Decides whether and when to show the event dialog, using two lists of time windows and flags
 * stored in SharedPreferences. dateWindows hold full date-time ranges for the event days.
 * timeWindows hold daily hour ranges whose calendars are moved to today's date before each use,
 * and the 1-based position of the window containing now becomes part of each flag key. Because
 * flags are keyed by user name, time index and today's date, each new window and day starts unset.
 * Level "0" users also get a date-and-index flag that is not tied to their name. The dialog writes
 * flags through the package-private setters, and callers read them through the public checks.
 */
package com.selsavan.app.event;

import android.content.Context;
import android.content.SharedPreferences;

import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class EventElevenHelper {

    /**
     * Static, shared calendars: refreshTimeWindows changes them in place on every time query.
     */
    private static List<TimeWindow> dateWindows = new ArrayList<>();

    private static List<TimeWindow> timeWindows = new ArrayList<>();

    /**
     * Filled with user name, time index and date; the result is used both as the preferences file
     * name and as the key inside it, so each combination gets its own file.
     */
    private static final String eventKeyFormat = "EventEleven_loginName=%s_timeIndex=%d_date=%s";

    private static final String canShowKeyFormat = "CanShowDialog_loginName=%s_timeIndex=%d_date=%s";

    /**
     * Used both as a preferences file name and as its single key, holding the last user id
     * recorded for a level "0" user.
     */
    private static final String levelZeroCache = "LevelZeroCache";

    private static final String dateAndTimeIndexCache = "DateAndTimeIndexCache";

    static {

        dateWindows.add(TimeWindow.create("2019-02-04 00:00:00", "2019-02-05 23:59:59", DateUtils.DateFormat.YYYY_MM_DD_HH_MM_SS));
        dateWindows.add(TimeWindow.create("2019-02-19 00:00:00", "2019-02-19 23:59:59", DateUtils.DateFormat.YYYY_MM_DD_HH_MM_SS));

        timeWindows.add(TimeWindow.create("15:00:00", "15:59:59", DateUtils.DateFormat.HH_MM_SS));
        timeWindows.add(TimeWindow.create("17:00:00", "17:59:59", DateUtils.DateFormat.HH_MM_SS));
        timeWindows.add(TimeWindow.create("22:00:00", "22:59:59", DateUtils.DateFormat.HH_MM_SS));

    }

    // Moves the daily time windows onto today's date.
    private static void refreshTimeWindows() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        for (TimeWindow timeWindow : timeWindows) {
            // Calendar.set(year, month, day) keeps the hour, minute and second parsed from the
            // HH:mm:ss string, so only the date changes.
            timeWindow.start.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            timeWindow.end.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    // 1-based index of the current time window, or -1 outside all windows.
    private static int getTimeIndex() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        refreshTimeWindows();
        for (TimeWindow timeWindow : timeWindows) {
            // Bounds are exclusive, so at exactly a window's start second after() is false and the
            // method returns -1. Example: at 17:30 the second entry matches and 2 is returned.
            if (calendar.after(timeWindow.start) && calendar.before(timeWindow.end)) {
                return timeWindows.indexOf(timeWindow) + 1;
            }
        }
        return -1;
    }

    public static boolean isEventDialogAllowed(Context context) {
        // For level "0" users, once any user id has been stored and today's flag for the current
        // index is set, the dialog is refused before the per-user key is read; the stored id is
        // only tested for being non-empty.
        if ("0".equals(UserHelper.INSTANT.getUserLevel())) {
            SharedPreferences uidPref = context.getSharedPreferences(levelZeroCache, Context.MODE_PRIVATE);
            String uid = uidPref.getString(levelZeroCache, "");

            SharedPreferences dateAndTimePref = context.getSharedPreferences(dateAndTimeIndexCache, Context.MODE_PRIVATE);
            String nowDate = DateUtils.getInstance(DateUtils.DateFormat.YYYY_MM_DD).now().format();
            boolean showed = dateAndTimePref.getBoolean(nowDate + "-" + getTimeIndex(), false);

            if (!"".equals(uid) && showed)
                return false;
        }
        String nowDate = DateUtils.getInstance(DateUtils.DateFormat.YYYY_MM_DD).now().format();
        // Outside all windows getTimeIndex gives -1, and that value also goes into a key. An unset
        // key defaults to true, meaning allowed.
        String key = String.format(Locale.getDefault(), eventKeyFormat, UserHelper.INSTANT.getUserName(), getTimeIndex(), nowDate);
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, true);
    }

    static void setEventDialogAllowed(Context context, boolean allow) {
        String nowDate = DateUtils.getInstance(DateUtils.DateFormat.YYYY_MM_DD).now().format();
        String key = String.format(Locale.getDefault(), eventKeyFormat, UserHelper.INSTANT.getUserName(), getTimeIndex(), nowDate);
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, allow).apply();

        // The level "0" flag is written as true whatever allow is, so it only ever marks a window
        // as used.
        if ("0".equals(UserHelper.INSTANT.getUserLevel())) {
            SharedPreferences uidPref = context.getSharedPreferences(levelZeroCache, Context.MODE_PRIVATE);
            uidPref.edit().putString(levelZeroCache, UserHelper.INSTANT.getUserId()).apply();

            SharedPreferences dateAndTimePref = context.getSharedPreferences(dateAndTimeIndexCache, Context.MODE_PRIVATE);
            dateAndTimePref.edit().putBoolean(nowDate + "-" + getTimeIndex(), true).apply();
        }
    }

    public static boolean canShowDialog(Context context) {
        String nowDate = DateUtils.getInstance(DateUtils.DateFormat.YYYY_MM_DD).now().format();
        String key = String.format(Locale.getDefault(), canShowKeyFormat, UserHelper.INSTANT.getUserName(), getTimeIndex(), nowDate);
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, true);
    }

    static void setCanShowDialog(Context context, boolean show) {
        String nowDate = DateUtils.getInstance(DateUtils.DateFormat.YYYY_MM_DD).now().format();
        String key = String.format(Locale.getDefault(), canShowKeyFormat, UserHelper.INSTANT.getUserName(), getTimeIndex(), nowDate);
        SharedPreferences preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, show).apply();
    }

    public static long getMillisUntilNextWindow() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        refreshTimeWindows();
        for (TimeWindow timeWindow : timeWindows) {
            // Windows are in ascending order, so the first one still ahead is the nearest.
            // Example: at 16:00:00 the 17:00:00 window matches and 3,600,000 is returned; once the
            // last window has started, the result is -1.
            if (calendar.before(timeWindow.start))
                return timeWindow.start.getTimeInMillis() - calendar.getTimeInMillis();
        }
        return -1;
    }

    public static long getMillisUntilWindowEnd() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        refreshTimeWindows();
        for (TimeWindow timeWindow : timeWindows) {
            // Example: at 15:30:00 the matching end is 15:59:59, which gives 1,799,000 ms; outside
            // every window the result is -1.
            if (calendar.after(timeWindow.start) && calendar.before(timeWindow.end))
                return timeWindow.end.getTimeInMillis() - calendar.getTimeInMillis();
        }
        return -1;
    }

    public static boolean isInEventDate() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        for (TimeWindow dateWindow : dateWindows) {
            // Date windows are full date-times and are never re-dated, so they are compared
            // exactly as parsed.
            if (calendar.after(dateWindow.start) && calendar.before(dateWindow.end)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInEventTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        refreshTimeWindows();
        for (TimeWindow timeWindow : timeWindows) {
            if (calendar.after(timeWindow.start) && calendar.before(timeWindow.end)) {
                return true;
            }
        }
        return false;
    }

    static class TimeWindow {
        Calendar start;
        Calendar end;

        private TimeWindow() {
        }

        /**
         * Both strings are parsed with the same format; the stored Calendar objects are the ones
         * refreshTimeWindows later re-dates in place.
         */
        public static TimeWindow create(String start, String end, DateUtils.DateFormat format) {
            TimeWindow timeWindow = new TimeWindow();
            DateUtils dateUtils = DateUtils.getInstance(format);
            timeWindow.start = dateUtils.parse(start).toCalendar();
            timeWindow.end = dateUtils.parse(end).toCalendar();
            return timeWindow;
        }
    }

}
