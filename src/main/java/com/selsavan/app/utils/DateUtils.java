/*
 * Holds one shared, mutable set of date and time fields (year, month, day, hour, minute, second)
 * that can be loaded from a string, from milliseconds or from now, then changed and converted back
 * through a Calendar in the default time zone. Every caller gets the same instance, so fields and
 * format set by one caller are seen by all. Each loader overwrites all six fields, each setter
 * changes one, and every conversion builds a fresh Calendar from the fields. Month follows
 * Calendar and is 0-based.
 */
package com.selsavan.app.utils;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
  private int year;
  private int month;
  private int day;
  private int hour;
  private int minute;
  private int second;
  private static DateUtils instance = new DateUtils();
  private DateFormat format;

  private DateUtils() {
  }

  /**
   * Each call replaces the format on the shared instance, which changes what format() and parse()
   * use for every earlier holder of it.
   */
  public static DateUtils getInstance(@NonNull DateFormat format) {
    instance = instance == null ? new DateUtils() : instance;
    instance.format = format;
    return instance;
  }

  private DateUtils setFromCalendar(Calendar c) {
    year = c.get(Calendar.YEAR);
    month = c.get(Calendar.MONTH);
    day = c.get(Calendar.DAY_OF_MONTH);
    hour = c.get(Calendar.HOUR_OF_DAY);
    minute = c.get(Calendar.MINUTE);
    second = c.get(Calendar.SECOND);
    return this;
  }


  /**
   * If parsing fails, the stack trace is printed and the Calendar keeps the current time, so the
   * fields become "now". Example: with the YYYY_MM_DD pattern, a string whose month part is 03
   * gives getMonth() == 2.
   */
  public DateUtils parse(String dateStr) {
    SimpleDateFormat formatter = new SimpleDateFormat(format.getPattern(), Locale.getDefault());
    Calendar c = Calendar.getInstance(TimeZone.getDefault());
    try {
      c.setTime(formatter.parse(dateStr));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return setFromCalendar(c);
  }

  public DateUtils fromMillis(long millis) {
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(millis);
    return setFromCalendar(c);
  }

  public DateUtils now() {
    return setFromCalendar(Calendar.getInstance());
  }

  /**
   * The change goes through Calendar so overflow carries over. Example: month 0 and day 31 with
   * add(Calendar.DAY_OF_MONTH, 1) gives month 1 and day 1.
   */
  public DateUtils add(int field, int value) {
    Calendar c = toCalendar();
    c.add(field, value);
    return setFromCalendar(c);
  }

  public Calendar toCalendar() {
    Calendar c = Calendar.getInstance(TimeZone.getDefault());
    c.set(year, month, day, hour, minute, second);
    return c;
  }

  public Date toDate() {
    return toCalendar().getTime();
  }

  public long toMillis() {
    return toCalendar().getTimeInMillis();
  }

  public String format() {
    SimpleDateFormat formatter = new SimpleDateFormat(format.getPattern(), Locale.getDefault());
    return formatter.format(toCalendar().getTime());
  }

  /**
   * 采用自定义格式,HH 24小时 hh 12小时
   *
   * @param formatStr String
   * @return String
   */
  public String formatWith(String formatStr) {
    SimpleDateFormat formatter = new SimpleDateFormat(formatStr, Locale.getDefault());
    return formatter.format(toCalendar().getTime());
  }

  public int getYear() {
    return year;
  }

  public int getMonth() {
    return month;
  }

  public int getDay() {
    return day;
  }

  public int getHour() {
    return hour;
  }

  public int getMinute() {
    return minute;
  }

  public int getSecond() {
    return second;
  }

  public DateUtils setYear(int year) {
    this.year = year;
    return this;
  }

  /**
   * No range check is made here; the lenient default Calendar normalizes the value at conversion,
   * so setMonth(12) turns into month 0 of the next year.
   */
  public DateUtils setMonth(int month) {
    this.month = month;
    return this;
  }

  public DateUtils setDay(int day) {
    this.day = day;
    return this;
  }

  public DateUtils setHour(int hour) {
    this.hour = hour;
    return this;
  }

  public DateUtils setMinute(int minute) {
    this.minute = minute;
    return this;
  }

  public DateUtils setSecond(int second) {
    this.second = second;
    return this;
  }

  /**
   * The pattern strings use SimpleDateFormat syntax; HH is the 24-hour clock.
   */
  public enum DateFormat {
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD("yyyy-MM-dd"),
    HH_MM_SS("HH:mm:ss");
    private String pattern;

    DateFormat(String pattern) {
      this.pattern = pattern;
    }

    public String getPattern() {
      return pattern;
    }
  }
}
