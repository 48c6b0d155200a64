package com.ralleno.squaredance.model.bean;

/**
 * One day of the sign-in week. week is the day number as text, weekname its label.
 */
public class WeekBean {

    private String week;
    private String weekname;
    private boolean sign;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeekname() {
        return weekname;
    }

    public void setWeekname(String weekname) {
        this.weekname = weekname;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
