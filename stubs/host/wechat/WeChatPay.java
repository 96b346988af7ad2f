/*
 * Stand-in for WeChat, the payment host, which can't be had here: it plays only WeChat's part at
 * the end of a payment, handing a PayResp (built with the WeChat SDK's own classes) to the app's
 * <package>.wxapi.WXPayEntryActivity the way WeChat delivers one: through the SDK's MMessageActV2,
 * with WeChat's token. It answers unpaid (the user cancelled) unless a test's own call to
 * setNextPaid makes the next answer paid.
 */
package wechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WeChatPay {
    private static boolean nextPaid;

    /** For tests only: the next answer is paid. */
    public static void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    /** Ends the payment of prepayId: the app's pay-result screen gets WeChat's answer and is started. */
    public static Activity answer(String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = nextPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = prepayId;
        nextPaid = false;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);

        Context context = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(context, args);
        // WeChat is another app: it can start only a screen the manifest declares exported
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ResolveInfo screen = context.getPackageManager().resolveActivity(intent, 0);
        if (screen == null || !screen.activityInfo.exported) {
            throw new SecurityException("WeChat can't start " + intent.getComponent());
        }
        try {
            return Robolectric.buildActivity(Class.forName(screen.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
