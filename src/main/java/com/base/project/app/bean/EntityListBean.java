/*
 * Same response envelope as EntityBean, with an added total count.
 */
package com.base.project.app.bean;

public class EntityListBean<T> extends EntityBean<T> {
    public int  total;
}
