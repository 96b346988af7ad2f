/*
 * Action names for app-wide broadcasts about login, logout, password reset and payment results.
 * Also holds the extra key "code" and uppercase markers for three social login outcomes plus
 * cancellation. Senders and receivers must use the same constant.
 */
package app.constant;

public class BroadcastActions {

    public static final String loginSuccessAction                   = "broadcast_login_success";
    public static final String logoutSuccessAction                  = "broadcast_logout_success";
    public static final String forgetPasswordSetSuccessAction       = "broadcast_forget_password_set_success";
    public static final String paySuccessCallbackAction             = "broadcast_pay_success_callback";

    public static final String codeExtraKey             = "code";

    public static final String socialLoginAlipay        = "LOGIN_SOCIAL_ALIPAY";
    public static final String socialLoginWx            = "LOGIN_SOCIAL_WX";
    public static final String socialLoginQq            = "LOGIN_SOCIAL_QQ";
    public static final String socialLoginCancel        = "LOGIN_SOCIAL_CANCEL";

}
