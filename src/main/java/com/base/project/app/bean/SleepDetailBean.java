/*
 * Sleep summary holder with totals, percentages and average heart rate as strings, plus two
 * series: heart readings and sleep readings. Each item in a series pairs a dateTime with one
 * value. Every getter returns the stored reference and every setter replaces it, with no parsing,
 * copying or checks, so callers convert the strings and handle null lists.
 */
package com.base.project.app.bean;

import java.util.List;

public class SleepDetailBean {

    /**
     * Every summary value is a string. A missing key leaves it null, and a number must be parsed
     * before any arithmetic.
     */
    public String totalsleep;
    public String depthsleep;
    public String peragedepthsleep;
    public String perageawake;
    public String averageheart;
    public String shallowsleep;
    public String targetsleep;
    public String perageshallowsleep;
    /**
     * heartlist and sleeplist are separate lists, and nothing in this class ties their lengths or
     * order together.
     */
    public List<HeartlistBean> heartlist;
    public List<SleeplistBean> sleeplist;

    public String getTotalsleep() {
        return totalsleep;
    }

    public void setTotalsleep(String totalsleep) {
        this.totalsleep = totalsleep;
    }

    public String getDepthsleep() {
        return depthsleep;
    }

    public void setDepthsleep(String depthsleep) {
        this.depthsleep = depthsleep;
    }

    public String getPeragedepthsleep() {
        return peragedepthsleep;
    }

    public void setPeragedepthsleep(String peragedepthsleep) {
        this.peragedepthsleep = peragedepthsleep;
    }

    public String getPerageawake() {
        return perageawake;
    }

    public void setPerageawake(String perageawake) {
        this.perageawake = perageawake;
    }

    public String getAverageheart() {
        return averageheart;
    }

    public void setAverageheart(String averageheart) {
        this.averageheart = averageheart;
    }

    public String getShallowsleep() {
        return shallowsleep;
    }

    public void setShallowsleep(String shallowsleep) {
        this.shallowsleep = shallowsleep;
    }

    public String getTargetsleep() {
        return targetsleep;
    }

    public void setTargetsleep(String targetsleep) {
        this.targetsleep = targetsleep;
    }

    public String getPerageshallowsleep() {
        return perageshallowsleep;
    }

    public void setPerageshallowsleep(String perageshallowsleep) {
        this.perageshallowsleep = perageshallowsleep;
    }

    /**
     * Returns the same list object, so changes a caller makes to it show up in this bean.
     */
    public List<HeartlistBean> getHeartlist() {
        return heartlist;
    }

    public void setHeartlist(List<HeartlistBean> heartlist) {
        this.heartlist = heartlist;
    }

    public List<SleeplistBean> getSleeplist() {
        return sleeplist;
    }

    public void setSleeplist(List<SleeplistBean> sleeplist) {
        this.sleeplist = sleeplist;
    }

    /**
     * One heart reading: a dateTime and a heartRate, both strings as received.
     */
    public static class HeartlistBean {

        public String dateTime;
        public String heartRate;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(String heartRate) {
            this.heartRate = heartRate;
        }
    }

    /**
     * One sleep reading: a dateTime and a sleepData string. The class does not interpret
     * sleepData.
     */
    public static class SleeplistBean {

        public String dateTime;
        public String sleepData;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getSleepData() {
            return sleepData;
        }

        public void setSleepData(String sleepData) {
            this.sleepData = sleepData;
        }
    }
}
