/*
 * Runs Alipay's authorization on a background thread and reports the outcome to the rest of the
 * app as a local broadcast. authAlipay starts a new Thread that makes the blocking AuthTask.authV2
 * call, then posts the returned map as an MSG_AUTH message to handler, which runs on the main
 * looper. There the map becomes an AuthResult. A successful status and code broadcast
 * LOGIN_SOCIAL_ALIPAY carrying the auth code, and anything else broadcasts LOGIN_SOCIAL_CANCEL.
 * The activity passed to the constructor is both AuthTask's activity and the broadcast context.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;

import app.util.LocalBroadcastUtils;
import app.util.Logger;

import java.util.Map;

public class AlipayAuth {
    /**
     * Message tag that the worker thread sets and handleMessage matches; a message with any other
     * what value falls to default and is dropped.
     */
    public static final int MSG_AUTH = 2;

    public Activity activity;
    /**
     * Bound to the main looper, so handleMessage, including the broadcast it sends, runs on the UI
     * thread no matter which thread posts the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTH: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String resultCode = authResult.getResultCode();

                    Log.e("ALiLoginActivity", "=====resultStatus=====" + resultStatus);
                    Log.e("ALiLoginActivity", "=====resultCode=====" + resultCode);

                    // resultStatus 为“9000”且 resultCode 为“200”时授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("ALiLoginActivity", "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                        Intent dataIntent = new Intent("LOGIN_SOCIAL_ALIPAY");
                        dataIntent.putExtra("code", authResult.getAuthCode());
                        // The auth code travels in the "code" extra of this action, sent with
                        // activity as the context.
                        LocalBroadcastUtils.sendLocalBroadcast(activity, dataIntent);
                    } else {
                        // 其他状态值则为授权失败
                        Log.e("ALiLoginActivity", "授权失败\n" + String.format("authCode:%s", authResult.getAuthCode()));
                        LocalBroadcastUtils.sendLocalBroadcast(activity, new Intent("LOGIN_SOCIAL_CANCEL"));
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    public AlipayAuth(Activity activity) {
        this.activity = activity;
    }

    public static Handler getHandler(AlipayAuth auth) {
        return auth.handler;
    }

    /**
     * 支付宝授权.
     */
    public void authAlipay(String authInfo) {
        Logger.getInstance().debug("=====aliPay authInfo===== " + authInfo);
        final String orderInfo = authInfo;
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(orderInfo, true);
                Message msg = new Message();
                msg.what = MSG_AUTH;
                msg.obj = result;
                getHandler(AlipayAuth.this).sendMessage(msg);
            }
        };

        // 在新线程中执行授权
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

}
