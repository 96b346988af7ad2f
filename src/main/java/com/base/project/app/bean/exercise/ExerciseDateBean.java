/*
 * Adds six per-date exercise values to the inherited DateBean, and copyData overwrites them from
 * another instance.
 */
package com.base.project.app.bean.exercise;

import app.calendar.bean.DateBean;

public class ExerciseDateBean extends DateBean {

    public int sleep;
    public String dataTime;
    public String sportTime;
    public String stepNumber;
    public String heart;
    public String picPath;

    /**
     * Inherited DateBean fields are left unchanged, and a null argument throws
     * NullPointerException.
     */
    public void copyData(ExerciseDateBean bean) {
        sleep = bean.sleep;
        dataTime = bean.dataTime;
        sportTime = bean.sportTime;
        stepNumber = bean.stepNumber;
        heart = bean.heart;
        picPath = bean.picPath;
    }
}
