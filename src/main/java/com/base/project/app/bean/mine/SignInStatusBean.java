/*
 * isSignIn is true only when the string equals exactly "1"; null or anything else returns false.
 */
package com.base.project.app.bean.mine;

public class SignInStatusBean {
    /**
     * 1:已签到
     */

    public String issignIn;

    public static boolean isSignIn(String issginIn) {
        return "1".equals(issginIn);
    }
}
