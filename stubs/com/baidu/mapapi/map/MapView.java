package com.baidu.mapapi.map;

// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map): map.MapView.
// No map tiles: it draws the overlays and the own location plainly around the map centre
// (Web-Mercator scale at the current zoom level).

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean paused;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        // 不在前台时不画
        paused = true;
    }

    /**
     * Only empties the overlay list here, whereas the SDK releases the map.
     */
    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LatLng center = map.getMapStatus().target;
        if (paused || center == null) return;
        // 每像素多少米
        double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(center.latitude)) / Math.pow(2, map.getMapStatus().zoom);
        for (OverlayOptions overlay : map.getOverlays()) {
            if (overlay instanceof PolylineOptions) {
                PolylineOptions line = (PolylineOptions) overlay;
                Path path = new Path();
                for (int i = 0; i < line.points.size(); i++) {
                    PointF p = toScreen(line.points.get(i), center, metresPerPixel);
                    if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.width);
                paint.setColor(line.color);
                canvas.drawPath(path, paint);
            } else if (overlay instanceof MarkerOptions) {
                MarkerOptions marker = (MarkerOptions) overlay;
                Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getResources());
                if (marker.position == null || icon == null) continue;
                PointF p = toScreen(marker.position, center, metresPerPixel);
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            }
        }
        MyLocationData location = map.getLocationData();
        // Always a plain dot of fixed size and colour: the configuration's custom marker and the
        // data's accuracy and direction are ignored, where the SDK draws that marker, an accuracy
        // circle and, if enabled, the heading.
        if (map.isMyLocationEnabled() && location != null) {
            PointF p = toScreen(new LatLng(location.latitude, location.longitude), center, metresPerPixel);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF2F80ED);
            canvas.drawCircle(p.x, p.y, 12 * getResources().getDisplayMetrics().density, paint);
        }
    }

    private PointF toScreen(LatLng point, LatLng center, double metresPerPixel) {
        double dx = (point.longitude - center.longitude) * 111320 * Math.cos(Math.toRadians(center.latitude));
        double dy = (point.latitude - center.latitude) * 110540;
        return new PointF((float) (getWidth() / 2 + dx / metresPerPixel), (float) (getHeight() / 2 - dy / metresPerPixel));
    }
}
