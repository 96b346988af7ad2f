package com.baidu.mapapi.map;

// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map): map.MapStatusUpdateFactory.

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
