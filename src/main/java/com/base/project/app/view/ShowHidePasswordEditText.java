package com.base.project.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 可显示/隐藏的密码输入框: the eye icon at the right end switches between hidden and shown
 * password. The icon is dimmed while the password is hidden.
 */
public class ShowHidePasswordEditText extends EditText {
    public Drawable toggleDrawable;
    public boolean passwordVisible;

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mutate gives this view its own drawable state, so the alpha set later does not dim the
        // shared system icon elsewhere.
        toggleDrawable = getResources().getDrawable(android.R.drawable.ic_menu_view, null).mutate();
        int size = getLineHeight();
        // One text line square; setCompoundDrawables needs explicit bounds.
        toggleDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        // Replaces any right drawable set in the layout.
        setCompoundDrawables(drawables[0], drawables[1], toggleDrawable, drawables[3]);
        updatePasswordInputType();
    }

    /**
     * Puts the password variation back on the current input class (number or text), hidden or
     * shown as passwordVisible says. Call it after setInputType, which drops the variation.
     */
    public void updatePasswordInputType() {
        // Only number input keeps its class; every other class becomes text.
        int inputClass = getInputType() & InputType.TYPE_MASK_CLASS;
        int type;
        if (inputClass == InputType.TYPE_CLASS_NUMBER) {
            type = InputType.TYPE_CLASS_NUMBER | (passwordVisible
                    ? InputType.TYPE_NUMBER_VARIATION_NORMAL : InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            type = InputType.TYPE_CLASS_TEXT | (passwordVisible
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        setInputType(type);
        // Moves the cursor to the end after the type change.
        setSelection(length());
        // Alpha 100 of 255 dims the eye while the password is hidden.
        toggleDrawable.setAlpha(passwordVisible ? 255 : 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any release in the right padding toggles, since the eye icon is always set.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            passwordVisible = !passwordVisible;
            updatePasswordInputType();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
