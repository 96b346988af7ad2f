/*
 * One row of a record list, holding mostly String values plus the int fields iconResId and
 * sportType.
 */
package com.base.project.app.bean.exercise;

public class ExerciseRecordItemBean {

    public enum ViewType {
        TITLE,
        NORMAL,
        BOTTOM_LINE;
    }

    public int iconResId;
    public String id;
    public String sportName;
    public String sportTimeStr;
    public String sportTime;
    public String mileage;
    public int sportType;
    public String sportTimeTotal;
    public String sportTimeStart;

    public String dateTime;
    public String startTime;
    public String endTime;

    /**
     * New rows are NORMAL until assigned, so TITLE or BOTTOM_LINE rows must be set explicitly.
     */
    public ViewType viewType = ViewType.NORMAL;

    public boolean isShowItemLine;
}
