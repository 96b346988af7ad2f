/*
 * Describes one social login binding. isBind(int) treats only 1 as bound, so 0 or any other value
 * reads as unbound.
 */
package com.base.project.app.bean.mine;

public class UserBindSocialBean {

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * openid
     */
    public String openId;

    /**
     * 登录类型
     */
    public String category;

    /**
     * 是否绑定
     */
    public int isBind;

    /**
     * 是否绑定
     */
    public static boolean isBind(int isBind) {
        return isBind == 1;
    }
}
