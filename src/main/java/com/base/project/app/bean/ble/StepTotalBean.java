/*
 * Daily step total: the date, step count, sport time, distance, calorie, a target string, and fast
 * sport time in minutes.
 */
package com.base.project.app.bean.ble;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StepTotalBean {

    /**
     * ID
     */
    public int id;

    public int year, month, day;
    /**
     * 步数
     */
    public long step;
    /**
     * 运动时长
     */
    public long sportTime;
    /**
     * 运动距离
     */
    public long distance;
    /**
     * 运动卡路里
     */
    public long calorie;
    /**
     * 运动目标
     */
    public String target;

    /**
     * 快速运动总时间
     */

    public long fastSportTime;

    public String toDistanceKM() {
        // Scales distance by 0.01 and cuts to two decimals with RoundingMode.DOWN. For example,
        // 1999 gives "19.99" and 5 gives "0.05".
        return new BigDecimal(distance).multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.DOWN).toString();
    }

    public String toKCal() {
        // Applies the same rule to calorie. For example, 100 gives "1.00".
        return new BigDecimal(calorie).multiply(new BigDecimal(0.01)).setScale(2, RoundingMode.DOWN).toString();
    }

    //min -> second
    public long toFastSportTimeSecond() {
        // For example, 30 minutes gives 1800 seconds.
        return fastSportTime * 60;
    }

    @Override
    public String toString() {
        return "StepTotalBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", step=" + step +
                ", sportTime=" + sportTime +
                ", distance=" + distance +
                ", calorie=" + calorie +
                ", target='" + target + '\'' +
                ", fastSportTime=" + fastSportTime +
                '}';
    }
}
