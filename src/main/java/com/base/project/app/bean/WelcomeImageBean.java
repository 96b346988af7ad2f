/*
 * Welcome image entry: picture path, jump link, name and dateTime, all strings.
 */
package com.base.project.app.bean;

public class WelcomeImageBean {
    public String picPath;
    public String jumpLink;
    public String name ;
    public String dateTime;
}
