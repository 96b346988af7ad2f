/*
 * Shares text plus an image to the SHARE_MEDIA.SINA platform, unlike the other share classes,
 * which send a web object. The base constructor's trimFields fills empty content from the title.
 * prepareText then chooses the text, can wrap it in shareTemplate, and appends the url with a
 * length limit. initContent builds the image, and doShare sends content with image.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShare extends ShareBase {

    public boolean appendTemplate = true;

    public boolean deleteTitle = true;

    /**
     * Its %s slot receives the content; an empty value becomes "".
     */
    public static final String shareTemplate =
            "我在#示例课堂#学习，%s（分享自@示例课堂）";

    public SinaShare(Context context,
                     String title,
                     String content,
                     String imagePath,
                     String url,
                     boolean appendTemplate,
                     boolean deleteTitle) {
        super(context, title, content, imagePath, url);
        this.appendTemplate = appendTemplate;
        this.deleteTitle = deleteTitle;
        prepareText();
        initContent();
    }

    private String formatTemplate(String withText) {
        if (TextUtils.isEmpty(withText)) {
            withText = "";
        }
        return String.format(shareTemplate, withText);
    }

    /**
     * The deleteTitle and appendTemplate fields are already assigned when this runs, unlike during
     * trimFields.
     */
    private void prepareText() {
        // Unless deleteTitle is set, a non-empty title replaces the content.
        if (!deleteTitle && !TextUtils.isEmpty(title)) {
            content = title;
        }
        if (TextUtils.isEmpty(content)) {
            content = placeholder;
        }
        if (appendTemplate) {
            // The placeholder of two spaces still goes through the template, so the text is never
            // only whitespace.
            content = formatTemplate(content);
        }
        content = buildText(content, url);
    }

    /**
     * Runs from the base constructor before appendTemplate and deleteTitle are set. It only copies
     * the title into empty content and cuts nothing.
     */
    @Override
    public void trimFields() {
        if (TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(title)) {
                content = title;
            }
        }
    }

    @Override
    public void doShare() {
        new ShareAction((Activity) context)
                .withText(content)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(listener)
                .share();
    }

    /**
     * The url is appended directly with no separator. For content of 100 characters and a url of
     * 40: 140 > 130 and 100 > 90, so the content becomes its first 87 characters plus "...", 90 in
     * all, for a total of 130. With content of 80 and a url of 60, the total of 140 exceeds 130,
     * but the content stays whole because 80 ≤ 90.
     */
    private String buildText(String content, String url) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        int contentLen = content.length();
        if (contentLen + url.length() > 130) {
            int maxContentLen = 90;
            if (contentLen > maxContentLen) {
                int end = 87;
                content = content.substring(0, end) + "...";
            }
        }
        return content + url;
    }

}
