/*
 * isUnRead is true only for exactly "1"; null, empty or any other string gives false.
 */
package com.base.project.app.bean.mine;

public class NewsStatusBean {

    /**
     * 1:未读
     */

    public String isread;

    public static boolean isUnRead(String isread) {
        return "1".equals(isread);
    }
}
