/*
 * Describes one withdrawal record. orderStatus equal to ORDER_STATUS_FINISH (3) marks it finished,
 * and the card details are nested as a BankCardBean.
 */
package com.base.project.app.bean.mine;

public class MoneyRaiseRecordBean {

    /**
     * 订单完成
     */
    public static final int ORDER_STATUS_FINISH = 3;

    /**
     * 提现时间
     */
    public String createDate;

    /**
     * 提现单号
     */
    public String orderNumber;

    /**
     * 订单状态
     */
    public int orderStatus;

    /**
     * 提现金额
     */
    public String payment;

    /**
     * 个人银行卡信息
     */
    public BankCardBean bankCardManage;
}
