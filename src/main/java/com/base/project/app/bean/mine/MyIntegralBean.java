package com.base.project.app.bean.mine;

/**
 * One points history entry. Every field, including the amounts, is held as text.
 */
public class MyIntegralBean {

    //积分
    public String integral;
    //积分格式化后
    public String integralFormat;
    //类型
    public String type;
    //时间
    public String time;
    //收入或支出
    public String inorout;
}
