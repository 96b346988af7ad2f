/*
 * Heartbeat update: an end flag, the current heart rate, and step, calorie and time totals that
 * keep growing.
 */
package com.base.project.app.bean.ble;

public class WatchHeartbeatBean {
    public boolean end;

    //NOTE 心跳部分
    public int heartRate;
    public long step;//持续增加累计中的
    public float calorie;//持续增加累计中的
    //NOTE 运动部分
    public long time;//持续增加累计中的的秒数

    @Override
    public String toString() {
        return "WatchHeartbeatBean{" +
                "end=" + end +
                ", heartRate=" + heartRate +
                ", step=" + step +
                ", calorie=" + calorie +
                ", time=" + time  +
                '}';
    }
}
