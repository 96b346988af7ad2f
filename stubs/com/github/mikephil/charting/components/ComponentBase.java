// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

// 图表部件共有的开关和文字样式（文字大小单位 dp）
public abstract class ComponentBase {

    public boolean mEnabled = true;
    public int mTextColor = Color.BLACK;
    public float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setTextSize(float size) {
        // The library clamps to 6–24 and converts to pixels.
        mTextSize = size;
    }
}
