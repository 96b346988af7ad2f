/*
 * Holds one calendar month of sign-in data: a DateBean for the month, the month as a string, and
 * one SignDateBean entry per day.
 */
package com.base.project.app.bean.mine;

import app.calendar.bean.DateBean;

import java.util.List;

public class SignMonthBean {

    /**
     * 月份
     */
    public DateBean month;

    public String monthString;

    /**
     * 本月的签到信息
     */
    public List<SignDateBean> dates;

}
