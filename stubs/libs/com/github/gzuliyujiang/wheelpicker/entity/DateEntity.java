// Stand-in for AndroidPicker (not served here): a year/month/day date (month 1-12).
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

/**
 * Here the fields are set only through target, while AndroidPicker's DateEntity also has setters.
 */
public class DateEntity implements Serializable {
    private int year, month, day;

    public static DateEntity target(int year, int month, int day) {
        DateEntity e = new DateEntity();
        e.year = year;
        e.month = month;
        e.day = day;
        return e;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
}
