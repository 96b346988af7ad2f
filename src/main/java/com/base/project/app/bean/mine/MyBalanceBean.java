/*
 * Holds balance figures, both brokerage amounts and points, all as strings, so any arithmetic
 * needs parsing first.
 */
package com.base.project.app.bean.mine;

public class MyBalanceBean {

    /**
     * 我的收益数值
     */
    public String brokerage;

    /**
     * 已转换金额
     */
    public String convertedBrokerage;

    /**
     * 已兑换积分
     */
    public String exchangeable;

    /**
     * 剩余积分
     */
    public String integral;

    /**
     * 奖杯
     */
    public String rank;

    /**
     * 可转换金额
     */
    public String convertableBrokerage;
}
