/*
 * Payment order response carrying signed payment parameters and order details, kept as text except
 * type.
 */
package com.base.project.app.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class RechargeOrderRes {
    public String appid;
    public String noncestr;
    @SerializedName("package")
    public String packageX;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;

    public String orderStr;
    public int type;
    public String xmOrderId;
    //支付方式，为空时按0处理
    public String paymentType;
    public String money;
    //费用类型
    public String costMode;
    //积分
    public String jifen;
    public String createdate;

    /**
     * Writes "0" back into paymentType when it is null or empty, then parses it. "3" gives 3,
     * while "abc" prints a stack trace and gives 0.
     */
    public int getPaymentType() {
        if (TextUtils.isEmpty(paymentType)) {
            paymentType = "0";
        }
        int i = 0;
        try {
            i = Integer.parseInt(paymentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
