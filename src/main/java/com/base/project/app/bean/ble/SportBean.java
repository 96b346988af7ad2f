/*
 * One sport session: start time fields, type, heart rate, duration, steps, pace as minutes and
 * seconds, calories and distance.
 */
package com.base.project.app.bean.ble;

public class SportBean {


    public long id;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public int type;
    public int heartRate;
    public long time;
    public long step;
    public int speedMinute;
    public int speedSecond;
    public float calorie;
    public float distance;

    /**
     * Returns the float distance as text with no unit conversion. For example, 2.5f gives "2.5".
     */
    public String toDistanceKM() {
        return distance + "";
    }

    /**
     * Pace in seconds. For example, 5 minutes 30 seconds gives 60 * 5 + 30 = 330.
     */
    public int toSpeedSecondUnit(){
        return 60 * speedMinute + speedSecond;
    }

    @Override
    public String toString() {
        return "SportBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", type=" + type +
                ", heartRate=" + heartRate +
                ", time=" + time +
                ", step=" + step +
                ", speedMinute=" + speedMinute +
                ", speedSecond=" + speedSecond +
                ", calorie=" + calorie +
                ", distance=" + distance +
                '}';
    }
}
