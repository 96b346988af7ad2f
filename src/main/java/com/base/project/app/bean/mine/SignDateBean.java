/*
 * Extends the calendar DateBean with the sign-in date string and whether that day was signed in.
 */
package com.base.project.app.bean.mine;

import app.calendar.bean.DateBean;

public class SignDateBean extends DateBean {

    /**
     * 签到日期
     */
    public String signDate;

    /**
     * 是否签到
     */
    public boolean isSignIn;
}
