/*
 * Starts payments through UnionPay, Alipay or WeChat from one activity and turns the outcomes into
 * toasts plus a boolean EventBus post tagged EB_PAY_RESULT. Alipay's blocking payV2 runs on
 * ThreadPoolManager, and its result map comes back as an MSG_PAY message to handler on the main
 * looper. UnionPay results arrive through onActivityResult, a plain method the host activity has
 * to call, since this class is not an Activity. For WeChat, this class only sends the request.
 * release clears pending messages and drops handler.
 */
package app.pay2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.base.project.app.bean.RechargeOrderRes;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import app.filecache.ThreadPoolManager;
import app.share.ShareConfig;
import app.util.ToastUtils;

import java.util.Map;

import org.simple.eventbus.EventBus;

public class PayHelper {
    public static final String SUCCESS_MSG = "支付成功";
    public static final String FAIL_MSG = "支付失败";

    public static final int MSG_PAY = 1;
    public static final int MSG_CHECK = 2;

    public Activity activity;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY:
                    // msg.obj must be the Map from payV2; the cast fails at run time on anything
                    // else.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // Only 9000 toasts success and posts true. 8000 only toasts that the result is
                    // being confirmed and posts no event, 6001 does nothing at all, and every
                    // other status toasts failure and posts false.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(getActivity(PayHelper.this), SUCCESS_MSG);
                        EventBus.getDefault().post(true, "EB_PAY_RESULT");              // 成功
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToast(getActivity(PayHelper.this), "支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {

                    } else {
                        ToastUtils.showToast(getActivity(PayHelper.this), FAIL_MSG);
                        EventBus.getDefault().post(false, "EB_PAY_RESULT");             // 失败
                    }
                    break;

                case MSG_CHECK:
                    ToastUtils.showToast(getActivity(PayHelper.this), "检查结果为：" + msg.obj);
                    break;
            }
        }
    };

    public PayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Removes every queued message and callback, then nulls handler, so getHandler returns null
     * afterwards.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // 银联支付，"01" 为正式环境
    public void payUnion(String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, "01");
    }

    // 支付宝支付
    public void payAlipay(final String orderInfo) {
        // The runnable goes through getActivity and getHandler, so it reads the fields when it
        // runs rather than when payAlipay is called.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity(PayHelper.this));
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY;
                msg.obj = result;
                getHandler(PayHelper.this).sendMessage(msg);
            }
        };
        ThreadPoolManager.execute(payRunnable);
    }

    // 微信支付
    public void payWeChat(RechargeOrderRes result) {
        // Copies the server order fields one for one into the WeChat request; packageX feeds
        // packageValue.
        final PayReq req = new PayReq();
        req.appId = result.appid;
        req.nonceStr = result.noncestr;
        req.partnerId = result.partnerid;
        req.packageValue = result.packageX;
        req.prepayId = result.prepayid;
        req.timeStamp = result.timestamp;
        req.sign = result.sign;

        // A new IWXAPI is created and registered on every call, using the app id that ShareConfig
        // returns for this context.
        IWXAPI api = createWxApi(activity);
        boolean isWxAppInstalled = api.isWXAppInstalled();
        if (isWxAppInstalled) {
            api.sendReq(req);
        } else {
            // Without WeChat installed, no request is sent and only this toast appears.
            ToastUtils.showToast(activity, "请安装最新的微信客户端");
        }
    }

    private IWXAPI createWxApi(Context context) {
        String appId = ShareConfig.getWeixinAppId(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        return api;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the "pay_result" extra decides the outcome; requestCode and resultCode are ignored.
        if (data != null && data.getExtras() != null) {
            String result = data.getExtras().getString("pay_result");
            if (TextUtils.isEmpty(result)) {
                // Mapping a missing value to empty lets the equalsIgnoreCase calls below run
                // without a null check.
                result = "";
            }
            String tips = null;
            if (result.equalsIgnoreCase("success")) {                       // 付款成功。
                EventBus.getDefault().post(true, "EB_PAY_RESULT");
                tips = SUCCESS_MSG;
            } else if (result.equalsIgnoreCase("fail")) {                  // 付款失败！
                EventBus.getDefault().post(false, "EB_PAY_RESULT");
                tips = FAIL_MSG;
            }

            // Matching ignores case, so "SUCCESS" also counts. Any other value, such as empty or
            // "cancel", leaves tips null, so neither a toast nor an event follows.
            if (!TextUtils.isEmpty(tips)) {
                ToastUtils.showToast(activity, tips);
            }
        }
    }

    /**
     * Rounds to the nearest fen: 0.29 gives 29, although 0.29 * 100 is 28.999999999999996 as a
     * double. Zero, negative and NaN give 0, and very large amounts saturate at Integer.MAX_VALUE.
     */
    public static int toFen(double yuan) {
        if (yuan > 0) {
            // Math.rint sends ties to the even neighbour: 0.125 yields 12 and 0.375 yields 38.
            return (int) Math.rint(yuan * 100);
        }
        return 0;
    }

    public static Handler getHandler(PayHelper helper) {
        return helper.handler;
    }

    public static Activity getActivity(PayHelper helper) {
        return helper.activity;
    }

}
