/*
 * A settings-style row showing a main text, a description, an optional right icon, a trailing next
 * arrow and a divider line, all taken from the inflated XML. The constructors chain down to the
 * three-argument one and look up no views. onFinishInflate binds all five children by id, so every
 * setter and getter here needs inflation to have finished first. The visibility toggles use GONE,
 * so hidden parts give up their space in the layout.
 */
package com.base.project.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.base.project.R;

/**
 * 名称，描述样式，
 */
public class MineTextInfoItemView extends FrameLayout {
    public TextView content;
    public TextView desc;
    public ImageView rightIcon, nextIcon;
    public View line;

    public MineTextInfoItemView(@NonNull Context context) {
        this(context, null);
    }

    public MineTextInfoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTextInfoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setLineVisible(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDescVisible(boolean visible) {
        desc.setVisibility(visible ? VISIBLE : GONE);
    }
    public void setNextIconVisible(boolean visible) {
        nextIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIconVisible(boolean visible) {
        rightIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public String getDesc() {
        // Returns the description's current text as a plain String, dropping any span styling; an
        // empty TextView yields an empty string.
        return desc.getText().toString();
    }
    public ImageView getRightIconView(){
        return rightIcon;
    }

    private void init(Context context) {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        content = findViewById(R.id.layout_mine_text_info_tv_content);
        desc = findViewById(R.id.layout_mine_text_info_tv_desc);
        rightIcon = findViewById(R.id.layout_mine_text_info_iv_icon_right);
        nextIcon = findViewById(R.id.layout_mine_text_info_iv_next);
        line = findViewById(R.id.layout_mine_text_info_line);
    }

    public void setContent(String contentStr) {
        content.setText(contentStr);
    }

    public void setDesc(String descStr) {
        desc.setText(descStr);
    }

    public void setDescTextColor(@ColorRes int resId) {
        // Expects a color resource id and resolves it to a color value with the view's context.
        desc.setTextColor(ContextCompat.getColor(getContext(), resId));
    }
}
