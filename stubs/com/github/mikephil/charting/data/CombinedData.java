// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;

// 柱形数据和折线数据各占一格；数据集序号先排柱形，再排折线
public class CombinedData extends ChartData<IDataSet> {

    private BarData mBarData;
    private LineData mLineData;

    public CombinedData() {
        super(new ArrayList<IDataSet>());
    }

    public void setData(BarData data) {
        mBarData = data;
        rebuild();
    }

    public void setData(LineData data) {
        mLineData = data;
        rebuild();
    }

    private void rebuild() {
        mDataSets = new ArrayList<>();
        // Bars come first here; MPAndroidChart lists line sets first.
        if (mBarData != null) {
            mDataSets.addAll(mBarData.mDataSets);
        }
        if (mLineData != null) {
            mDataSets.addAll(mLineData.mDataSets);
        }
        notifyDataChanged();
    }
}
