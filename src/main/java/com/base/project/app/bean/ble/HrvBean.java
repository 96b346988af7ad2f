/*
 * Plain data holder for one HRV record: an id, a timestamp split into six int fields from year to
 * second, the HRV value and a fatigue figure, with a toString that prints every field.
 */
package com.base.project.app.bean.ble;

public class HrvBean {
    public long id;
    public int year, month, day, hour, minute, second;
    //HRV值
    public int hrv;
    //疲劳度
    public int fatigue;

    @Override
    public String toString() {
        return "HrvBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", hrv=" + hrv +
                ", fatigue=" + fatigue +
                '}';
    }
}
