package com.baidu.mapapi.map;

// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map): map.OverlayOptions: what is drawn on the map.

public abstract class OverlayOptions {
}
