/*
 * Carries home-page summary values, every one as a String, including fields that DayDetailBean
 * stores as ints, such as stepNumber and sportTime.
 */
package com.base.project.app.bean.home;

public class HomePageDataBean {
    public String sleep;
    public String strongSportTime;
    public String steepTarget;
    public String temperature;
    public String sportTime;
    public String stepNumber;
    public String calories;
    public String heartData;
    public String hrv;
    public String mounthEx;
    public String sleepLocal;
    public String mileage;  // 公里数

    /**
     * Each field is wrapped in quotes, so a null field prints as 'null' and cannot be told apart
     * from the text null in the output.
     */
    @Override
    public String toString() {
        return "HomePageDataBean{" +
                "sleep='" + sleep + '\'' +
                ", strongSportTime='" + strongSportTime + '\'' +
                ", steepTarget='" + steepTarget + '\'' +
                ", temperature='" + temperature + '\'' +
                ", sportTime='" + sportTime + '\'' +
                ", stepNumber='" + stepNumber + '\'' +
                ", calories='" + calories + '\'' +
                ", heartData='" + heartData + '\'' +
                ", hrv='" + hrv + '\'' +
                ", mounthEx='" + mounthEx + '\'' +
                ", sleepLocal='" + sleepLocal + '\'' +
                ", mileage='" + mileage + '\'' +
                '}';
    }
}
