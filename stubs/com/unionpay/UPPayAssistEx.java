package com.unionpay;

// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx). There is no payment
// service here, so a payment is never made: startPay answers "cancel", delivered like the plugin's
// result to the activity's onActivityResult (request code 10, extra "pay_result"). Only a test's
// own call to setNextPayResult may make the next answer different.

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;
    private static String nextResult;

    /** For tests only: the answer of the next startPay ("success", "fail" or "cancel"). */
    public static void setNextPayResult(String result) {
        nextResult = result;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", nextResult != null ? nextResult : "cancel");
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return 0;
    }
}
