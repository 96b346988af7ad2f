/*
 * Pairs a message with a read flag. isUnread treats an isRead value of 2 as unread and every other
 * value as not unread.
 */
package com.base.project.app.bean.mine;

public class NewsBean {

    /**
     * 数据库主键
     */
    public String id;

    /**
     * 小蜜消息
     */
    public NewsXMMessageBean xmMessage;

    public int isRead;

    public static boolean isUnread(int isRead) {
        return isRead == 2;
    }
}
