/*
 * Shows one data row on the home screen: an icon beside a name and a value, all defined in the XML
 * the view is inflated from. onFinishInflate looks up the three child views once inflation is
 * done, and the setters then write straight into them, so the setters must only be called after
 * inflation.
 */
package com.base.project.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.base.project.R;

/**
 * 首页手表数据View
 */
public class HomeWatchDataView extends LinearLayout {
    public ImageView icon;
    public TextView name, data;

    public HomeWatchDataView(Context context) {
        super(context);
    }

    public HomeWatchDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public HomeWatchDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        icon = findViewById(R.id.layout_home_watch_data_iv_icon);
        data = findViewById(R.id.layout_home_watch_data_tv_data);
        name = findViewById(R.id.layout_home_watch_data_tv_name);
    }

    public void setIcon(@DrawableRes int id) {
        // Puts the drawable on the ImageView's background rather than its image source, so it is
        // stretched to fill the view's bounds.
        icon.setBackgroundResource(id);
    }

    public void setIcon(Drawable drawable) {
        icon.setBackground(drawable);
    }

    public void setTextData(String dataStr) {
        data.setText(dataStr);
    }

    public void setTextName(String nameStr) {
        name.setText(nameStr);
    }
}
