// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.components;

// 图例：本应用只把它关掉，图表不画图例
public class Legend extends ComponentBase {
}
