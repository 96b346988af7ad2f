/*
 * Vertical container that builds its own header. init inflates a BaseToolbar and adds it first,
 * then adds a MyLineView divider under it, so children inflated from XML later sit below both. The
 * toolbar and divider stay in public fields, and the remove and background methods act on those
 * references. The one- and two-argument constructors chain to the three-argument one, so init runs
 * once per construction.
 */
package com.base.project.app.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.base.project.R;
import com.base.project.app.view.MyLineView;

public class BaseToolbarLinearLayout extends LinearLayout {
    public BaseToolbar toolbar;
    public MyLineView divider;

    public BaseToolbarLinearLayout(Context context) {
        this(context,null);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context,R.color.common_bg));
        addToolbar();
        addDivider();
        setFitsSystemWindows(true);
    }

    private void addDivider() {
        divider = new MyLineView(getContext());
        // A height of 1 in LayoutParams is in pixels, so the line is one physical pixel on any
        // screen density.
        LinearLayout.LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,1);
        addView(divider,layoutParams);
    }

    private void addToolbar() {
        // Giving this as parent with attachToRoot false builds the root's LinearLayout params
        // without adding it twice. The cast fails unless the layout's root is a BaseToolbar.
        toolbar = (BaseToolbar) LayoutInflater.from(getContext()).inflate(R.layout.toolbar_normal, this, false);
        addView(toolbar);
    }

    /**
     * Also removes the divider. The fields keep their references afterwards, so later setToolbarBg
     * calls still change the detached toolbar.
     */
    public void removeToolbar() {
       if( toolbar!=null){
           removeView(toolbar);
       }
        removeDivider();
    }

    public void removeDivider() {
        if( divider!=null){
            removeView(divider);
        }
    }

    public void setWhiteBackground(){
        setBackgroundColor( ContextCompat.getColor(getContext(),R.color.white));
    }

    public BaseToolbar getToolbar() {
        return toolbar;
    }

    /**
     * Takes a color resource id. Use setToolbarBgColor for an ARGB value.
     */
    public void setToolbarBg(@ColorRes int color) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(color);
        }
    }
    public void setToolbarBgColor(@ColorInt int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    public BaseToolbarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseToolbarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseToolbarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

}
