package com.base.project.app.bean.mine;

/**
 * One earnings history entry. The amount and the in/out direction are held as text.
 */
public class MyWalletBean {

    //收益数值
    public String brokerage;
    //收入或支出
    public String inorout;
    //类型
    public String type;
    //时间
    public String time;
    //收益格式化后
    public String brokerageFormat;
}
