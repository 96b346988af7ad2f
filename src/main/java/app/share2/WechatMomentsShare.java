/*
 * Shares a web link to the SHARE_MEDIA.WEIXIN_CIRCLE platform. The base constructor's trimFields
 * fills and cuts title and content. applyCustomTitle may then replace the title, and initContent
 * builds the web object from the result.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WechatMomentsShare extends ShareBase {

    public String customTitle;

    public boolean useContentAsTitle = true;

    public WechatMomentsShare(Context context,
                              String title,
                              String content,
                              String imagePath,
                              String url,
                              String customTitle,
                              boolean useContentAsTitle) {
        super(context, title, content, imagePath, url);
        this.customTitle = customTitle;
        this.useContentAsTitle = useContentAsTitle;
        applyCustomTitle();
        initContent();
    }

    /**
     * A non-empty customTitle always wins. Otherwise content becomes the title when
     * useContentAsTitle is true and content is not the placeholder. Because this runs after
     * trimFields, the new title is not cut to 200 again: a 300-character content becomes a
     * 300-character title.
     */
    private void applyCustomTitle() {
        if (!TextUtils.isEmpty(customTitle)) {
            title = customTitle;
        } else {
            if (!TextUtils.isEmpty(content) && !placeholder.equals(content)) {
                if (useContentAsTitle) {
                    title = content;
                }
            }
        }
    }

    /**
     * Runs before customTitle and useContentAsTitle are assigned. Empty values become the
     * placeholder, and title and content are cut to 200 and 300 characters.
     */
    @Override
    public void trimFields() {
        if (TextUtils.isEmpty(title)) {
            title = placeholder;
        }
        if (TextUtils.isEmpty(content)) {
            content = placeholder;
        }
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
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .share();
    }

}
