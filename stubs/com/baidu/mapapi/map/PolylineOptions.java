package com.baidu.mapapi.map;

// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map): map.PolylineOptions: a line through points.

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    int width = 5;
    int color = 0xFF000000;
    List<LatLng> points = new ArrayList<>();

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * No size check here; the SDK throws when given fewer than two points.
     */
    public PolylineOptions points(List<LatLng> points) {
        // 保存一份，调用方之后改列表不影响这条线
        this.points = new ArrayList<>(points);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
