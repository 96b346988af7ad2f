/*
 * Plain data holder for one heart-rate record: an id, a timestamp split into six int fields from
 * year to second, one rate value and a list of rate readings, with a toString that prints every
 * field.
 */
package com.base.project.app.bean.ble;

import java.util.ArrayList;

public class HeartRateBean {
    public long id;
    public int year, month, day, hour, minute, second;
    //间隔心率值
    public int rateValue;
    //心率记录，每条15个值
    public ArrayList<Integer> rateList;

    @Override
    public String toString() {
        return "HeartRateBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", rateValue=" + rateValue +
                ", rateList=" + rateList +
                '}';
    }
}
