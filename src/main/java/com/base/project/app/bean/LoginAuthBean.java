/*
 * Plain holder for a user id and a category string.
 */
package com.base.project.app.bean;

public class LoginAuthBean {
    public String userId;
    public String category;
}
