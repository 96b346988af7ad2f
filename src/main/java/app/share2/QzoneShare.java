/*
 * Shares a web link to the SHARE_MEDIA.QZONE platform. Before initContent builds the web object,
 * empty title and content become the placeholder, the title is cut to 200 characters and the
 * content to 300. Errors and success go through the base listener's single retry.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class QzoneShare extends ShareBase {

    public QzoneShare(Context context,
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
        // For example, a 250-character title keeps its first 200 characters, and a 120-character
        // content is left untouched.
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
        new ShareAction((Activity) context)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(listener)
                .share();
    }
}
