package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView): listener.OnTimeSelectListener.

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
