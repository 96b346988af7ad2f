/*
 * Groups a total count, a date-time string and the record items list.
 */
package com.base.project.app.bean.exercise;

import java.util.List;

/**
 * 运动记录数据
 */
public class ExerciseRecordBean {
    public int total;
    public String datatime;
    public List<ExerciseRecordItemBean> datalist;
}
