package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView): listener.OnOptionsSelectListener.

import android.view.View;

public interface OnOptionsSelectListener {
    /** 三列各自选中的位置；没有的列为 0 */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
