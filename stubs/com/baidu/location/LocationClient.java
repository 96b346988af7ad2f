package com.baidu.location;

// Stand-in for the Baidu Location SDK (com.baidu.lbsyun:BaiduMapSDK_Location): LocationClient.
// Takes its fixes from Android's LocationManager (GPS provider) and hands each to the registered
// listeners as a GPS BDLocation. Coordinates are passed on as the provider gives them (no
// conversion to bd09ll) and no address is looked up.

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        // A scan span of 0 gives continuous fixes here, while the SDK then locates only once.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
                gpsListener, Looper.getMainLooper());
    }

    public void stop() {
        if (!started) return;
        started = false;
        locationManager.removeUpdates(gpsListener);
    }

    /** 立即要一次位置：有上一次的 GPS 位置就马上回调 */
    public void requestLocation() {
        if (!started) return;
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) deliver(last);
    }

    private void deliver(Location fix) {
        BDLocation location = new BDLocation();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        location.speed = fix.getSpeed() * 3.6f; // 米每秒 -> 公里每小时
        location.locType = BDLocation.TypeGpsLocation;
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
