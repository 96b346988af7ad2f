/*
 * Shares a web link to the SHARE_MEDIA.QQ platform through the Umeng SDK. The base constructor
 * calls trimFields, which fills empty text with the placeholder and cuts the title to 30 and the
 * content to 40 characters. initContent then builds the web object from the trimmed values, and
 * doShare sends it.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class QqShare extends ShareBase {

    public QqShare(Context context,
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
        // For example, a 45-character title keeps only characters 0 to 29. The two-space
        // placeholder is never cut.
        int titleMax = 30;
        if (title.length() > titleMax) {
            title = title.substring(0, titleMax);
        }
        int contentMax = 40;
        if (content.length() > contentMax) {
            content = content.substring(0, contentMax);
        }
    }

    @Override
    public void doShare() {
        // The cast throws if the context is not an Activity; shareSafely catches that case.
        new ShareAction((Activity) context)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(listener)
                .share();
    }

}
