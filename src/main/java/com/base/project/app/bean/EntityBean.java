/*
 * Generic response envelope. Gson fills data from a "data", "rows" or "row" key.
 */
package com.base.project.app.bean;

import com.google.gson.annotations.SerializedName;

public class EntityBean<T> {
    @SerializedName(alternate = {"rows", "row"}, value = "data")
    public T data;
    public boolean success;
    public String code;
    public String message;
}
