package com.baidu.mapapi.map;

// Stand-in for the Baidu Map SDK (com.baidu.lbsyun:BaiduMapSDK_Map): map.BitmapDescriptor: an icon image, decoded by the MapView that draws it.

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
    private final int resourceId;
    private Bitmap bitmap;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    Bitmap getBitmap(Resources resources) {
        if (bitmap == null && !recycled) bitmap = BitmapFactory.decodeResource(resources, resourceId);
        return bitmap;
    }

    public void recycle() {
        recycled = true;
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }
}
