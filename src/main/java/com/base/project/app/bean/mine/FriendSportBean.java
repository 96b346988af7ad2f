/*
 * Holds one friend's health and activity summary as public fields, each with a getter and setter
 * that only read or assign the field, with no checks or conversion. Calories, steps, mileage,
 * heart rate, HRV, sleep and temperature are kept as strings, while durations and the completion
 * value are ints. Direct field access and the accessors reach the same storage, so the two can be
 * mixed freely.
 */
package com.base.project.app.bean.mine;

/**
 * No constructor is declared, so a new instance starts with every String null and every int 0
 * until set.
 */
public class FriendSportBean {

    /**
     * 卡路里
     */
    public String calories;
    /**
     * 完成情况
     */
    public int complete;
    /**
     * 头像地址
     */
    public String headImg;
    /**
     * 最新心率
     */
    public String heartData;
    /**
     * hrv
     */
    public String hrv;
    /**
     * 里程
     */
    public String mileage;
    /**
     * 本月运动总时长
     */
    public int mounthEx;
    /**
     * 最新睡眠
     */
    public String sleep;
    /**
     * 本地计算的睡眠时长
     */
    public int sleepLocal;
    /**
     * 每日运动时长
     */
    public int sportTime;
    /**
     * 步数
     */
    public String stepNumber;
    /**
     * 激烈运动时间
     */
    public int strongSportTime;
    /**
     * 温度
     */
    public String temperature;
    /**
     * 昵称
     */
    public String userName;

    /**
     * Like heartData, hrv, mileage, stepNumber and temperature, this is a String, so a caller that
     * sums or compares these values must handle null and parse them first.
     */
    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public int getComplete() {
        return complete;
    }

    /**
     * There is no range check: any int, negative values included, is stored and returned
     * unchanged.
     */
    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getHeartData() {
        return heartData;
    }

    public void setHeartData(String heartData) {
        this.heartData = heartData;
    }

    public String getHrv() {
        return hrv;
    }

    public void setHrv(String hrv) {
        this.hrv = hrv;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public int getMounthEx() {
        return mounthEx;
    }

    public void setMounthEx(int mounthEx) {
        this.mounthEx = mounthEx;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    /**
     * sleepLocal is an int kept apart from the String sleep, and neither accessor derives or
     * updates the other.
     */
    public int getSleepLocal() {
        return sleepLocal;
    }

    public void setSleepLocal(int sleepLocal) {
        this.sleepLocal = sleepLocal;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public String getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(String stepNumber) {
        this.stepNumber = stepNumber;
    }

    /**
     * strongSportTime and sportTime are set independently, so nothing here keeps one within the
     * other.
     */
    public int getStrongSportTime() {
        return strongSportTime;
    }

    public void setStrongSportTime(int strongSportTime) {
        this.strongSportTime = strongSportTime;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
