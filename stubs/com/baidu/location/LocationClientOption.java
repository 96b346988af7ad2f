package com.baidu.location;

// Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location): LocationClientOption.
// Only the scan span (fix interval) changes what the stand-in LocationClient does.

public class LocationClientOption {
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationPoiList;
    boolean openGps;
    String coorType;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /** 连续定位的间隔，毫秒 */
    public void setScanSpan(int scanSpan) {
        // Any value is kept as given: the SDK locates only once below 1000 ms, while the stub's
        // client treats 0 as continuous GPS updates.
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
