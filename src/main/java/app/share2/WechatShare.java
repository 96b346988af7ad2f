/*
 * Shares a web link to the SHARE_MEDIA.WEIXIN platform. trimFields, called from the base
 * constructor, replaces empty title and content with the placeholder and cuts them to 200 and 300
 * characters. initContent then builds the web object from those values.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信 会话列表 分享
 */
public class WechatShare extends ShareBase {

    public WechatShare(Context context,
                       String title,
                       String content,
                       String imagePath,
                       String url) {
        super(context, title, content, imagePath, url);
        initContent();
    }

    @Override
    public void trimFields() {
        if (TextUtils.isEmpty(title)) {
            title = placeholder;
        }
        if (TextUtils.isEmpty(content)) {
            content = placeholder;
        }
        // For example, a 210-character title keeps characters 0 to 199, and a 300-character
        // content stays whole.
        int titleMax = 200;
        if (title.length() > titleMax) {
            title = title.substring(0, titleMax);
        }
        int contentMax = 300;
        if (content.length() > contentMax) {
            content = content.substring(0, contentMax);
        }
    }

    @Override
    public void doShare() {
        // Uses the listener from ShareBase, so the one retry with the default image applies here
        // too.
        new ShareAction((Activity) context)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(listener)
                .share();
    }
}
