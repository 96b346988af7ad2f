/*
 * Reads a whole asset file as UTF-8 text, then turns that text into a list of CityPickerBean with
 * Gson; getJson has to run first and feeds parseData.
 */
package com.base.project.app.util;

import android.content.Context;

import com.base.project.app.bean.CityPickerBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okio.Okio;

/**
 * 省市区数据：从 assets 读 JSON，再按字段（name、city[].name、city[].area）解析。
 */
public class CityJsonParser {

    /** 读出 assets 里的整个文件，读不到返回 "" */
    public String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream whether the read succeeds or throws, and any
        // IOException becomes the empty-string result.
        try (InputStream in = context.getAssets().open(fileName)) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    public ArrayList<CityPickerBean> parseData(String json) {
        // The anonymous TypeToken subclass keeps the element type, which erasure would otherwise
        // lose; Gson returns null, not an empty list, for empty input such as getJson's failure
        // result.
        return new Gson().fromJson(json, new TypeToken<ArrayList<CityPickerBean>>() {
        }.getType());
    }
}
