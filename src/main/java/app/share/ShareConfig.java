/*
 * Holds share-type codes, size and timeout limits, result codes and manifest meta-data key names.
 * It also holds two process-wide settings, platformId and channelName, set by static setters. The
 * read helpers look a key up in the app's own meta-data and return a string, or null when the
 * lookup fails.
 */
package app.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ShareConfig {

    public static final int SHARE_TYPE_WEIXIN = 100;
    public static final int SHARE_TYPE_WEIXIN_CIRCLE = 101;
    public static final int SHARE_TYPE_QQ = 102;
    public static final int SHARE_TYPE_QZONE = 103;
    public static final int SHARE_TYPE_SINA = 104;

    /**
     * Stays -1 until setPlatformId runs; channelName stays null until set.
     */
    public static int platformId = -1;
    public static String channelName;

    public static final int MAX_TITLE_LENGTH = 40;
    public static final int MAX_DESCRIPTION_LENGTH = 130;
    public static final int THUMB_SIZE = 90;
    public static final int SHARE_TIMEOUT_SECONDS = 30;

    public static final int AUTH_TIMEOUT_SECONDS = 300;
    public static final int LOGIN_TIMEOUT_SECONDS = 300;

    /**
     * Both result codes are 200, so a check against one also matches the other.
     */
    public static final int RESULT_CODE_SUCCESS = 200;
    public static final int RESULT_CODE_COMPLETE = 200;

    public static final String BROADCAST_SHARE_FINISH = "BRATEVEL_BROADCAST_SHARE_FINISH";

    //微信
    public static final String WEIXIN_APP_ID = "WeiXin_appId";
    /**
     * These are meta-data key names to pass to the read helpers, as getWeixinAppId does, not the
     * values themselves.
     */
    public static final String WEIXIN_SECRET = "WeiXin_secret";

    //QQ
    public static final String QQ_APP_ID = "qq_appId";
    public static final String QQ_SECRET = "qq_secret";

    //sina
    public static final String SINA_APP_ID = "sina_appId";
    public static final String SINA_SECRET = "sina_secret";
    public static final String SINA_CALLBACK = "sina_callback";

    public static void setPlatformId(int platformId) {
        ShareConfig.platformId = platformId;
    }


    public static void setChannelName(String channelName) {
        ShareConfig.channelName = channelName;
    }

    /**
     * Bundle.getInt gives 0 for a missing or non-integer key, so an absent key yields "0", not
     * null. Null comes only from missing meta-data or a caught exception such as an unknown
     * package.
     */
    public static String readMetaDataInt(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData!=null) {
                return ""+appInfo.metaData.getInt(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String readMetaDataString(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData!=null) {
               // Null when the key is absent or holds a non-string value.
               return appInfo.metaData.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getPlatformId() {
        return platformId;
    }

    public static String getChannelName() {
        return channelName;
    }

    public static String getWeixinAppId(Context context){
        return ShareConfig.readMetaDataString(context,ShareConfig.WEIXIN_APP_ID);
    }
}
