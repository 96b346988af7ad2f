package com.baidu.location;

// Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location): BDAbstractLocationListener.

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
