/*
 * Holds heart-rate detail for display: summary values, five named zone strings, an int report
 * field, a total time and two lists of entries. Every field is public with plain getters and
 * setters. The nested list classes are static, so they can be created without an enclosing
 * HeartRateDetailBean, unlike DateDetailBean.DateListDataBean.
 */
package com.base.project.app.bean.home;

import java.util.List;

public class HeartRateDetailBean {

    /**
     * Max, min and average are Strings, so numeric comparison or charting needs parsing, and
     * nothing checks that min is at most max.
     */
    public String maxHeart;
    public String minHeart;
    public String avgheart;
    /**
     * The five fields from warmUp to fierce are separate Strings, and no code here totals them or
     * relates them to totaltime.
     */
    public String warmUp;
    public String fatBurn;
    public String aerobic;
    public String anaerobic;
    public String fierce;
    /**
     * heartreport is an int that defaults to 0 until set, so an unset report reads the same as a
     * real 0.
     */
    public int heartreport;
    public String totaltime;
    /**
     * Both lists stay null until assigned, so readers must null-check before iterating. The
     * getters return the stored list object itself.
     */
    public List<CompareListBean> compareList;
    public List<HeartListBean> heartList;

    public String getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(String maxHeart) {
        this.maxHeart = maxHeart;
    }

    public String getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(String minHeart) {
        this.minHeart = minHeart;
    }

    public String getAvgheart() {
        return avgheart;
    }

    public void setAvgheart(String avgheart) {
        this.avgheart = avgheart;
    }

    public String getWarmUp() {
        return warmUp;
    }

    public void setWarmUp(String warmUp) {
        this.warmUp = warmUp;
    }

    public String getFatBurn() {
        return fatBurn;
    }

    public void setFatBurn(String fatBurn) {
        this.fatBurn = fatBurn;
    }

    public String getAerobic() {
        return aerobic;
    }

    public void setAerobic(String aerobic) {
        this.aerobic = aerobic;
    }

    public String getAnaerobic() {
        return anaerobic;
    }

    public void setAnaerobic(String anaerobic) {
        this.anaerobic = anaerobic;
    }

    public String getFierce() {
        return fierce;
    }

    public void setFierce(String fierce) {
        this.fierce = fierce;
    }

    public int getHeartreport() {
        return heartreport;
    }

    public void setHeartreport(int heartreport) {
        this.heartreport = heartreport;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public List<CompareListBean> getCompareList() {
        return compareList;
    }

    public void setCompareList(List<CompareListBean> compareList) {
        this.compareList = compareList;
    }

    public List<HeartListBean> getHeartList() {
        return heartList;
    }

    public void setHeartList(List<HeartListBean> heartList) {
        this.heartList = heartList;
    }

    /**
     * Holds three parallel Strings per entry, and no code ties compare or sportheart to time
     * beyond sharing an object.
     */
    public static class CompareListBean {

        public String time;
        public String compare;
        public String sportheart;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCompare() {
            return compare;
        }

        public void setCompare(String compare) {
            this.compare = compare;
        }

        public String getSportheart() {
            return sportheart;
        }

        public void setSportheart(String sportheart) {
            this.sportheart = sportheart;
        }
    }

    /**
     * Pairs a timestamp string with a value string. The list keeps whatever order the setter was
     * given.
     */
    public static class HeartListBean {

        public String dateTime;
        public String heartRateData;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getHeartRateData() {
            return heartRateData;
        }

        public void setHeartRateData(String heartRateData) {
            this.heartRateData = heartRateData;
        }
    }
}
