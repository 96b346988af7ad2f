/*
 * Step record for one time point: time fields, step, calorie and distance counters, and a list of
 * integer values.
 */
package com.base.project.app.bean.ble;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class StepDetailBean {
    public long id;
    public int year, month, day, hour, minute, second;
    //步数
    public long step;
    //热量
    public long calorie;
    //距离
    public long distance;

    public ArrayList<Integer> list;

    public String toDistanceKM() {
        // Multiplies distance by 0.01 and truncates, not rounds, to two decimals. For example,
        // 12345 gives "123.45" and 7 gives "0.07".
        return new BigDecimal(distance).multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.DOWN).toString();
    }

    public String toKCal() {
        // Applies the same scaling to calorie. For example, 250 gives "2.50".
        return new BigDecimal(calorie).multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.DOWN).toString();
    }

    @Override
    public String toString() {
        return "StepDetailBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", list=" + list +
                '}';
    }
}
