/*
 * Keeps the signed-in user's profile, balance, first-launch flag and welcome image in Hawk
 * storage, and caches the token in a static field. handleLoginResult runs after a login response.
 * It stores the user, reconciles the bound watch through WatchManager, registers the push alias
 * and opens the next screen. This class and WatchManager call each other: saving or clearing a
 * bound device writes xinmobId and xmName back into the stored user. logout clears the token, user
 * and balance, then broadcasts the logout.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.LoginActivity;
import com.base.project.activity.MallWebViewActivity;
import com.base.project.activity.WebCommonActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.UserBean;
import com.base.project.app.bean.WelcomeImageBean;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.app.bean.mine.MyBalanceBean;

import app.api.ResponseHelper;
import app.model.type.WebType;
import com.orhanobut.hawk.Hawk;

/**
 * 用户登录身份保存和获取工具类
 */
public class UserSession {

    public static final String USER_INFO_KEY = "userInfoKey";
    public static final String IS_APP_FIRST_OPEN_KEY = "isAppFirstOpen";
    public static final int DEFAULT_VALUE = 1;
    public static final String WELCOME_IMAGE_KEY = "welcomeImageData"; // 欢迎页广告图

    public static final String USER_BALANCE_KEY = "userBalanceKey";
    /**
     * This is filled lazily by getToken or set directly by handleLoginResult. logout resets it to
     * "", not null.
     */
    public static String token;

    /**
     * The same sequence number is passed to both JPush setAlias and deleteAlias.
     */
    public static final int JPUSH_SEQUENCE = 10086;

    public static final String MALE_LABEL = "男";
    public static final String MALE_CODE = "1";
    public static final String FEMALE_LABEL = "女";
    public static final String FEMALE_CODE = "2";


    public static boolean isFirstOpen() {
        return Hawk.get(IS_APP_FIRST_OPEN_KEY, true);
    }

    public static void setFirstOpen(boolean firstOpen) {
        Hawk.put(IS_APP_FIRST_OPEN_KEY, firstOpen);
    }

    public static void saveBalance(MyBalanceBean bean) {
        if (bean != null) {
            Hawk.put(USER_BALANCE_KEY, bean);
        }
    }

    public static void saveUser(UserBean bean) {
        if (bean != null) {
            Hawk.put(USER_INFO_KEY, bean);
        }
    }

    public static UserBean getUser() {
        // Hawk returns null when no user is stored, which is why the getters below check for null.
        return Hawk.get(USER_INFO_KEY);

    }

    public static MyBalanceBean getBalance() {
        return Hawk.get(USER_BALANCE_KEY);
    }

    public static void setName(String name) {
        UserBean user = getUser();
        if (user != null) {
            user.name = name;
        }
        // This is reached even when user is null. saveUser ignores null, so nothing is written in
        // that case.
        saveUser(user);
    }

    public static void setHead(String head) {
        UserBean user = getUser();
        if (user != null) {
            user.head = head;
        }
        saveUser(user);
    }

    public static void logout(Context context) {
        token = "";
        // Only the user and balance entries are removed. The welcome image and first-open flag
        // stay in storage after logout.
        Hawk.delete(USER_INFO_KEY);
        Hawk.delete(USER_BALANCE_KEY);
        JPushInterface.deleteAlias(context, JPUSH_SEQUENCE);
        LocalBroadcastUtils.sendLocalBroadcast(context, new Intent("broadcast_logout_success"));
    }

    // 保存欢迎页图片数据
    public static void saveWelcomeImage(WelcomeImageBean bean) {
        Hawk.put(WELCOME_IMAGE_KEY, bean);
    }

    public static WelcomeImageBean getWelcomeImage() {
        return Hawk.get(WELCOME_IMAGE_KEY);
    }

    // 返回图片的更新时间，如果没有则默认初始值 “ 0 ”
    public static String getWelcomeDateTime() {
        WelcomeImageBean bean = getWelcomeImage();
        return (bean != null) ? bean.dateTime : "0";
    }

    /**
     * 获取UserBean中的电话号码
     **/
    public static String getPhone() {
        UserBean user = getUser();
        return user != null ? user.phone : "";
    }

    /**
     * 获取UserBean中的token
     */
    public static String getToken() {
        // The stored UserBean token is read only when the cached value is empty. Once cached, the
        // static value is used until logout resets it, even if the stored user changes.
        if (TextUtils.isEmpty(token)) {
            UserBean userBean = getUser();
            if (userBean != null && !TextUtils.isEmpty(userBean.token)) {
                token = userBean.token;
            }
        }
        // A null token is turned into "", so the result is never null.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        return token;
    }

    public static void handleLoginResult(Context mContext, EntityBean<UserBean> user, WebType type) {
        if (ResponseHelper.isSuccess(user)) {
            // A success response without data returns here. Nothing is saved, no screen opens and
            // no broadcast is sent.
            if (user.data == null) {
                return;
            }
            token = user.data.token;
            // The user must be saved before the watch steps below. Those steps rewrite the stored
            // user through bindWatchDevice, which does nothing when no user is stored.
            saveUser(user.data);
            String randomString = user.data.xinmobId;
            if (TextUtils.isEmpty(randomString)) {
                WatchManager.unbindDevice();
            } else {
                if (WatchManager.hasBoundDevice()) {
                    //有绑定设备则判断id 是否一致
                    String boundDevice = WatchManager.getBoundDevice().macAddress.replace(":", "").toUpperCase();
                    String deviceFromNet = randomString.replace(":", "").toUpperCase();
                    if (!boundDevice.equals(deviceFromNet)) {
                        //id 不一致，表示手表变更，先清理原有手表，再绑定新设备
                        WatchManager.unbindDevice();
                        WatchDevice newDevice = new WatchDevice();
                        newDevice.macAddress = randomString;
                        newDevice.name = user.data.xmName;
                        WatchManager.saveBoundDevice(newDevice);
                    }
                } else {
                    WatchDevice newDevice = new WatchDevice();
                    newDevice.macAddress = randomString;
                    if (!TextUtils.isEmpty(user.data.xmName)) {
                        newDevice.name = user.data.xmName;
                    } else {
                        newDevice.name = "";
                    }
                    WatchManager.saveBoundDevice(newDevice);
                }
            }

            JPushInterface.setAlias(mContext, JPUSH_SEQUENCE, user.data.id);

            // A login started from the mall page or the common web page returns there with a
            // logged-in flag. Any other type, including null, opens the main screen.
            if (type == WebType.MALL_WEB) {
                MallWebViewActivity.start(mContext, true);
            } else if (type == WebType.COMMON_WEB) {
                WebCommonActivity.startWithLoginState(mContext, true);
            } else {
                MainActivity.startMain(mContext);
            }
            LocalBroadcastUtils.sendLocalBroadcast(mContext, new Intent("broadcast_login_success"));
        } else {
            ResponseHelper.showError(mContext, user);
        }
    }


    /**
     * 判断是否具有平台支付密码，payPassStatus 为空表示没有支付密码，需要后续到设置界面设置
     */
    public static boolean isPayPasswordSet() {
        UserBean userBean = getUser();
        // Any non-empty payPassStatus counts as set. markPayPasswordSet stores "1".
        return userBean != null && !TextUtils.isEmpty(userBean.payPassStatus);
    }

    public static void markPayPasswordSet() {
        UserBean userBean = getUser();
        // Precondition: a user must already be stored.
        userBean.payPassStatus = "1";
        saveUser(userBean);
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isTokenEmpty() {
        return TextUtils.isEmpty(getToken());
    }


    public static boolean isXinmobBound() {
        UserBean userBean = getUser();
        return (userBean != null) && !TextUtils.isEmpty(userBean.xinmobId);
    }

    public static boolean checkLoginOrRedirect(Context context) {
        // A true result means there is no token. In that case the login screen is opened and true
        // is returned to the caller.
        boolean isLogin = isTokenEmpty();
        if (isLogin) LoginActivity.start(context);
        return isLogin;
    }

    /**
     * 获取掩码格式的电话号码
     */
    public static String getMaskedPhone() {
        return PhoneUtils.maskPhone(getPhone());
    }

    public static String getUserTypeName(Context context) {
        // The label depends only on a non-empty xinmobId in the stored user, not on WatchManager's
        // own device record.
        return isXinmobBound() ? context.getString(R.string.xin_mai_user) : context.getString(R.string.normal_user);
    }

    /**
     * 保存用户绑定手表信息到 UserBean
     */
    public static void bindWatchDevice(WatchDevice boundDevice) {
        UserBean userBean = getUser();
        if (userBean != null) {
            if (boundDevice != null) {
                userBean.xinmobId = boundDevice.macAddress;
                userBean.xmName = boundDevice.name;
            } else {
                // A null device, as passed by unbindDevice, blanks both fields so no old watch id
                // stays behind.
                userBean.xinmobId = "";
                userBean.xmName = "";
            }

            saveUser(userBean);

        }
    }

    /**
     * 将"男,女"转换成代码"1,2"
     */

    public static String genderToCode(String gender) {
        if (MALE_LABEL.equals(gender)) {
            return MALE_CODE;
        } else if (FEMALE_LABEL.equals(gender)) {
            return FEMALE_CODE;
        }
        return "";
    }


    /**
     * 点击欢迎页，进入网页广告
     */

    public static void openWelcomeLink(Context context, boolean isLogin) {
        // Nothing happens for a guest or when the stored image has no link. The image name is used
        // as the page title.
        if (!isLogin) return;
        WelcomeImageBean welcomeImageBean = getWelcomeImage();
        if (welcomeImageBean == null || TextUtils.isEmpty(welcomeImageBean.jumpLink)) return;
        WebCommonActivity.startWithUrl(context, welcomeImageBean.name, welcomeImageBean.jumpLink);
    }


    public static void openBanner(Context context, boolean isLogin, String type, String url) {
        if (!isLogin) return;
        // Only a type of exactly "banner" opens the URL, and the page gets an empty title.
        if (!"banner".equals(type)) return;
        WebCommonActivity.startWithUrl(context, "", url);
    }

    public static String getGenderLabel(int gender) {
        // This is the inverse of genderToCode for int codes: 1 and 2 map to the labels, and any
        // other value maps to "".
        switch (gender) {
            case 1:
                return MALE_LABEL;
            case 2:
                return FEMALE_LABEL;
            default:
                return "";
        }
    }
}
