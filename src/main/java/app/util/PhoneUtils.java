/*
 * Opens the dialer with a number filled in, or shows a toast when no app handles the dial intent,
 * and masks numbers for display.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 电话拨打工具类
 *
 * 统一管理拨打电话、隐私保护（号码加密）等功能
 */
public class PhoneUtils {

    public static final String TEL_SCHEME = "tel:";

    /**
     * 安全地拨打电话
     * 如果设备不支持拨打电话功能，显示提示
     *
     * @param context Activity Context
     * @param number 电话号码
     */
    public static void dialPhone(final Context context, String number) {
        // ACTION_DIAL only opens the dialer; the user still places the call.
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(TEL_SCHEME + number));

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, "您的设备暂不支持拨打电话功能");
        }
    }

    /**
     * 号码加密显示（隐私保护）
     * 将中间4位替换为****
     *
     * @param phone 手机号码
     * @return 加密后的号码
     */
    public static String maskPhone(String phone) {
        // Null, empty, or shorter than 7 characters returns the input unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }

        int length = phone.length();
        // Keeps the first 3 and last 4 characters and puts exactly four asterisks between them, so
        // "12345678901" becomes "123****8901".
        String encryptedPhone = phone.substring(0, 3) + "****"
                + phone.substring(length - 4, length);
        return encryptedPhone;
    }
}
