/*
 * Repeating sport setting: start and end times as strings, a days array, a spcaing value, a step
 * value and an enable flag.
 */
package com.base.project.app.bean.ble;

import java.util.Arrays;

public class SportSpacingBean {
    public String startHour;
    public String startMinute;
    public String endHour;
    public String endMinute;
    public char[] days;
    public int spcaing;
    public int step;
    public boolean enable;

    @Override
    public String toString() {
        // days goes through Arrays.toString, so its chars print as a bracketed list, and a null
        // array prints as null.
        return "SportSpacingBean{" +
                "startHour='" + startHour + '\'' +
                ", startMinute='" + startMinute + '\'' +
                ", endHour='" + endHour + '\'' +
                ", endMinute='" + endMinute + '\'' +
                ", days=" + Arrays.toString(days) +
                ", spcaing=" + spcaing +
                ", step=" + step +
                ", enable=" + enable +
                '}';
    }
}
