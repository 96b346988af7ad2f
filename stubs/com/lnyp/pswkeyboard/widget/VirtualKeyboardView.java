package com.lnyp.pswkeyboard.widget;

// Stand-in for the password keyboard module (com.lnyp.pswkeyboard): widget.VirtualKeyboardView.
// A RelativeLayout holding the 3-column key grid; the user of the view sets the grid's adapter
// (the keys) and its click listener.

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class VirtualKeyboardView extends RelativeLayout {
    private final GridView gridView;

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public GridView getGridView() {
        return gridView;
    }
}
