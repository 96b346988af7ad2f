/*
 * Custom view for entering a six-digit payment password. It holds six text slots, each paired with
 * a dot image, a money label, cancel and forget-password controls, and a 12-key virtual keyboard
 * grid. The constructor inflates the layout, builds the key list, binds the slots, then attaches
 * the keyboard adapter and click handler. Key clicks move index through -1 to 5. A digit fills the
 * next slot and hides it behind its dot, and backspace clears the current slot. setOnFinishInput
 * watches the sixth slot and reports the six joined digits once it is filled.
 */
package com.base.project.pay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.project.R;
import com.lnyp.pswkeyboard.widget.VirtualKeyboardView;

import core.keyboard.password.OnFinishInputListener;
import core.keyboard.password.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*  支付密码输入框 */

public class PayPasswordView extends RelativeLayout {

    public Context context;
    public GridView gridView;
    public TextView[] tvList;
    public ImageView[] imgList;
    public TextView tvForget;
    public ImageView imgCancel;
    public TextView tvMoney;
    public int index = -1; //当前输入的密码位数

    /**
     * Twelve key maps, each with its label under "name". Each list position matches a grid cell
     * position.
     */
    public ArrayList<Map<String, String>> keyboardList;
    public VirtualKeyboardView virtualKeyboardView;

    public ImageView getImgCancel() {
        return imgCancel;
    }

    public TextView getTvForget() {
        return tvForget;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }

    public void setMoney(String str) {
        tvMoney.setText(str);
    }

    /**
     * @param listener 监听六位密码输入完毕
     */
    public void setOnFinishInput(final OnFinishInputListener listener) {
        // Call this only after construction, since tvList is created in initView. Only the sixth
        // slot is watched. It gets one character only when the sixth digit is typed, and backspace
        // sets it to "" (length 0), so the listener fires once per completed entry.
        tvList[5].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 1) {
                    // Each slot holds one digit, so the trimmed texts joined in order give the
                    // password. For example, slots holding 1 through 6 give "123456".
                    String password = "";
                    for (int i = 0; i < 6; i++) {
                        password += tvList[i].getText().toString().trim();
                    }
                    listener.onFinish(password);
                }
            }
        });
    }

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with attachToRoot false, then attached through addView only after every child
        // has been looked up and wired.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pay_password, this, false);
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        tvForget = (TextView) view.findViewById(R.id.tv_forgetPwd);
        virtualKeyboardView = (VirtualKeyboardView) view.findViewById(R.id.virtualKeyboardView);
        imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
        gridView = virtualKeyboardView.getGridView();

        // initData must run before keyboard, because the adapter and the click handler both read
        // keyboardList.
        initData();
        initView(view);

        keyboard();

        addView(view);
    }

    private void initView(View view) {
        tvList = new TextView[6];
        imgList = new ImageView[6];

        tvList[0] = (TextView) view.findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) view.findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) view.findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) view.findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) view.findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) view.findViewById(R.id.tv_pass6);

        imgList[0] = (ImageView) view.findViewById(R.id.img_pass1);
        imgList[1] = (ImageView) view.findViewById(R.id.img_pass2);
        imgList[2] = (ImageView) view.findViewById(R.id.img_pass3);
        imgList[3] = (ImageView) view.findViewById(R.id.img_pass4);
        imgList[4] = (ImageView) view.findViewById(R.id.img_pass5);
        imgList[5] = (ImageView) view.findViewById(R.id.img_pass6);
    }

    private void keyboard() {

        KeyboardAdapter adapter = new KeyboardAdapter(context, keyboardList);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0-8 hold 1-9 and position 10 holds 0, so these are the digit keys.
                // Position 9 has an empty label and is ignored, and position 11 acts as backspace.
                if (position < 11 && position != 9) {  //点击0~9按钮
                    // After five digits index is 4, so the next press moves it to 5 and fills the
                    // sixth slot. At 5, further digits are dropped.
                    if (index >= -1 && index < 5) {      //判断是否已经输入完了6位密码
                        index++;
                        tvList[index].setText(keyboardList.get(position).get("name"));
                        tvList[index].setVisibility(View.INVISIBLE);
                        imgList[index].setVisibility(View.VISIBLE);
                    }
                } else {
                    if (position == 11) {      //点击退格键
                        // Runs only while index is 0 or more. It clears the current slot, shows it
                        // again, hides its dot and steps index back. At -1 there is nothing left
                        // to delete.
                        if (index - 1 >= -1) {     //判断是否删完了
                            tvList[index].setText("");
                            tvList[index].setVisibility(View.VISIBLE);
                            imgList[index].setVisibility(View.INVISIBLE);
                            index--;
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        keyboardList = new ArrayList<Map<String, String>>();
        // i runs from 1 to 12, so positions 0-11 get "1" to "9", an empty key, "0", and a final
        // empty key used as backspace.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<String, String>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            keyboardList.add(map);
        }
    }

}
