/*
 * One sleep record: start time split into fields, a length, and a list of sleep-state values.
 */
package com.base.project.app.bean.ble;

import java.util.ArrayList;

public class SleepBean implements Cloneable{
    public long id;
    public int year, month, day, hour, minute, second;
    //长度
    public int len;
    //睡眠状态
    public ArrayList<Integer> quality;

    @Override
    public Object clone() {
        SleepBean stu = null;
        try{
            stu = (SleepBean)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

    @Override
    public String toString() {
        return "SleepBean{" +
                "id=" + id +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", len=" + len +
                ", quality=" + quality +
                '}';
    }

}
