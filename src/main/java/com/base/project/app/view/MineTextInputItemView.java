/*
 * A labelled input row with a title, a divider and two alternative fields, a plain EditText and a
 * ShowHidePasswordEditText, meant to be visible one at a time. onFinishInflate binds the children
 * from the inflated XML. The visibility setters swap between the two fields. getInputText and
 * getInputHintText read from whichever field is visible at that moment. setInputText and
 * setInputTextHint write to both fields, so switching later keeps the same content.
 */
package com.base.project.app.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.project.R;

/**
 * 输入框
 */
public class MineTextInputItemView extends FrameLayout {
    public TextView title;
    public EditText normalInput;
    public ShowHidePasswordEditText passwordInput;
    public View line;

    public MineTextInputItemView(@NonNull Context context) {
        this(context, null);
    }

    public MineTextInputItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTextInputItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setLineVisible(boolean visible) {
        line.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNormalVisible(boolean visible) {
        // true shows the plain field and hides the password field, and false does the reverse;
        // setPasswordVisible mirrors this.
        normalInput.setVisibility(visible?VISIBLE:GONE);
        passwordInput.setVisibility(visible?GONE:VISIBLE);
    }

    public void setPasswordVisible(boolean visible) {
        passwordInput.setVisibility(visible?VISIBLE:GONE);
        normalInput.setVisibility(visible?GONE:VISIBLE);
    }

    public String getInputHintText(){
        // The plain field counts as active only when VISIBLE; if it is INVISIBLE or GONE, the
        // password field is read instead.
        if (normalInput.getVisibility()==VISIBLE){
            return normalInput.getHint().toString();
        }else {
            return passwordInput.getHint().toString();
        }
    }

    public String getInputText(){
        if (normalInput.getVisibility()==VISIBLE){
            return normalInput.getText().toString();
        }else {
            return passwordInput.getText().toString();
        }
    }

    private void init(Context context) {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.layout_mine_text_input_tv_content);
        normalInput = findViewById(R.id.layout_mine_text_input_et_content_normal);
        passwordInput = findViewById(R.id.layout_mine_text_input_et_content_pw);
        line = findViewById(R.id.layout_mine_text_input_line);
    }

    public void setContent(String contentStr) {
        title.setText(contentStr);
    }


    public void setInputPWMaxLen(int max){
        // Replaces every existing input filter on the password field with a single length limit of
        // max characters; the plain field keeps its own filters.
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public void setInputText(String str){
        normalInput.setText(str);
        passwordInput.setText(str);
    }
    public void setInputTextHint(String str){
        normalInput.setHint(str);
        passwordInput.setHint(str);
    }
    public void setNumberKeyboard(){
        normalInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
    public void setTextKeyboard(){
        normalInput.setInputType(InputType.TYPE_CLASS_TEXT);
    }
    public void setPasswordNumberKeyboard(){
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // TYPE_CLASS_NUMBER alone carries no password variation flag, so the field's own
        // updatePasswordInputType is called after it.
        passwordInput.updatePasswordInputType();
    }
}
