// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** 上下各留出数据范围的 10%（设定了最小/最大值的一端除外） */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float space = (dataMax - dataMin) * 0.1f;
        super.calculate(dataMin - space, dataMax + space);
    }
}
