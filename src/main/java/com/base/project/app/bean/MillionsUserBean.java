/*
 * Stores the flag as an int. The helper gives false for every value except 1.
 */
package com.base.project.app.bean;

public class MillionsUserBean {
    public int isMillionsUser;

    // 是否是 万人计划用户 1是 0否
    public static boolean isMillionsUser(int isMillionsUser) {
        return isMillionsUser == 1;
    }
}
