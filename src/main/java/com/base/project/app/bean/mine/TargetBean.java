/*
 * Holds the user's step and sleep targets as longs, next to the user id.
 */
package com.base.project.app.bean.mine;

public class TargetBean {

    /**
     * 步数
     */
    public long steepNum;

    /**
     * 睡眠
     */
    public long sleepMin;

    /**
     * 用户id
     */
    public String id;
}
