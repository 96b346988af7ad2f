/*
 * Live readings snapshot: step, calorie and distance counters, two sport durations, a heart rate,
 * and a temperature kept as text.
 */
package com.base.project.app.bean.ble;

public class RealTimeTestBean {
    //动态数据
    public long step;
    public long calorie;
    public long distance;
    //数据详情
    public long sportTime;
    public long fastSportTime;

    public int rateValue;
    /**
     * Temperature is a string, so toString quotes it while the numeric fields print bare.
     */
    public String temperature ;

    @Override
    public String toString() {
        return "RealTimeTestBean{" +
                "step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", sportTime=" + sportTime +
                ", fastSportTime=" + fastSportTime +
                ", rateValue=" + rateValue +
                ", temperature='" + temperature + '\'' +
                '}';
    }
}
