package com.base.project.app.bean.ble;

/**
 * 时间段. The fields are numbers, so TimeSlotAdapter shows them without zero padding.
 */
public class TimeSlotBean {
    /**
     * Hours and minutes carry no range check here, and all four stay 0 until set.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    @Override
    public String toString() {
        return "TimeSlotBean{" +
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                '}';
    }
}
