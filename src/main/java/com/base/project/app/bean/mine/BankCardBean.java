/*
 * Holds one bank card record as plain public fields, nested in MoneyRaiseRecordBean as
 * bankCardManage.
 */
package com.base.project.app.bean.mine;

import com.google.gson.annotations.SerializedName;

public class BankCardBean {

    /**数据库主键*/
    public String id;

    /**
     * 开户行
     */
    @SerializedName(value = "openBank",alternate = "bankCard")
    public String openBank;

    /**
     * 姓名
     */
    public String userName;

    /**
     * 银行卡账号
     */
    public String bankCardNumber;

    /**
     * 身份证号
     */
    public String idCard;
}
