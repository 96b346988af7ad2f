/*
 * Splits a ranking into the current user's own entry and a list of everyone else.
 */
package com.base.project.app.bean.mine;

import java.util.List;

public class SportRankingDataBean {

    /**
     * 自己
     */
    public SportRankingBean oneself;

    /**
     * 其他人
     */
    public List<SportRankingBean> other;


}
