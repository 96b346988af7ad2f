// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.utils;

// 像素坐标点（标记的绘制偏移）
public class MPPointF {

    public float x;
    public float y;
}
