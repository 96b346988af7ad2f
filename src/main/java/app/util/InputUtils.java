/*
 * Checks and formats user input: compares a giving amount with a total, checks password length by
 * password type, and renders numbers as whole-number strings. Password checks show a toast
 * explaining each failure.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.model.type.PasswordType;

import java.text.DecimalFormat;

public class InputUtils {

    /**
     * 判定积分是否超出用户积分总数
     */
    public static boolean exceedsTotal(String totalIntegralStr, String givingIntegralStr){
        // Empty strings and unparsable strings both count as 0, so a total of "abc" against a
        // giving amount of "5" returns true.
        if (TextUtils.isEmpty(totalIntegralStr)){
            totalIntegralStr = "0";
        }
        if (TextUtils.isEmpty(givingIntegralStr)){
            givingIntegralStr = "0";
        }
        double totalIntegralInt = 0;
        try{
            totalIntegralInt = Double.parseDouble(totalIntegralStr);
        }catch (Exception e){
            e.printStackTrace();
        }

        double givingIntegralInt = 0;
        try{
            givingIntegralInt = Double.parseDouble(givingIntegralStr);
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.getInstance().log("totalIntegralInt: "+totalIntegralInt+
                "----givingIntegralInt: "+givingIntegralInt );
        // Strictly greater, so giving exactly the total is allowed.
        return givingIntegralInt > totalIntegralInt;

    }

    /**
     * 密码校验
     *
     * @param passwordType 密码类型
     * @param password     密码
     */
    public static boolean validatePassword(final Context context, PasswordType passwordType, String password) {
        // A null or empty password has length 0 and fails both rules below.
        int length = 0;
        if (!TextUtils.isEmpty(password)) {
            length = password.length();
        }

        switch (passwordType) {
            case PAY_PASSWORD:
            case PAY_PASSWORD_FIRST_SET: {
                // Pay passwords pass only at exactly six characters; the characters themselves are
                // not examined here.
                if (length == 6) {
                    return true;
                } else {
                    ToastUtils.showToast(context, "请输入6位数字密码");
                    return false;
                }
            }

            case LOGIN_PASSWORD: {
                // Login passwords must be 6 to 18 characters inclusive: 5 gets the minimum
                // message, 19 the maximum one.
                if (length > 18) {
                    ToastUtils.showToast(context, "最多只能输入18位密码,请重新输入");
                    return false;
                } else if (length < 6) {
                    ToastUtils.showToast(context, "最少需要输入6位密码,请重新输入");
                    return false;
                }
                return true;
            }
        }
        // Any password type not handled above returns false without a toast.
        return false;
    }

    public static String formatWhole(double value) {
        // Pattern "#" drops all fraction digits using DecimalFormat's default half-even rounding,
        // so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat decimalFormat = new DecimalFormat("#");
        return decimalFormat.format(value);
    }

    /**
     * Empty or unparsable text formats as "0".
     */
    public static String formatWhole(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }

        double valueDouble = 0;
        try {
            valueDouble = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatWhole(valueDouble);
    }
}
