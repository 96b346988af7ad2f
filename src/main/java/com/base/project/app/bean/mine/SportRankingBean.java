/*
 * Represents one row of a step ranking. Steps and rank are strings, and isMySelf and
 * isShowBottomLine default to false until set.
 */
package com.base.project.app.bean.mine;

public class SportRankingBean {

    /**
     * 用户id
     */
    public String userId;

    /**
     * 昵称
     */
    public String nikeName;

    /**
     * 头像
     */
    public String heartImg;

    /**
     * 步数
     */
    public String steepNum;

    /**
     * 名次
     */
    public String ranking;

    /**
     * 是否是自己
     */
    public boolean isMySelf;

    /**
     * 是否显示底部分割线
     */
    public boolean isShowBottomLine;
}
