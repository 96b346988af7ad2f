/*
 * Wraps a single jumpLink string, and NewsXMMessageBean holds one as its banner field.
 */
package com.base.project.app.bean.mine;

public class NewsBannerBean {

    /**
     * 跳转链接
     */
    public String jumpLink;
}
