/*
 * Holds profile fields for one user. sex is an int, while birth, BMI, height and weight are kept
 * as strings, so no unit or format is enforced here.
 */
package com.base.project.app.bean.mine;

public class UserInfoBean {

    /**
     * 用户id
     */
    public String id;
    /**
     * 性别
     */
    public int sex;
    /**
     * 用户的头像
     */
    public String heartImg;
    /**
     * 出生日期
     */
    public String birth;
    /**
     * 个人昵称
     */
    public String nikeName;
    /**
     * BMI
     */
    public String bmi;
    /**
     * 地址
     */
    public String address;
    /**
     * 身高
     */
    public String height;
    /**
     * 体重
     */
    public String weight;

}
