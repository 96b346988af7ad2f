/*
 * A badge that shows text in one of three child views from the inflated XML: a circle for one
 * character, an oval for longer text, or a plain red dot for empty text. onFinishInflate binds and
 * hides all three. setBadgeText makes the whole view visible and shows exactly one of them. hide()
 * hides the whole view and leaves the child states as they were.
 */
package com.base.project.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.project.R;

public class RedCircleView extends FrameLayout {
    public TextView circleView;
    public TextView ovalView;
    public TextView redCircleView;

    public String text;

    public RedCircleView(Context context) {
        this(context, null);
    }

    public RedCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        circleView = findViewById(R.id.layout_red_circle_tv_circle);
        ovalView = findViewById(R.id.layout_red_circle_tv_oval);
        redCircleView = findViewById(R.id.layout_red_circle_tv_red_circle);
        ovalView.setVisibility(GONE);
        circleView.setVisibility(GONE);
        redCircleView.setVisibility(GONE);
    }

    /**
     * string can be number  or empty string.
     *
     */
    public void setBadgeText(String value) {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        // null and the empty string both become an empty text, which selects the dot; showDot
        // relies on this by passing null.
        this.text = value;
        if (TextUtils.isEmpty(value)) {
            this.text = "";
        }
        if (text.length() > 0) {
            redCircleView.setVisibility(GONE);
            // Length counts chars, so "9" uses the circle while "99" or "99+" use the oval.
            if (text.length() == 1) {
                ovalView.setVisibility(GONE);
                circleView.setVisibility(VISIBLE);
                circleView.setText(text);
            } else {
                circleView.setVisibility(GONE);
                ovalView.setVisibility(VISIBLE);
                ovalView.setText(text);
            }
        } else {
            ovalView.setVisibility(GONE);
            circleView.setVisibility(GONE);
            redCircleView.setVisibility(VISIBLE);
        }


    }

    public void showDot() {
        setBadgeText(null);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setCircleTextWH(int wh){
        // The cast needs the circle's parent to give it FrameLayout.LayoutParams; with any other
        // type it throws ClassCastException.
        LayoutParams layoutParams= (LayoutParams)circleView.getLayoutParams();
        layoutParams.width=wh;
        layoutParams.height=wh;
        circleView.setLayoutParams(layoutParams);
    }
    public void setTextSize(float size){
        // The size is in sp, as with TextView.setTextSize(float); the dot shows no text and is not
        // resized.
        circleView.setTextSize(size);
        ovalView.setTextSize(size);
    }
    public void setOvalSize(int w,int h){
        LayoutParams layoutParams= (LayoutParams)ovalView.getLayoutParams();
        layoutParams.width=w;
        layoutParams.height=h;
        ovalView.setLayoutParams(layoutParams);
    }
}
