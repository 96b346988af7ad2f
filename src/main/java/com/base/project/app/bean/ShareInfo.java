/*
 * Share content holder: title, description, link and icon.
 */
package com.base.project.app.bean;

public class ShareInfo {
    public String describe;
    public String href;
    public String icon;
    public String title;

    @Override
    public String toString() {
        // Quotes each field, so a null field prints as 'null' inside the quotes.
        return "ShareInfo{" +
                "describe='" + describe + '\'' +
                ", href='" + href + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
