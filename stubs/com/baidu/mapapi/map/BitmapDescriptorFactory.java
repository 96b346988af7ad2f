package com.baidu.mapapi.map;

// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map): map.BitmapDescriptorFactory.

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
