package com.baidu.location;

// Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location): BDLocation: one location fix.

public class BDLocation {
    /** GPS 定位结果 */
    public static final int TypeGpsLocation = 61;

    double latitude;
    double longitude;
    float radius;
    float speed;
    int locType;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 精度半径，米 */
    public float getRadius() {
        return radius;
    }

    /** 速度，公里每小时 */
    public float getSpeed() {
        return speed;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
