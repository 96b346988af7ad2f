/*
 * Shared checks for server envelopes. isSuccess and showError read an EntityBean's success flag
 * and message. logoutOnSessionExpired ends the local session when isSessionExpired matches the
 * logout code or the timeout message. Every method is static and keeps no state.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import com.base.project.app.MyApplication;
import com.base.project.app.bean.EntityBean;

import app.util.ToastUtils;
import app.util.UserSession;

/**
 * API响应处理工具类
 * <p>
 * 用于统一处理API响应，包括:
 * <ul>
 *   <li>会话超时处理</li>
 *   <li>错误消息显示</li>
 *   <li>响应状态检查</li>
 * </ul>
 */
public class ResponseHelper {

    /**
     * 会话超时消息
     */
    public static final String SESSION_EXPIRED_MESSAGE = "会话超时";

    /**
     * 登出代码
     */
    public static final String LOGOUT_CODE = "-999";

    // 错误代码常量定义
    public static final String CODE_1010 = "1010";
    public static final String CODE_1011 = "1011";
    public static final String CODE_1011_ALT = "1011";
    public static final String CODE_1012 = "1012";
    public static final String CODE_1013 = "1013";
    public static final String CODE_1014 = "1014";
    public static final String CODE_MINUS_111 = "-111";

    /**
     * 处理会话超时或登出情况
     * <p>
     * 当接收到特定错误代码或消息时，自动执行登出操作
     * </p>
     *
     * @param message 错误消息
     * @param code    错误代码
     */
    public static void logoutOnSessionExpired(String message, String code) {
        // Logs out through the application instance rather than a caller context, so no Context
        // parameter is needed.
        if (isSessionExpired(message, code)) {
            UserSession.logout(MyApplication.getInstance());
        }
    }

    public static boolean isSessionExpired(String message, String code) {
        // Either match is enough: code -999 with any message, or the exact timeout text with any
        // code; the constants lead, so null inputs return false.
        return LOGOUT_CODE.equals(code) || SESSION_EXPIRED_MESSAGE.equals(message);
    }

    /**
     * 检查API响应是否成功
     *
     * @param entity 实体对象
     * @return 是否成功
     */
    public static boolean isSuccess(EntityBean entity) {
        return entity != null && entity.success;
    }

    /**
     * 显示错误消息
     * <p>
     * 如果API响应不成功且包含消息，则显示消息
     * </p>
     *
     * @param context 上下文
     * @param entity  响应实体
     */
    public static void showError(Context context, EntityBean entity) {
        // The toast needs a failed envelope, a non-empty message and a non-null context; a
        // successful reply or a null entity shows nothing.
        if (entity != null && !isSuccess(entity) && !TextUtils.isEmpty(entity.message) && context != null) {
            ToastUtils.showToast(context, entity.message);
        }
    }
}
