/*
 * A menu row with a left icon, a name and an optional description, whose child views come from the
 * XML it is inflated from. onFinishInflate binds the three children and hides the description, so
 * a caller that wants it shown calls setDescVisible(true) after setting its text. Every setter
 * goes through a child view and needs inflation to have finished.
 */
package com.base.project.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.base.project.R;

public class MineMenuItemView extends LinearLayout {
    public ImageView leftIcon;
    public TextView name;
    public TextView desc;

    public MineMenuItemView(Context context) {
        super(context);
    }

    public MineMenuItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public MineMenuItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDescVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden description takes no space in the row.
        desc.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        leftIcon = findViewById(R.id.layout_mine_menu_item_iv_left);
        name = findViewById(R.id.layout_mine_menu_item_tv_name);
        desc = findViewById(R.id.layout_mine_menu_item_tv_desc);
        setDescVisible(false);
    }

    public void setDesc(String descStr) {
        desc.setText(descStr);
    }

    public void setIcoLeft(int id) {
        leftIcon.setImageResource(id);
    }
    public void setIcoLeft(Drawable id) {
        leftIcon.setImageDrawable(id);
    }

    public void setName(String nameStr) {
        name.setText(nameStr);
    }

    public void setNameTextColor(@ColorRes int resId) {
        // Takes a color resource id, not a color value, and resolves it through the view's
        // context.
        name.setTextColor(ContextCompat.getColor(getContext(), resId));
    }
}
