/*
 * Plain data holder for one temperature record: an id, a year-to-second timestamp in six ints and
 * the temperature kept as text rather than a number, which toString prints inside quotes.
 */
package com.base.project.app.bean.ble;

public class TemperatureBean {
    public long id;
    public int year, month, day, hour, minute, second;
    //体温，文本形式，如 "36.5"
    public String temperature;

    @Override
    public String toString() {
        return "TemperatureBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", temperature='" + temperature + '\'' +
                '}';
    }
}
