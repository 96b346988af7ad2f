/*
 * Runs a live outdoor workout screen: it tells the watch over Bluetooth to start the chosen sport,
 * tracks GPS fixes from the Baidu location client, draws the route on a Baidu map and pushes
 * distance and pace back to the watch. Fixes arrive about once a second in locationListener. The
 * first accepted point needs several steady fixes from filterLocation; later points move the
 * camera through applyMapPosition and feed reportProgress. Watch heartbeat events update steps,
 * time, calories and average heart rate, and the elapsed time they carry is what reportProgress
 * divides by to get speed. The orientation sensor supplies the heading drawn on the location
 * marker, and the back key is disabled, so the session ends by confirming a long press on the end
 * view or through the start-failure event.
 */
package com.base.project.activity.exercise;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.base.project.R;
import com.base.project.app.base.activity.BaseNetActivity;
import com.base.project.app.bean.ble.WatchHeartbeatBean;

import app.ui.dialog.TipDialog;
import app.model.type.TransportMode;
import app.util.Logger;
import app.util.Navigator;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.WatchBleClient;
import app.util.WatchManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class ExerciseMapActivity extends BaseNetActivity implements SensorEventListener {

    /**
     * Holds the TransportMode ordinal written by launch and read back by parseIntent, so both
     * sides depend on the enum's declaration order rather than on its names.
     */
    public static final String EXTRA_EXERCISE_TYPE = "INTENT_EXERCISE_TYPE";

    public TransportMode exerciseType;
    @BindView(R.id.map_exercise_map_content)
    public MapView mMapView;
    @BindView(R.id.tv_exercise_map_distance)
    public TextView mTvDistance;
    @BindView(R.id.tv_exercise_map_step)
    public TextView mTvStep;
    @BindView(R.id.tv_exercise_map_time)
    public TextView mTvTime;
    @BindView(R.id.tv_exercise_map_kcal)
    public TextView mTvKcal;
    @BindView(R.id.tv_exercise_map_speed)
    public TextView mTvSpeed;
    @BindView(R.id.tv_exercise_map_heart_rate)
    public TextView mTvHeartRate;
    @BindView(R.id.ll_exercise_map_end)
    public View mViewEnd;
    /**
     * 定位客户端
     */
    public LocationClient locationClient;
    /**
     * Stays true until filterLocation has produced a stable start point, and selects which branch
     * of the location listener handles each GPS fix.
     */
    public boolean firstLocation = true;
    /**
     * Previous accepted point: the 5 m movement test and the distance added in reportProgress are
     * both measured from it, so it must be updated only after reportProgress has run.
     */
    public LatLng lastPoint;
    /**
     * The route drawn as a polyline; while the start point is being filtered it doubles as the
     * buffer of candidate fixes, and once one is found it is reset to hold only that start point.
     */
    public ArrayList<LatLng> pathPoints = new ArrayList<>();
    /**
     * Zoom used when recentring on later fixes; it starts at 18 and then follows whatever zoom the
     * user leaves the map at, through the status-change listener.
     */
    public float zoomLevel = 18;
    /**
     * Seconds of exercise as reported by the watch heartbeat, not counted on the phone;
     * reportProgress treats 0 as no speed yet.
     */
    public long elapsedSeconds = 0;
    /**
     * Every heart-rate sample received in this session, kept so the shown value can be recomputed
     * as a running average.
     */
    public ArrayList<Integer> heartRates = new ArrayList<>();
    public BitmapDescriptor markerIcon;
    /**
     * Compass azimuth in degrees from the orientation sensor, applied as the direction of the
     * my-location marker.
     */
    public float heading = 0;
    public SensorManager sensorManager;
    public Sensor orientationSensor;
    public double currentLatitude, currentLongitude;
    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息
            Logger.getInstance().log("onReceiveLocation : " + location.getAddrStr());
            // Only GPS fixes are used; fixes of any other type are dropped with no update to the
            // map or the counters.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                //将原始坐标加入屏幕显示集合中
                if (firstLocation) {
                    //避免一开始定位不准问题:
                    LatLng tempLatLng = filterLocation(location);
                    // Null means the start point is not stable yet, so the next fix tries again.
                    if (tempLatLng == null)
                        return;
                    firstLocation = false;
                    // filterLocation has just cleared the buffer, so this leaves the start point
                    // as the route's only point.
                    pathPoints.add(tempLatLng);
                    lastPoint = tempLatLng;
                    applyMapPosition(location, tempLatLng, 18);

                    // 将起点显示地图上
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(pathPoints.get(0));
                    markerOptions.icon(markerIcon);
                    mMapView.getMap().addOverlay(markerOptions);
                } else {
                    //开始运行后的逻辑:
                    LatLng tempLatLng = new LatLng(latitude, longitude);
                    //距离不变:
                    if (DistanceUtil.getDistance(lastPoint, tempLatLng) < 5)
                        return;
                    // reportProgress must run before lastPoint is replaced, because it adds the
                    // distance from the old lastPoint to this fix; moves under 5 m were already
                    // dropped above, so small jitter is never summed.
                    reportProgress(location);
                    pathPoints.add(tempLatLng);
                    lastPoint = tempLatLng;
                    applyMapPosition(location, tempLatLng, zoomLevel);
                    // clear() removes the earlier overlays, start marker included, so the whole
                    // route is redrawn from pathPoints on every accepted fix.
                    mMapView.getMap().clear();

                    // 将路线显示地图上
                    Logger.getInstance().log("draw line : " + pathPoints.size());
                    PolylineOptions ooPolyline = new PolylineOptions().width(13).color(0XFFFF8C42).points(pathPoints);
                    mMapView.getMap().addOverlay(ooPolyline);
                }
            }
        }
    };

    public static void launch(Context context, TransportMode exerciseType) {
        Intent intent = new Intent(context, ExerciseMapActivity.class);
        intent.putExtra(EXTRA_EXERCISE_TYPE, exerciseType.ordinal());
        Navigator.startActivityAnimated(context, intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra falls back to GO_RUN; the stored ordinal indexes values() directly, so
        // it must match a declared constant.
        exerciseType = TransportMode.values()[intent.getIntExtra(EXTRA_EXERCISE_TYPE, TransportMode.GO_RUN.ordinal())];
        Logger.getInstance().log("parseIntentData mExerciseType : " + exerciseType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_map;
    }

    @Override
    public void initViews() {
        BaiduMap map = mMapView.getMap();

        //地图:
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //定位:
        map.setMyLocationEnabled(true);
        // FOLLOWING keeps the map centred on the my-location marker, and the true flag enables the
        // marker's direction, which applyMapPosition fills from heading.
        map.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null));

        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                //开始地图状态改变
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                //在移动地图或缩放中
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Remembers the zoom after the user pinches or scrolls, so later recentring keeps
                // it; the very first fix still uses a fixed 18.
                zoomLevel = mapStatus.zoom;
            }
        });

        // 构建Marker图标
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_opt_select);
    }

    @Override
    public void initData() {
        //定位
        startLocation();
        //运动
        WatchBleClient.getInstance(mContext).startSport(exerciseType, true);
        //设备方向
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }

        // A device without TYPE_ORIENTATION leaves heading at 0 and registers nothing, so the
        // marker direction simply never changes.
        if (orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor,
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Left empty so the system back key cannot leave an exercise in progress; the screen closes
     * only through stopExercise or parseSportStartRs.
     */
    @Override
    public void onBackPressed() {
        // 阻止从界面返回
    }

    /**
     * Ending needs a long press, not a tap, followed by confirmation in the dialog; returning true
     * consumes the long press.
     */
    @OnLongClick(R.id.ll_exercise_map_end)
    public boolean onEndClick() {
        new TipDialog(mContext, "确定结束本次锻炼？") {

            // Cancelling the dialog leaves the exercise running.
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                stopExercise();
            }

        }.show();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理
        mMapView.onResume();
    }

    /**
     * Sends the stop command (startSport with false) before closing the screen, then asks
     * WatchManager to refresh after a wait.
     */
    private void stopExercise() {
        WatchBleClient.getInstance(mContext).startSport(exerciseType, false);
        finish();
        WatchManager.waitAndRefresh();
    }

    /**
     * Watch heartbeats carry cumulative steps, time and calories, which are shown as received; the
     * time also feeds the speed computed in reportProgress.
     */
    @Subscriber(tag = "EB_HEARTBEAT_WATCH")
    private void onHeartbeatSubscribe(WatchHeartbeatBean data) {
        mTvStep.setText(data.step + "");
        elapsedSeconds = data.time;
        mTvTime.setText(TimeFormatter.formatHhMmSs(elapsedSeconds));
        mTvKcal.setText(data.calorie + "");
        // A final heartbeat still updates steps, time and calories but adds no heart-rate sample,
        // so the shown average keeps its last value.
        if (data.end) {
            return;
        }
        heartRates.add(data.heartRate);
        int heartRate = 0;
        if (heartRates.size() > 0) {
            int totalHeartRate = 0;
            for (int heartRateValue : heartRates) {
                totalHeartRate += heartRateValue;
            }
            // Integer mean, truncated: samples 70 and 71 give 141 / 2 = 70.
            heartRate = totalHeartRate / heartRates.size();
        }
        mTvHeartRate.setText(heartRate + "");
    }

    /**
     * resultCode is not inspected: any event on this tag shows the failure toast and closes the
     * screen.
     */
    @Subscriber(tag = "EB_START_SPORT_RS")
    public void parseSportStartRs(int resultCode) {
        ToastUtils.showCenterToast(mContext, "发起运动失败,手环可能处于运动模式");
        finish();
    }

    /**
     * The location listener is unregistered before the client stops, and the map is cleared before
     * its view is destroyed; the marker bitmap and the sensor listener are released last.
     */
    @Override
    public void releaseResources() {
        // 停止连续取点
        locationClient.unRegisterLocationListener(locationListener);
        // 停止定位
        locationClient.stop();

        mMapView.getMap().setMyLocationEnabled(false);
        mMapView.getMap().clear();
        //在activity执行onDestroy时执行mMapView.onDestroy（），实现地图生命周期管理
        mMapView.onDestroy();

        markerIcon.recycle();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Requests a fix every 1000 ms with GPS on in high-accuracy mode, in bd09ll coordinates so the
     * points match the Baidu map and DistanceUtil.
     */
    private void startLocation() {

        locationClient = new LocationClient(mContext.getApplicationContext());
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setScanSpan(1000);
        locationOption.setIsNeedAddress(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.setOpenGps(true);//是否打开gps进行定位
        locationOption.setCoorType("bd09ll");//坐标类型（bd09ll百度经纬度）
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//定位模式（精准定位，节能定位，仅设备定位）
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        // Asks for a fix straight away instead of waiting for the first scan interval.
        locationClient.requestLocation();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //精确度发生变化
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // For TYPE_ORIENTATION, values[0] is the azimuth in degrees, from 0 to 360.
                heading = event.values[0];
                break;
            default:
                break;
        }
    }

    /**
     * Returns a start point only after five fixes in a row, each with a radius of at most 25 m and
     * within 5 m of the one before. A jump over 5 m empties the buffer and makes the new fix the
     * reference, so counting restarts; a fix whose radius is above 25 m is skipped without
     * touching the buffer. Example: with four close fixes already buffered, a fifth within 5 m
     * fills it, the buffer is cleared and that fix is returned.
     */
    private LatLng filterLocation(BDLocation location) {
        //定位精度小于25米:
        if (location.getRadius() > 25)
            return null;
        //当前定位的坐标:
        LatLng tempLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        //前后移动距离大于5米:
        if (DistanceUtil.getDistance(lastPoint, tempLatLng) > 5) {
            lastPoint = tempLatLng;
            pathPoints.clear();
            return null;
        }
        pathPoints.add(tempLatLng);
        lastPoint = tempLatLng;
        //间隔5个点为一组:
        if (pathPoints.size() >= 5) {
            pathPoints.clear();
            return tempLatLng;
        }
        return null;
    }

    /**
     * Stores the raw coordinates, moves the my-location marker with the current heading, then
     * animates the camera to latLng at the given zoom; both callers pass the same fix in both
     * arguments.
     */
    private void applyMapPosition(BDLocation location, LatLng latLng, float zoom) {
        currentLatitude = location.getLatitude();    //获取纬度信息
        currentLongitude = location.getLongitude();

        MyLocationData locData = new MyLocationData.Builder().accuracy(0)
                .direction(heading)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mMapView.getMap().setMyLocationData(locData);

        MapStatus.Builder mapBuilder = new MapStatus.Builder();
        mapBuilder.target(latLng).zoom(zoom);
        mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapBuilder.build()));

    }

    /**
     * Route length in metres, summed from the filtered steps in reportProgress.
     */
    public double totalDistance = 0;

    /**
     * Derives kilometres, speed and pace, shows the first two and sends them to the watch.
     * Example: 1234.567 m becomes 1.2345 km (four places, truncated), shown as 1.23; 600 s becomes
     * 0.166 h, so speed is 1.2345 / 0.166 = 7.43 km/h, shown as 7.4; pace is 3600 / 7.43 = 484 s,
     * that is 8 min 4 s. location.getSpeed() is only logged.
     */
    private void reportProgress(BDLocation location) {
        Logger.getInstance().log("sendHeartbeat1");
        LatLng tempLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        totalDistance += DistanceUtil.getDistance(lastPoint, tempLatLng);
        Logger.getInstance().log("mDistance : " + totalDistance + " 米");
        float speed = location.getSpeed();
        Logger.getInstance().log("speed : " + speed + " 公里/每小时");
        BigDecimal bigDecimal1 = new BigDecimal(totalDistance).divide(
                new BigDecimal(1000), 4, RoundingMode.DOWN);
        mTvDistance.setText(bigDecimal1.setScale(2, RoundingMode.DOWN).toString());
        BigDecimal bigDecimal2 = BigDecimal.ZERO;
        if (elapsedSeconds > 0) {
            Logger.getInstance().log("mSecondCount : " + elapsedSeconds);
            BigDecimal hoursBigDecimal = new BigDecimal(elapsedSeconds).divide(new BigDecimal(
                    3600), 3, RoundingMode.DOWN);
            Logger.getInstance().log("bigDecimal1 : " + hoursBigDecimal.toString());
            // Below 4 seconds the hours value truncates to 0.000 at three places, so speed stays 0
            // and no division by zero happens.
            if (hoursBigDecimal.compareTo(BigDecimal.ZERO) == 1) {
                bigDecimal2 = bigDecimal1.divide(hoursBigDecimal,
                        2, RoundingMode.DOWN);
                Logger.getInstance().log("speedKmBigDecimal : " + bigDecimal2.toString());
            }
        }
        mTvSpeed.setText(bigDecimal2.setScale(
                1, RoundingMode.DOWN).toString());

        BigDecimal tempBigDecimal; // 根据速度计算配速（分/公里）
        int speedMinute = 0, speedSecond = 0;
        // Pace needs a positive speed; otherwise 0 minutes and 0 seconds are sent.
        if (bigDecimal2.compareTo(BigDecimal.ZERO) == 1) {
            tempBigDecimal = new BigDecimal(3600).divide(
                    bigDecimal2, 0, RoundingMode.DOWN);
            Logger.getInstance().log("tempBigDecimal : " + tempBigDecimal.toString());

            int paceSeconds = tempBigDecimal.intValue();
            speedMinute = paceSeconds / 60;
            Logger.getInstance().log("speedMinute : " + speedMinute);

            speedSecond = paceSeconds % 60;
            Logger.getInstance().log("speedSecond : " + speedSecond);
            // Very slow paces are clamped: 0.2 km/h gives 18000 s, which is 300 min, and is sent
            // as 255 min 59 s.
            if (speedMinute > 255) {
                speedMinute = 255;
                speedSecond = 59;
            }
        }

        Logger.getInstance().log("sendHeartbeat2");
        // Distance goes to the watch in kilometres as a float, together with the pace minutes and
        // seconds.
        WatchBleClient.getInstance(mContext).sendSportUpdate(bigDecimal1.floatValue(),
                speedMinute, speedSecond, 3);
    }

}
