/*
 * Holds one record's detail values, all as Strings except the int sportType, with no parsing or
 * checks.
 */
package com.base.project.app.bean.exercise;

/**
 * 运动记录详情数据
 */
public class ExerciseRecordDetailBean {
    public String startTime;
    public String endTime;
    public String calories;
    public String sportTime;
    public String mileage;
    public String averageHearRate;
    public String stepNumber;
    public String maxSpeed;
    public String averageSpeed;
    public int sportType;
}
