/*
 * Pairs a date-time string and an int type with a string value; toString quotes the two strings
 * but not type.
 */
package com.base.project.app.bean.home;

public class HealthData {

    public String dateTime;
    public int type;
    public String data;

    @Override
    public String toString() {
        return "HealthData{" +
                "dateTime='" + dateTime + '\'' +
                ", type=" + type +
                ", data='" + data + '\'' +
                '}';
    }
}
