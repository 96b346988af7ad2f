/*
 * Static entry points that build one share object per target and call its shareSafely.
 * shareWithOptions routes an int type code to them, and shareByType calls it with no path and both
 * delete flags set. removeAuthorization asks the UMShareAPI instance for the activity to delete
 * the stored authorization for one platform, reporting through authListener.
 */
package app.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share2.QqShare;
import app.share2.QzoneShare;
import app.share2.SinaShare;
import app.share2.WechatMomentsShare;
import app.share2.WechatShare;

public class ShareDispatcher {
    public ShareDispatcher() {
    }

    public static void shareToWeiXin(Context context, String title, String content, String image, String webpageUrl) {
        (new WechatShare(context, title, content, image, webpageUrl)).shareSafely();
    }

    /**
     * The path is null here, so a type of 102 builds WechatMomentsShare with a null path and
     * enableParam true.
     */
    public static void shareByType(Context context, String title, String description, String image, String webpageUrl, int type) {
        shareWithOptions(context, title, description, image, webpageUrl, null, type, true, true);
    }

    public static void sharePageWithUrl(Context context, String title, String description, String image, String webpageUrl, String path, boolean enableParam) {
        (new WechatMomentsShare(context, title, description, image, webpageUrl, path, enableParam)).shareSafely();
    }

    public static void shareWithOptions(Context context, String title, String description, String image, String webpageUrl, String path, int type, boolean isDeletePageUrlCode, boolean isDeleteTitleCode) {
        // Routing by value: 100 goes to SinaShare, 101 to WechatShare, 102 to WechatMomentsShare,
        // 103 to QqShare and 104 to QzoneShare; any other value does nothing.
        switch(type) {
            case 100:
                // Only the Sina route receives both delete flags.
                shareToSina(context, title, description, image, webpageUrl, isDeletePageUrlCode, isDeleteTitleCode);
                return;
            case 101:
                shareToWeiXin(context, title, description, image, webpageUrl);
                return;
            case 102:
                // For this case isDeleteTitleCode is passed on as enableParam, and
                // isDeletePageUrlCode is not used.
                sharePageWithUrl(context, title, description, image, webpageUrl, path, isDeleteTitleCode);
                return;
            case 103:
                shareToQq(context, title, description, image, webpageUrl);
                return;
            case 104:
                shareToQZone(context, title, description, image, webpageUrl);
                return;
            default:
        }
    }

    public static void shareToQZone(Context context, String title, String description, String image, String webpageUrl) {
        (new QzoneShare(context, title, description, image, webpageUrl)).shareSafely();
    }

    public static void shareToQq(Context context, String title, String description, String image, String webpageUrl) {
        (new QqShare(context, title, description, image, webpageUrl)).shareSafely();
    }

    public static void shareToSina(Context context, String title, String description, String image, String webpageUrl, boolean isDeletePageUrlCode, boolean isDeleteTitleCode) {
        (new SinaShare(context, title, description, image, webpageUrl, isDeletePageUrlCode, isDeleteTitleCode)).shareSafely();
    }

    public static void removeAuthorization(Activity activity, SHARE_MEDIA platform, UMAuthListener authListener) {
        UMShareAPI.get(activity).deleteOauth(activity, platform, authListener);
    }
}
