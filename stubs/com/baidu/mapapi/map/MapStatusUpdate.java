package com.baidu.mapapi.map;

// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map): map.MapStatusUpdate: a move of the map.

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
